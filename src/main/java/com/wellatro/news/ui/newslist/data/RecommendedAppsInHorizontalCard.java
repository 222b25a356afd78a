package com.wellatro.news.ui.newslist.data;

import com.wellatro.news.data.card.Card;

/**
 * A card of recommended apps in a horizontal row.
 */
public class RecommendedAppsInHorizontalCard extends Card {
    private static final long serialVersionUID = 1L;
}
