/*
 * Builds a WeiboCard from a JSON object by filling a fresh instance through ContentCard.fromJSON.
 */
package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;

import org.json.JSONObject;

/**
 * A Weibo post in a list.
 */
public class WeiboCard extends ContentCard {
    private static final long serialVersionUID = 1L;

    @Override
    public Card createFrom(@NonNull JSONObject json) {
        WeiboCard card = new WeiboCard();
        // The card is returned as filled, with no validity check.
        ContentCard.fromJSON(card, json);
        return card;
    }
}
