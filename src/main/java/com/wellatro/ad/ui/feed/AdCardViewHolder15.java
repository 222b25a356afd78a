package com.wellatro.ad.ui.feed;

import android.view.ViewGroup;

import com.wellatro.ad.R;

/**
 * The row of template 15, a sign-up form under a large image: drawn by AdCardTemplate15.
 */
public class AdCardViewHolder15 extends AdCardTemplateViewHolder {
    public AdCardViewHolder15(ViewGroup parent) {
        super(parent, R.layout.ad_card_template_15);
    }
}
