package com.wellatro.ad.ui.feed;

import android.view.ViewGroup;

/**
 * The row of template 33: a large image, as AdCardViewHolder3 shows it.
 */
public class AdCardViewHolder33 extends AdCardViewHolder3 {
    public AdCardViewHolder33(ViewGroup parent) {
        super(parent);
    }
}
