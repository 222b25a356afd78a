package com.wellatro.news.ui.newslist.data;

import com.wellatro.news.data.card.Card;

/**
 * A 360 (QiHu) search result card.
 */
public class QiHuSearchCard extends Card {
    private static final long serialVersionUID = 1L;

    /** A 360 search "onebox" result, shown as a web card. */
    public boolean isOnebox;
}
