package com.wellatro.ad.ui.feed;

import android.view.ViewGroup;

/**
 * The row of template 30: a small image, as AdCardViewHolder4 shows it.
 */
public class AdCardViewHolder30 extends AdCardViewHolder4 {
    public AdCardViewHolder30(ViewGroup parent) {
        super(parent);
    }
}
