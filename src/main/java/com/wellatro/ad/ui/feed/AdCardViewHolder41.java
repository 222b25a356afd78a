package com.wellatro.ad.ui.feed;

import android.view.ViewGroup;

import com.wellatro.ad.R;

/**
 * The row of template 41, a video ad: drawn by AdCardTemplate41.
 */
public class AdCardViewHolder41 extends AdCardTemplateViewHolder {
    public AdCardViewHolder41(ViewGroup parent) {
        super(parent, R.layout.ad_card_template_41);
    }
}
