package com.wellatro.news.ui.newslist.data;

import com.wellatro.news.data.card.Card;

/**
 * A weather card; ctype "weather_push" marks the pushed form.
 */
public class WeatherCard extends Card {
    private static final long serialVersionUID = 1L;
}
