package com.wellatro.news.ui.newslist.data;

import com.wellatro.news.data.card.Card;

/**
 * A card promoting a WellaTro-hao (we-media) account.
 */
public class WellaTroHaoPromotionCard extends Card {
    private static final long serialVersionUID = 1L;
}
