/*
 * Parses a list of audio documents. createFrom fills a new card's shared fields, stores the
 * "documents" array and runs the inherited parseContentCards. parseContentCard adds an item to
 * contentList only when it is an AudioCard.
 */
package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ComplexListCard;
import com.wellatro.news.data.card.ContentCard;

import org.json.JSONObject;

/**
 * A list of audio documents.
 */
public class AudioListCard extends ComplexListCard<AudioCard> {
    private static final long serialVersionUID = 1L;

    @Override
    public Card createFrom(@NonNull JSONObject json) {
        AudioListCard card = new AudioListCard();
        ContentCard.fromJSON(card, json);
        // optJSONArray yields null when "documents" is missing or is not an array.
        card.contentArray = json.optJSONArray("documents");
        card.parseContentCards();
        return card;
    }

    @Override
    public void parseContentCard(Card card, int index) {
        // Any other card type is skipped without error.
        if (card instanceof AudioCard) {
            contentList.add((AudioCard) card);
        }
    }
}
