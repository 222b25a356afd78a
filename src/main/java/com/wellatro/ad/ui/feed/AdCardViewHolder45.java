package com.wellatro.ad.ui.feed;

import android.view.ViewGroup;

/**
 * The row of template 45: a large image, as AdCardViewHolder3 shows it.
 */
public class AdCardViewHolder45 extends AdCardViewHolder3 {
    public AdCardViewHolder45(ViewGroup parent) {
        super(parent);
    }
}
