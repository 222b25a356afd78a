package com.wellatro.news.ui.newslist.cardWidgets.channel;

import android.view.ViewGroup;

import com.wellatro.news.R;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseSmallImageViewHolder;
import com.wellatro.news.ui.newslist.data.ChannelRecommendCard;

import unnamed.ContentCardPresenter;

/**
 * The row of a recommended channel: the title beside the card's small picture; a tap opens the card.
 */
public class ChannelRecommendViewHolder extends NewsBaseSmallImageViewHolder<ChannelRecommendCard, ContentCardPresenter<ChannelRecommendCard>> {
    public ChannelRecommendViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_news_item_ns, new ContentCardPresenter<ChannelRecommendCard>());
    }
}
