package com.wellatro.news.ui.newslist.data;

import com.wellatro.news.data.card.Card;

/**
 * A card listing theme channels to choose from.
 */
public class ThemeChannelListCard extends Card {
    private static final long serialVersionUID = 1L;
}
