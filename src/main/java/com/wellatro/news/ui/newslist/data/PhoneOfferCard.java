package com.wellatro.news.ui.newslist.data;

import com.wellatro.news.data.card.Card;

/**
 * A card with a phone offer.
 */
public class PhoneOfferCard extends Card {
    private static final long serialVersionUID = 1L;
}
