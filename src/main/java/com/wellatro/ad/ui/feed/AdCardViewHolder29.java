package com.wellatro.ad.ui.feed;

import android.view.ViewGroup;

/**
 * The row of template 29: a large image, as AdCardViewHolder3 shows it.
 */
public class AdCardViewHolder29 extends AdCardViewHolder3 {
    public AdCardViewHolder29(ViewGroup parent) {
        super(parent);
    }
}
