package com.wellatro.ad.ui.feed;

import android.view.ViewGroup;

/**
 * The row of template 10: a large image, as AdCardViewHolder3 shows it.
 */
public class AdCardViewHolder10 extends AdCardViewHolder3 {
    public AdCardViewHolder10(ViewGroup parent) {
        super(parent);
    }
}
