/*
 * Parses a movie review card by filling a new instance through ContentCard.fromJSON; it adds no
 * fields of its own, so it carries only the shared content fields.
 */
package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;

import org.json.JSONObject;

/**
 * A review of a movie on its page.
 */
public class MovieReviewCard extends ContentCard {
    private static final long serialVersionUID = 1L;

    @Override
    public Card createFrom(@NonNull JSONObject json) {
        MovieReviewCard card = new MovieReviewCard();
        ContentCard.fromJSON(card, json);
        return card;
    }
}
