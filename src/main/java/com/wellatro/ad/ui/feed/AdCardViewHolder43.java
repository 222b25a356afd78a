package com.wellatro.ad.ui.feed;

import android.view.ViewGroup;

/**
 * The row of template 43: a large image, as AdCardViewHolder3 shows it.
 */
public class AdCardViewHolder43 extends AdCardViewHolder3 {
    public AdCardViewHolder43(ViewGroup parent) {
        super(parent);
    }
}
