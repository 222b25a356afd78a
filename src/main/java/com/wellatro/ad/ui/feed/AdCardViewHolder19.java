package com.wellatro.ad.ui.feed;

import android.view.ViewGroup;

import com.wellatro.ad.R;

/**
 * The row of template 19, a pager of pictures: drawn by AdCardTemplate19.
 */
public class AdCardViewHolder19 extends AdCardTemplateViewHolder {
    public AdCardViewHolder19(ViewGroup parent) {
        super(parent, R.layout.ad_card_template_19);
    }
}
