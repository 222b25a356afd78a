package com.wellatro.ad.ui.feed;

import android.view.ViewGroup;

import com.wellatro.ad.R;

/**
 * The row of template 33, a large image with a tag: drawn by AdCardTemplate33.
 */
public class AdCardViewHolder33 extends AdCardTemplateViewHolder {
    public AdCardViewHolder33(ViewGroup parent) {
        super(parent, R.layout.ad_card_template_33);
    }
}
