package com.wellatro.ad.ui.feed;

import android.view.ViewGroup;

import com.wellatro.ad.R;

/**
 * The row of template 37, a scrolling-window picture: drawn by AdCardTemplate37.
 */
public class AdCardViewHolder37 extends AdCardTemplateViewHolder {
    public AdCardViewHolder37(ViewGroup parent) {
        super(parent, R.layout.ad_card_template_37);
    }
}
