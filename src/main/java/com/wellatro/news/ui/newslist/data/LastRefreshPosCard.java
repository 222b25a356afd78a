package com.wellatro.news.ui.newslist.data;

import com.wellatro.news.data.card.Card;

/**
 * Marks where the last refresh ended in the list.
 */
public class LastRefreshPosCard extends Card {
    private static final long serialVersionUID = 1L;
}
