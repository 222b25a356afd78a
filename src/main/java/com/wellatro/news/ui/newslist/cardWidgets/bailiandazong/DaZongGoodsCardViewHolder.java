package com.wellatro.news.ui.newslist.cardWidgets.bailiandazong;

import android.view.ViewGroup;

import com.wellatro.news.R;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseSmallImageViewHolder;
import com.wellatro.news.ui.newslist.data.DaZongCard;

import unnamed.ContentCardPresenter;

/**
 * The row of a DaZong goods card: the title beside the card's small picture; a tap opens the card.
 */
public class DaZongGoodsCardViewHolder extends NewsBaseSmallImageViewHolder<DaZongCard, ContentCardPresenter<DaZongCard>> {
    public DaZongGoodsCardViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_news_item_ns, new ContentCardPresenter<DaZongCard>());
    }
}
