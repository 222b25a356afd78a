/*
 * Shows a channel list card as a single title line. A tap reports the click and then the opening
 * of the card to the action helper, in that order.
 */
package com.wellatro.news.ui.newslist.cardWidgets.navi;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseViewHolder;
import com.wellatro.news.ui.newslist.data.ChannelListCard;

import unnamed.BaseCardHandler;

/**
 * A list of channels, by its title; a tap opens it.
 */
public class ChannelListCardViewHolder extends NewsBaseViewHolder<ChannelListCard, BaseCardHandler<ChannelListCard>> {
    private final TextView titleView;

    public ChannelListCardViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_simple_title_ns, new BaseCardHandler<ChannelListCard>());
        titleView = findView(R.id.card_simple_title);
    }

    @Override
    protected void onBindData() {
        titleView.setText(card.title);
    }

    @Override
    public void onClick(View v) {
        // The click is reported first and the opening second, the same sequence the other
        // title-only holders in this package use.
        actionHelper.onCardClick(card);
        actionHelper.onCardOpened(card);
    }
}
