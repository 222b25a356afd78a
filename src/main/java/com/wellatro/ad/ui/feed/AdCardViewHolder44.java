package com.wellatro.ad.ui.feed;

import android.view.ViewGroup;

/**
 * The row of template 44: a large image, as AdCardViewHolder3 shows it.
 */
public class AdCardViewHolder44 extends AdCardViewHolder3 {
    public AdCardViewHolder44(ViewGroup parent) {
        super(parent);
    }
}
