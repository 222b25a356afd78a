package com.wellatro.news.ui.newslist.cardWidgets.apprecommend;

import android.view.ViewGroup;

import com.wellatro.news.R;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseSmallImageViewHolder;
import com.wellatro.news.ui.newslist.data.AppRecommendCard;

import unnamed.ContentCardPresenter;

/**
 * An app recommendation with one picture: the title beside the card's small picture; a tap opens the card.
 */
public class AppRecommendOneImageCardViewHolder extends NewsBaseSmallImageViewHolder<AppRecommendCard, ContentCardPresenter<AppRecommendCard>> {
    public AppRecommendOneImageCardViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_news_item_ns, new ContentCardPresenter<AppRecommendCard>());
    }
}
