package com.wellatro.ad.ui.feed;

import android.view.ViewGroup;

import com.wellatro.ad.R;

/**
 * The row of template 221, a large image with the title laid over it: drawn by AdCardTemplate221.
 */
public class AdCardViewHolder221 extends AdCardTemplateViewHolder {
    public AdCardViewHolder221(ViewGroup parent) {
        super(parent, R.layout.ad_card_template_221);
    }
}
