/*
 * Binds a HotSearchListCard's title into the simple title layout; a tap reports a click and then
 * an open of the card to the BaseCardHandler.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.ui.newslist.data.HotSearchListCard;

import unnamed.BaseCardHandler;

/**
 * Shows the hot channel's list of hot searches by its title; a tap opens it.
 */
public class HotSearchCardViewHolder extends NewsBaseViewHolder<HotSearchListCard, BaseCardHandler<HotSearchListCard>> {
    private final TextView titleView;

    public HotSearchCardViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_simple_title_ns, new BaseCardHandler<HotSearchListCard>());
        titleView = findView(R.id.card_simple_title);
    }

    @Override
    protected void onBindData() {
        titleView.setText(card.title);
    }

    @Override
    public void onClick(View v) {
        // Overrides the base onClick, so the handler is called without the CardActionListener type
        // check.
        actionHelper.onCardClick(card);
        actionHelper.onCardOpened(card);
    }
}
