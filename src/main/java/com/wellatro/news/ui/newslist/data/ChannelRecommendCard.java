/*
 * Reads only the shared ContentCard fields from JSON into the receiver and returns it, so every
 * call reuses and overwrites the same object.
 */
package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;

import org.json.JSONObject;

/**
 * A card that recommends a channel.
 */
public class ChannelRecommendCard extends ContentCard {
    private static final long serialVersionUID = 1L;

    @Override
    public Card createFrom(@NonNull JSONObject json) {
        ContentCard.fromJSON(this, json);
        return this;
    }
}
