package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;

import org.json.JSONObject;

/**
 * A celebrity's Weibo account, shown as a we-media card to follow.
 */
public class WeiboCelebrityCard extends ContentCard {
    private static final long serialVersionUID = 1L;

    @Override
    public Card createFrom(@NonNull JSONObject json) {
        WeiboCelebrityCard card = new WeiboCelebrityCard();
        ContentCard.fromJSON(card, json);
        return card;
    }
}
