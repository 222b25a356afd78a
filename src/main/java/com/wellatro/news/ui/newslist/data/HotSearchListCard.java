package com.wellatro.news.ui.newslist.data;

import com.wellatro.news.data.card.Card;

/**
 * The hot channel's list of hot searches.
 */
public class HotSearchListCard extends Card {
    private static final long serialVersionUID = 1L;
}
