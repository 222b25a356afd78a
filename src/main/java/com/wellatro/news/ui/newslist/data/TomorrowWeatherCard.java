package com.wellatro.news.ui.newslist.data;

import com.wellatro.news.data.card.Card;

/**
 * A card with tomorrow's weather.
 */
public class TomorrowWeatherCard extends Card {
    private static final long serialVersionUID = 1L;
}
