package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;

import com.wellatro.news.data.card.Card;

import org.json.JSONObject;

/**
 * A live sports match in a list of matches.
 */
public class LiveSportsItem extends Card {
    private static final long serialVersionUID = 1L;

    @Override
    public Card createFrom(@NonNull JSONObject json) {
        LiveSportsItem item = new LiveSportsItem();
        Card.fromJson(item, json);
        return item;
    }
}
