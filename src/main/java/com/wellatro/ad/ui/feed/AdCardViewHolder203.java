package com.wellatro.ad.ui.feed;

import android.view.ViewGroup;

/**
 * The row of template 203: a large image with the title over it, as AdCardViewHolder3 shows it.
 */
public class AdCardViewHolder203 extends AdCardViewHolder3 {
    public AdCardViewHolder203(ViewGroup parent) {
        super(parent);
    }
}
