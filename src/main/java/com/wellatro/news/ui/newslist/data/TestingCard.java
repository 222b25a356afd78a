/*
 * Parses a quiz card: the shared Card fields through Card.fromJson, then its description, an empty
 * string when the key is missing.
 */
package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;

import com.wellatro.news.data.card.Card;

import org.json.JSONObject;

/**
 * A quiz (testing) card, opened as a web page.
 */
public class TestingCard extends Card {
    private static final long serialVersionUID = 1L;

    public String description;

    @Override
    public Card createFrom(@NonNull JSONObject json) {
        TestingCard card = new TestingCard();
        Card.fromJson(card, json);
        card.description = json.optString("description");
        return card;
    }
}
