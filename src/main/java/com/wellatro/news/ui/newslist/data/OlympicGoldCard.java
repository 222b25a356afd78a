package com.wellatro.news.ui.newslist.data;

import com.wellatro.news.data.card.Card;

/**
 * A card of the Olympic gold medals.
 */
public class OlympicGoldCard extends Card {
    private static final long serialVersionUID = 1L;
}
