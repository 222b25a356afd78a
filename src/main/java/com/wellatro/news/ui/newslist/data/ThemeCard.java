package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;

import org.json.JSONObject;

/**
 * A document of a theme (a topic channel) in a list.
 */
public class ThemeCard extends ContentCard {
    private static final long serialVersionUID = 1L;

    @Override
    public Card createFrom(@NonNull JSONObject json) {
        ThemeCard card = new ThemeCard();
        ContentCard.fromJSON(card, json);
        return card;
    }
}
