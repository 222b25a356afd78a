package com.wellatro.ad.ui.feed;

import android.view.ViewGroup;

import com.wellatro.ad.R;

/**
 * The row of template 10, an app ad (icon, name, download button) over a large image: drawn by AdCardTemplate10.
 */
public class AdCardViewHolder10 extends AdCardTemplateViewHolder {
    public AdCardViewHolder10(ViewGroup parent) {
        super(parent, R.layout.ad_card_template_10);
    }
}
