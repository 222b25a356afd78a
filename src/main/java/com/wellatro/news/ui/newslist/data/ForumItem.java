/*
 * Reads a forum thread's JSON object into a new ForumItem that holds only the common content
 * fields read by ContentCard.fromJSON.
 */
package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;

import org.json.JSONObject;

/**
 * A forum thread in a list.
 */
public class ForumItem extends ContentCard {
    private static final long serialVersionUID = 1L;

    @Override
    public Card createFrom(@NonNull JSONObject json) {
        // Each call fills and returns a fresh item; this instance is left unchanged.
        ForumItem card = new ForumItem();
        ContentCard.fromJSON(card, json);
        return card;
    }
}
