package com.wellatro.news.ui.newslist.cardWidgets;

import android.view.ViewGroup;

import com.wellatro.news.R;
import com.wellatro.news.ui.newslist.data.ItineraryCard;

import unnamed.ContentCardPresenter;

/**
 * The row of an itinerary card: the title beside the card's small picture; a tap opens the card.
 */
public class ItineraryCardViewHolder extends NewsBaseSmallImageViewHolder<ItineraryCard, ContentCardPresenter<ItineraryCard>> {
    public ItineraryCardViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_news_item_ns, new ContentCardPresenter<ItineraryCard>());
    }
}
