package com.wellatro.ad.ui.feed;

import android.view.ViewGroup;

/**
 * The row of template 31: a small image, as AdCardViewHolder4 shows it.
 */
public class AdCardViewHolder31 extends AdCardViewHolder4 {
    public AdCardViewHolder31(ViewGroup parent) {
        super(parent);
    }
}
