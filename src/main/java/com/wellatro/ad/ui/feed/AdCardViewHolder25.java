package com.wellatro.ad.ui.feed;

import android.view.ViewGroup;

/**
 * The row of template 25: an app and its download button, as AdCardViewHolder5 shows it.
 */
public class AdCardViewHolder25 extends AdCardViewHolder5 {
    public AdCardViewHolder25(ViewGroup parent) {
        super(parent);
    }
}
