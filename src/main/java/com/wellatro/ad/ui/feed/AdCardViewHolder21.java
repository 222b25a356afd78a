package com.wellatro.ad.ui.feed;

import android.view.ViewGroup;

/**
 * The row of template 21: a small image, as AdCardViewHolder4 shows it.
 */
public class AdCardViewHolder21 extends AdCardViewHolder4 {
    public AdCardViewHolder21(ViewGroup parent) {
        super(parent);
    }
}
