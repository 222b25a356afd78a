package com.wellatro.news.ui.newslist.cardWidgets;

import android.view.ViewGroup;

import com.wellatro.news.R;
import com.wellatro.news.ui.newslist.data.CarQuotedPriceCard;

import unnamed.ContentCardPresenter;

/**
 * The row of a car quoted-price card: the title beside the card's small picture; a tap opens the card.
 */
public class CarQuotedPriceViewHolder extends NewsBaseSmallImageViewHolder<CarQuotedPriceCard, ContentCardPresenter<CarQuotedPriceCard>> {
    public CarQuotedPriceViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_news_item_ns, new ContentCardPresenter<CarQuotedPriceCard>());
    }
}
