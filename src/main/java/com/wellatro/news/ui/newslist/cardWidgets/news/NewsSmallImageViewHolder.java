package com.wellatro.news.ui.newslist.cardWidgets.news;

import android.view.ViewGroup;

import com.wellatro.news.R;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseSmallImageViewHolder;

import unnamed.ContentCardPresenter;

/**
 * A news (or question) row: the title beside the card's small picture; a tap opens the card.
 */
public class NewsSmallImageViewHolder extends NewsBaseSmallImageViewHolder<ContentCard, ContentCardPresenter<ContentCard>> {
    public NewsSmallImageViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_news_item_ns, new ContentCardPresenter<>());
    }
}
