/*
 * Reads a two-match sports card from JSON into a new card holding only the common content fields
 * that ContentCard.fromJSON reads.
 */
package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;

import org.json.JSONObject;

/**
 * Two live sports matches shown side by side.
 */
public class LiveSportsTwoCard extends ContentCard {
    private static final long serialVersionUID = 1L;

    @Override
    public Card createFrom(@NonNull JSONObject json) {
        // A fresh card is built on each call, so this instance is not modified.
        LiveSportsTwoCard card = new LiveSportsTwoCard();
        ContentCard.fromJSON(card, json);
        return card;
    }
}
