package com.wellatro.news.ui.newslist.data;

import com.wellatro.news.data.card.Card;

/**
 * A compact weather card.
 */
public class SmallWeatherCard extends Card {
    private static final long serialVersionUID = 1L;
}
