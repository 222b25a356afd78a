package com.wellatro.news.ui.newslist.cardWidgets;

import android.view.ViewGroup;

import com.wellatro.news.R;
import com.wellatro.news.ui.newslist.data.FendaCard;

import unnamed.ContentCardPresenter;

/**
 * The row of a paid Q&A (fenda) card: the title beside the card's small picture; a tap opens the card.
 */
public class FendaViewHolder extends NewsBaseSmallImageViewHolder<FendaCard, ContentCardPresenter<FendaCard>> {
    public FendaViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_news_item_ns, new ContentCardPresenter<FendaCard>());
    }
}
