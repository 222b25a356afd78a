package com.wellatro.news.ui.newslist.data;

import com.wellatro.news.data.card.Card;

/**
 * A tip row in the theme discover list; its title is the tip.
 */
public class ThemeDiscoverTipCard extends Card {
    private static final long serialVersionUID = 1L;
}
