package com.wellatro.news.ui.newslist.cardWidgets;

import android.view.ViewGroup;

import com.wellatro.news.R;
import com.wellatro.news.ui.newslist.data.InterestSelectCard;

import unnamed.ContentCardPresenter;

/**
 * The row of an interest-select card: the title beside the card's small picture; a tap opens the card.
 */
public class InterestSelectCardViewHolder extends NewsBaseSmallImageViewHolder<InterestSelectCard, ContentCardPresenter<InterestSelectCard>> {
    public InterestSelectCardViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_news_item_ns, new ContentCardPresenter<InterestSelectCard>());
    }
}
