package com.wellatro.ad.ui.feed;

import android.view.ViewGroup;

/**
 * The row of template 112: a small image, as AdCardViewHolder4 shows it.
 */
public class AdCardViewHolder112 extends AdCardViewHolder4 {
    public AdCardViewHolder112(ViewGroup parent) {
        super(parent);
    }
}
