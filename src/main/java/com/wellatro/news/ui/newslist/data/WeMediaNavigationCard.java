package com.wellatro.news.ui.newslist.data;

import com.wellatro.news.data.card.Card;

/**
 * The navigation card of the we-media feed.
 */
public class WeMediaNavigationCard extends Card {
    private static final long serialVersionUID = 1L;
}
