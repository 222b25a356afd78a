package com.wellatro.ad.ui.feed;

import android.view.ViewGroup;

import com.wellatro.ad.R;

/**
 * The row of template 43, a picture gallery ad (large image): drawn by AdCardTemplate43.
 */
public class AdCardViewHolder43 extends AdCardTemplateViewHolder {
    public AdCardViewHolder43(ViewGroup parent) {
        super(parent, R.layout.ad_card_template_43);
    }
}
