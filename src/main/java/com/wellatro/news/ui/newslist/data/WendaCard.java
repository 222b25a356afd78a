/*
 * Parses a question-and-answer document: createFrom hands the object to the static fromJSON, which
 * fills a new WendaCard through ContentCard.fromJSON.
 */
package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;

import org.json.JSONObject;

/**
 * A question-and-answer (wenda) document.
 */
public class WendaCard extends ContentCard {
    private static final long serialVersionUID = 1L;

    @Override
    public Card createFrom(@NonNull JSONObject json) {
        return fromJSON(json);
    }

    /** Returns null for a null object. */
    public static WendaCard fromJSON(JSONObject json) {
        // A null object yields null, so callers of the static fromJSON must check its result.
        if (json == null) {
            return null;
        }
        WendaCard card = new WendaCard();
        ContentCard.fromJSON(card, json);
        return card;
    }
}
