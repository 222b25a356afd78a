package com.wellatro.ad.ui.feed;

import android.view.ViewGroup;

/**
 * The row of template 221: a large image, as AdCardViewHolder3 shows it.
 */
public class AdCardViewHolder221 extends AdCardViewHolder3 {
    public AdCardViewHolder221(ViewGroup parent) {
        super(parent);
    }
}
