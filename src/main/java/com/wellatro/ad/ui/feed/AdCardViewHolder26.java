package com.wellatro.ad.ui.feed;

import android.view.ViewGroup;

/**
 * The row of template 26: three images and a call button, as AdCardViewHolder56 shows it.
 */
public class AdCardViewHolder26 extends AdCardViewHolder56 {
    public AdCardViewHolder26(ViewGroup parent) {
        super(parent);
    }
}
