package com.wellatro.news.ui.newslist.data;

import com.wellatro.news.data.card.Card;

/**
 * A card that lists channels.
 */
public class ChannelListCard extends Card {
    private static final long serialVersionUID = 1L;
}
