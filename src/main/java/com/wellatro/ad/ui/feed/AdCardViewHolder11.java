package com.wellatro.ad.ui.feed;

import android.view.ViewGroup;

import com.wellatro.ad.R;

/**
 * The row of template 11, a large image with the event it promotes: drawn by AdCardTemplate11.
 */
public class AdCardViewHolder11 extends AdCardTemplateViewHolder {
    public AdCardViewHolder11(ViewGroup parent) {
        super(parent, R.layout.ad_card_template_11);
    }
}
