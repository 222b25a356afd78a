package com.wellatro.ad.ui.feed;

import android.view.ViewGroup;

import com.wellatro.ad.R;

/**
 * The row of template 23, a gif: drawn by AdCardTemplate23.
 */
public class AdCardViewHolder23 extends AdCardTemplateViewHolder {
    public AdCardViewHolder23(ViewGroup parent) {
        super(parent, R.layout.ad_card_template_23);
    }
}
