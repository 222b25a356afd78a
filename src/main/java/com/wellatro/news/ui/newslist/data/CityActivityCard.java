/*
 * Parses the card from JSON with only the shared ContentCard fields, adding none of its own.
 */
package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;

import org.json.JSONObject;

/**
 * An event in the user's city.
 */
public class CityActivityCard extends ContentCard {
    private static final long serialVersionUID = 1L;

    @Override
    public Card createFrom(@NonNull JSONObject json) {
        // A new instance is filled, so the card createFrom is called on keeps its values.
        CityActivityCard card = new CityActivityCard();
        ContentCard.fromJSON(card, json);
        return card;
    }
}
