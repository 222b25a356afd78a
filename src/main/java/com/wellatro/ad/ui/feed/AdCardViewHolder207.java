package com.wellatro.ad.ui.feed;

import android.view.ViewGroup;

/**
 * The row of template 207: a video, as AdCardViewHolder7 shows it.
 */
public class AdCardViewHolder207 extends AdCardViewHolder7 {
    public AdCardViewHolder207(ViewGroup parent) {
        super(parent);
    }
}
