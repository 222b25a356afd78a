package com.wellatro.ad.ui.feed;

import android.view.ViewGroup;

/**
 * The row of template 15: a large image, as AdCardViewHolder3 shows it.
 */
public class AdCardViewHolder15 extends AdCardViewHolder3 {
    public AdCardViewHolder15(ViewGroup parent) {
        super(parent);
    }
}
