package com.wellatro.ad.ui.feed;

import android.view.ViewGroup;

/**
 * The row of template 241: a large image, as AdCardViewHolder3 shows it.
 */
public class AdCardViewHolder241 extends AdCardViewHolder3 {
    public AdCardViewHolder241(ViewGroup parent) {
        super(parent);
    }
}
