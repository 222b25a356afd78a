package com.wellatro.news.ui.yidianhao.feed.data;

import com.wellatro.news.data.card.Card;

/**
 * The we-media feed's card for following accounts.
 */
public class WeMediaFollowCard extends Card {
    private static final long serialVersionUID = 1L;
}
