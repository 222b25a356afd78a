/*
 * Parses a policy notice card by filling a new instance through ContentCard.fromJSON; it adds no
 * fields, so it holds only the shared content fields.
 */
package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;

import org.json.JSONObject;

/**
 * A policy notice in a user's profile feed.
 */
public class PolicyInfoCard extends ContentCard {
    private static final long serialVersionUID = 1L;

    @Override
    public Card createFrom(@NonNull JSONObject json) {
        PolicyInfoCard card = new PolicyInfoCard();
        ContentCard.fromJSON(card, json);
        return card;
    }
}
