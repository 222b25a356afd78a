package com.wellatro.ad.ui.feed;

import android.view.ViewGroup;

/**
 * The row of template 13: a small image, as AdCardViewHolder4 shows it.
 */
public class AdCardViewHolder13 extends AdCardViewHolder4 {
    public AdCardViewHolder13(ViewGroup parent) {
        super(parent);
    }
}
