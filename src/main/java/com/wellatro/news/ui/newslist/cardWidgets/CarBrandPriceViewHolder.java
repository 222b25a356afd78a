package com.wellatro.news.ui.newslist.cardWidgets;

import android.view.ViewGroup;

import com.wellatro.news.R;
import com.wellatro.news.ui.newslist.data.CarBrandPriceCard;

import unnamed.ContentCardPresenter;

/**
 * The row of a car brand-price card: the title beside the card's small picture; a tap opens the card.
 */
public class CarBrandPriceViewHolder extends NewsBaseSmallImageViewHolder<CarBrandPriceCard, ContentCardPresenter<CarBrandPriceCard>> {
    public CarBrandPriceViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_news_item_ns, new ContentCardPresenter<CarBrandPriceCard>());
    }
}
