package com.wellatro.ad.ui.feed;

import android.view.ViewGroup;

/**
 * The row of template 23: a large image, as AdCardViewHolder3 shows it.
 */
public class AdCardViewHolder23 extends AdCardViewHolder3 {
    public AdCardViewHolder23(ViewGroup parent) {
        super(parent);
    }
}
