package com.wellatro.ad.ui.feed;

import android.view.ViewGroup;

import com.wellatro.ad.R;

/**
 * The row of template 29, four tabs of pictures: drawn by AdCardTemplate29.
 */
public class AdCardViewHolder29 extends AdCardTemplateViewHolder {
    public AdCardViewHolder29(ViewGroup parent) {
        super(parent, R.layout.ad_card_template_29);
    }
}
