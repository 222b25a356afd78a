package com.wellatro.news.ui.newslist.data;

import com.wellatro.news.data.card.Card;

/**
 * The we-media feed's card of top channels.
 */
public class WemediaTopChannelCard extends Card {
    private static final long serialVersionUID = 1L;
}
