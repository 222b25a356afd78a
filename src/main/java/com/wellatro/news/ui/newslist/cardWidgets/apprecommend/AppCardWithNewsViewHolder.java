package com.wellatro.news.ui.newslist.cardWidgets.apprecommend;

import android.view.ViewGroup;

import com.wellatro.news.R;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseSmallImageViewHolder;
import com.wellatro.news.ui.newslist.data.AppCardWithNews;

import unnamed.ContentCardPresenter;

/**
 * An app card shown with a news document: the title beside the card's small picture; a tap opens the card.
 */
public class AppCardWithNewsViewHolder extends NewsBaseSmallImageViewHolder<AppCardWithNews, ContentCardPresenter<AppCardWithNews>> {
    public AppCardWithNewsViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_news_item_ns, new ContentCardPresenter<AppCardWithNews>());
    }
}
