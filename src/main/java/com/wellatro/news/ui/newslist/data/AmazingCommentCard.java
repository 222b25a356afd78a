/*
 * Parses the card from JSON with only the shared ContentCard fields; it declares none of its own.
 */
package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;

import org.json.JSONObject;

/**
 * A document shown with one of its best comments.
 */
public class AmazingCommentCard extends ContentCard {
    private static final long serialVersionUID = 1L;

    @Override
    public Card createFrom(@NonNull JSONObject json) {
        // A fresh instance is filled and returned, so the card createFrom is called on stays
        // untouched.
        AmazingCommentCard card = new AmazingCommentCard();
        ContentCard.fromJSON(card, json);
        return card;
    }
}
