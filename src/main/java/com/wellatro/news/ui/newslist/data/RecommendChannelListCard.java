package com.wellatro.news.ui.newslist.data;

import com.wellatro.news.data.card.Card;

/**
 * A card recommending a list of channels.
 */
public class RecommendChannelListCard extends Card {
    private static final long serialVersionUID = 1L;

    /** Shown flat at the list's top (the top holder) instead of as a regular list card. */
    public boolean isFlat;
}
