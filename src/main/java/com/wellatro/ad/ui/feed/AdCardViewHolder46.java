package com.wellatro.ad.ui.feed;

import android.view.ViewGroup;

/**
 * The row of template 46: three images and a call button, as AdCardViewHolder56 shows it.
 */
public class AdCardViewHolder46 extends AdCardViewHolder56 {
    public AdCardViewHolder46(ViewGroup parent) {
        super(parent);
    }
}
