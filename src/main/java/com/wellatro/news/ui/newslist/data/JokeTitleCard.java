package com.wellatro.news.ui.newslist.data;

import com.wellatro.news.data.card.Card;

/**
 * The title row of the joke channel, with its entries to the user's own posts and to publishing.
 */
public class JokeTitleCard extends Card {
    private static final long serialVersionUID = 1L;
}
