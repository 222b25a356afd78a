/*
 * Reads a movie's description JSON into a new card holding only the common content fields that
 * ContentCard.fromJSON fills.
 */
package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;

import org.json.JSONObject;

/**
 * The description of a movie on its page.
 */
public class MovieDescriptionCard extends ContentCard {
    private static final long serialVersionUID = 1L;

    @Override
    public Card createFrom(@NonNull JSONObject json) {
        // A fresh card is returned on each call, leaving this instance untouched.
        MovieDescriptionCard card = new MovieDescriptionCard();
        ContentCard.fromJSON(card, json);
        return card;
    }
}
