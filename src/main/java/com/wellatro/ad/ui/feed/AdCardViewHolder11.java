package com.wellatro.ad.ui.feed;

import android.view.ViewGroup;

/**
 * The row of template 11: a large image, as AdCardViewHolder3 shows it.
 */
public class AdCardViewHolder11 extends AdCardViewHolder3 {
    public AdCardViewHolder11(ViewGroup parent) {
        super(parent);
    }
}
