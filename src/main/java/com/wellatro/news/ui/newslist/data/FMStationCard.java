/*
 * Reads an FM station's JSON object into a new card holding only the common content fields that
 * ContentCard.fromJSON fills; no fields of its own are added.
 */
package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;

import org.json.JSONObject;

/**
 * An FM radio station of the stations list.
 */
public class FMStationCard extends ContentCard {
    private static final long serialVersionUID = 1L;

    @Override
    public Card createFrom(@NonNull JSONObject json) {
        // A new instance is filled and returned, so the card that createFrom is called on stays
        // unchanged.
        FMStationCard card = new FMStationCard();
        ContentCard.fromJSON(card, json);
        return card;
    }
}
