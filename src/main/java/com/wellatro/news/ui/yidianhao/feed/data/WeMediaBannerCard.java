package com.wellatro.news.ui.yidianhao.feed.data;

import com.wellatro.news.data.card.Card;

/**
 * A banner card of the we-media feed.
 */
public class WeMediaBannerCard extends Card {
    private static final long serialVersionUID = 1L;
}
