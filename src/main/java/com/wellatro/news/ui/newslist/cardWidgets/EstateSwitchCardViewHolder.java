package com.wellatro.news.ui.newslist.cardWidgets;

import android.view.ViewGroup;

import com.wellatro.news.R;
import com.wellatro.news.ui.newslist.data.EstateSwitchCard;

import unnamed.ContentCardPresenter;

/**
 * The row of a real-estate card: the title beside the card's small picture; a tap opens the card.
 */
public class EstateSwitchCardViewHolder extends NewsBaseSmallImageViewHolder<EstateSwitchCard, ContentCardPresenter<EstateSwitchCard>> {
    public EstateSwitchCardViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_news_item_ns, new ContentCardPresenter<EstateSwitchCard>());
    }
}
