package com.wellatro.ad.ui.feed;

import android.view.ViewGroup;

import com.wellatro.ad.R;

/**
 * The row of template 46, a large image with a call button: drawn by AdCardTemplate46.
 */
public class AdCardViewHolder46 extends AdCardTemplateViewHolder {
    public AdCardViewHolder46(ViewGroup parent) {
        super(parent, R.layout.ad_card_template_46);
    }
}
