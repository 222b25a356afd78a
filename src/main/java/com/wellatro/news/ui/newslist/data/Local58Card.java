package com.wellatro.news.ui.newslist.data;

import com.wellatro.news.data.card.Card;

/**
 * A card of 58.com local services.
 */
public class Local58Card extends Card {
    private static final long serialVersionUID = 1L;
}
