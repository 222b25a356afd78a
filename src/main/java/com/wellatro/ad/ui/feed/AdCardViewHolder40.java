package com.wellatro.ad.ui.feed;

import android.view.ViewGroup;

/**
 * The row of template 40: a strip of images, as AdCardViewHolder39 shows it.
 */
public class AdCardViewHolder40 extends AdCardViewHolder39 {
    public AdCardViewHolder40(ViewGroup parent) {
        super(parent);
    }
}
