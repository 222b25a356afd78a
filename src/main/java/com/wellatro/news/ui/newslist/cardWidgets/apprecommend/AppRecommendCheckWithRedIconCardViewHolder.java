package com.wellatro.news.ui.newslist.cardWidgets.apprecommend;

import android.view.ViewGroup;

import com.wellatro.news.R;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseSmallImageViewHolder;
import com.wellatro.news.ui.newslist.data.AppRecommendCheckCard;

import unnamed.ContentCardPresenter;

/**
 * An app-check card with a red icon (display type 60): the title beside the card's small picture; a tap opens the card.
 */
public class AppRecommendCheckWithRedIconCardViewHolder extends NewsBaseSmallImageViewHolder<AppRecommendCheckCard, ContentCardPresenter<AppRecommendCheckCard>> {
    public AppRecommendCheckWithRedIconCardViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_news_item_ns, new ContentCardPresenter<AppRecommendCheckCard>());
    }
}
