package com.wellatro.ad.ui.feed;

import android.view.ViewGroup;

import com.wellatro.ad.R;

/**
 * The row of template 26, a small image with a call button: drawn by AdCardTemplate26.
 */
public class AdCardViewHolder26 extends AdCardTemplateViewHolder {
    public AdCardViewHolder26(ViewGroup parent) {
        super(parent, R.layout.ad_card_template_26);
    }
}
