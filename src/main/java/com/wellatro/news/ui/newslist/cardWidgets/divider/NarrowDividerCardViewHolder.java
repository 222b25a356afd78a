/*
 * View holder that inflates the narrow divider layout; binding changes nothing, so every narrow
 * divider shows the same static layout.
 */
package com.wellatro.news.ui.newslist.cardWidgets.divider;

import android.view.ViewGroup;

import com.wellatro.news.R;
import com.wellatro.terra.BaseViewHolder;

import unnamed.NarrowDividerCard;

public class NarrowDividerCardViewHolder extends BaseViewHolder<NarrowDividerCard> {
    public NarrowDividerCardViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_narrow_divider);
    }

    @Override
    public void onBind(NarrowDividerCard card) {
    }
}
