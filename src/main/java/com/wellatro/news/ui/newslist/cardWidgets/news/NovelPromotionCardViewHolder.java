/*
 * A small-image holder for novel promotion cards that only picks the card_news_item_ns layout and
 * a new ContentCardPresenter; all binding is done by NewsBaseSmallImageViewHolder.
 */
package com.wellatro.news.ui.newslist.cardWidgets.news;

import android.view.ViewGroup;

import com.wellatro.news.R;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseSmallImageViewHolder;
import com.wellatro.news.ui.newslist.data.NovelPromotionCard;

import unnamed.ContentCardPresenter;

public class NovelPromotionCardViewHolder extends NewsBaseSmallImageViewHolder<NovelPromotionCard, ContentCardPresenter<NovelPromotionCard>> {
    public NovelPromotionCardViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_news_item_ns, new ContentCardPresenter<>());
    }
}
