package com.wellatro.ad.ui.feed;

import android.view.ViewGroup;

import com.wellatro.ad.R;

/**
 * The row of template 44, a picture gallery ad (three images): drawn by AdCardTemplate44.
 */
public class AdCardViewHolder44 extends AdCardTemplateViewHolder {
    public AdCardViewHolder44(ViewGroup parent) {
        super(parent, R.layout.ad_card_template_44);
    }
}
