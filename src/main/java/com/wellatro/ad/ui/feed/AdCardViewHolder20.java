package com.wellatro.ad.ui.feed;

import android.view.ViewGroup;

/**
 * The row of template 20: a large image, as AdCardViewHolder3 shows it.
 */
public class AdCardViewHolder20 extends AdCardViewHolder3 {
    public AdCardViewHolder20(ViewGroup parent) {
        super(parent);
    }
}
