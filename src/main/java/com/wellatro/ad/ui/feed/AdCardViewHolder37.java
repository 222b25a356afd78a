package com.wellatro.ad.ui.feed;

import android.view.ViewGroup;

/**
 * The row of template 37: a large image, as AdCardViewHolder3 shows it.
 */
public class AdCardViewHolder37 extends AdCardViewHolder3 {
    public AdCardViewHolder37(ViewGroup parent) {
        super(parent);
    }
}
