package com.wellatro.ad.ui.feed;

import android.view.ViewGroup;

import com.wellatro.ad.R;

/**
 * The row of template 20, a large image under the title: drawn by AdCardTemplate20.
 */
public class AdCardViewHolder20 extends AdCardTemplateViewHolder {
    public AdCardViewHolder20(ViewGroup parent) {
        super(parent, R.layout.ad_card_template_20);
    }
}
