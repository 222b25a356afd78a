/*
 * Parses a news live card by filling a new instance through ContentCard.fromJSON; it adds no
 * fields, so it holds only the shared content fields.
 */
package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;

import org.json.JSONObject;

/**
 * A news live broadcast (zhibo): pictures or a video.
 */
public class NewsLiveCard extends ContentCard {
    private static final long serialVersionUID = 1L;

    @Override
    public Card createFrom(@NonNull JSONObject json) {
        NewsLiveCard card = new NewsLiveCard();
        ContentCard.fromJSON(card, json);
        return card;
    }
}
