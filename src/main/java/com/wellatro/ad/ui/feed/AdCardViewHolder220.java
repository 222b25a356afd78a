package com.wellatro.ad.ui.feed;

import android.view.ViewGroup;

/**
 * The row of template 220: a large image, as AdCardViewHolder3 shows it.
 */
public class AdCardViewHolder220 extends AdCardViewHolder3 {
    public AdCardViewHolder220(ViewGroup parent) {
        super(parent);
    }
}
