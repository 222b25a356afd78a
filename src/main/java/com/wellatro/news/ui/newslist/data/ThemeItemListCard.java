package com.wellatro.news.ui.newslist.data;

import com.wellatro.news.data.card.Card;

/**
 * A card listing the items of a theme.
 */
public class ThemeItemListCard extends Card {
    private static final long serialVersionUID = 1L;
}
