package com.wellatro.news.ui.newslist.cardWidgets.apprecommend;

import android.view.ViewGroup;

import com.wellatro.news.R;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseSmallImageViewHolder;
import com.wellatro.news.ui.newslist.data.AppRecommendCard;

import unnamed.ContentCardPresenter;

/**
 * An app recommendation with four pictures: the title beside the card's small picture; a tap opens the card.
 */
public class AppRecommendFourImageCardViewHolder extends NewsBaseSmallImageViewHolder<AppRecommendCard, ContentCardPresenter<AppRecommendCard>> {
    public AppRecommendFourImageCardViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_news_item_ns, new ContentCardPresenter<AppRecommendCard>());
    }
}
