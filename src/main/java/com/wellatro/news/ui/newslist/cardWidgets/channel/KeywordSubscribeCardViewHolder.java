/*
 * Shows a keyword subscription card as a single title line on the simple-title layout. Each bind
 * copies the card's title, and a tap reports a click followed by an open to the base card handler
 * made in the constructor.
 */
package com.wellatro.news.ui.newslist.cardWidgets.channel;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseViewHolder;
import com.wellatro.news.ui.newslist.data.ChannelSubscribeCard;

import unnamed.BaseCardHandler;

/**
 * A keyword to subscribe to (type 62), by its title; a tap opens it.
 */
public class KeywordSubscribeCardViewHolder extends NewsBaseViewHolder<ChannelSubscribeCard, BaseCardHandler<ChannelSubscribeCard>> {
    private final TextView titleView;

    public KeywordSubscribeCardViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_simple_title_ns, new BaseCardHandler<ChannelSubscribeCard>());
        titleView = findView(R.id.card_simple_title);
    }

    @Override
    protected void onBindData() {
        titleView.setText(card.title);
    }

    @Override
    public void onClick(View v) {
        // The order is click, then open; the card is taken as last bound.
        actionHelper.onCardClick(card);
        actionHelper.onCardOpened(card);
    }
}
