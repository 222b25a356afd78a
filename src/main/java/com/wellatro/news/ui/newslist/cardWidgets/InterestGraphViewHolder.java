package com.wellatro.news.ui.newslist.cardWidgets;

import android.view.ViewGroup;

import com.wellatro.news.R;
import com.wellatro.news.ui.newslist.data.InterestGraphCard;

import unnamed.BindableViewHolder;
import unnamed.InterestGraphViewHolder2;

/**
 * The interest graph card in a feed: the same row as in an article page (InterestGraphViewHolder2),
 * reported from the card's channel.
 */
public class InterestGraphViewHolder extends BindableViewHolder<InterestGraphCard, Object> {
    private final InterestGraphViewHolder2 row;

    public InterestGraphViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_interest_content_graph);
        row = new InterestGraphViewHolder2(itemView);
    }

    @Override
    public void onBindWithExtra(InterestGraphCard card, Object extra) {
        row.bind(card, card.channelId);
    }
}
