package com.wellatro.ad.ui.feed;

import android.view.ViewGroup;

import com.wellatro.ad.R;

/**
 * The row of template 25, an app with its download button: drawn by AdCardTemplate25.
 */
public class AdCardViewHolder25 extends AdCardTemplateViewHolder {
    public AdCardViewHolder25(ViewGroup parent) {
        super(parent, R.layout.ad_card_template_25);
    }
}
