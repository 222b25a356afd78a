package com.wellatro.news.ui.newslist.data;

import com.wellatro.news.data.card.Card;

/**
 * A card pointing to a channel related to the current one.
 */
public class RelatedChannelCard extends Card {
    private static final long serialVersionUID = 1L;
}
