/*
 * View holder that inflates the section divider layout for wide divider cards; its empty bind
 * leaves the layout unchanged whatever card arrives.
 */
package com.wellatro.news.ui.newslist.cardWidgets.divider;

import android.view.ViewGroup;

import com.wellatro.news.R;
import com.wellatro.terra.BaseViewHolder;

import unnamed.WideDividerCard;

public class WideDividerCardViewHolder extends BaseViewHolder<WideDividerCard> {
    public WideDividerCardViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_news_item_section_divider_ns);
    }

    @Override
    public void onBind(WideDividerCard card) {
    }
}
