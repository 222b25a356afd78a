package com.wellatro.ad.ui.feed;

import android.view.ViewGroup;

/**
 * The row of template 19: a pager of images, as AdCardViewHolder53 shows it.
 */
public class AdCardViewHolder19 extends AdCardViewHolder53 {
    public AdCardViewHolder19(ViewGroup parent) {
        super(parent);
    }
}
