package com.wellatro.news.ui.newslist.cardWidgets.apprecommend;

import android.view.ViewGroup;

import com.wellatro.news.R;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseSmallImageViewHolder;
import com.wellatro.news.ui.newslist.data.AppCardLikeNews;

import unnamed.ContentCardPresenter;

/**
 * An app card laid out like a news document: the title beside the card's small picture; a tap opens the card.
 */
public class AppCardLikeNewsViewHolder extends NewsBaseSmallImageViewHolder<AppCardLikeNews, ContentCardPresenter<AppCardLikeNews>> {
    public AppCardLikeNewsViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_news_item_ns, new ContentCardPresenter<AppCardLikeNews>());
    }
}
