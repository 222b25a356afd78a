package com.wellatro.ad.ui.feed;

import android.view.ViewGroup;

/**
 * The row of template 41: a video, as AdCardViewHolder7 shows it.
 */
public class AdCardViewHolder41 extends AdCardViewHolder7 {
    public AdCardViewHolder41(ViewGroup parent) {
        super(parent);
    }
}
