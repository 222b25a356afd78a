package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;

import com.wellatro.news.data.card.Card;

import org.json.JSONObject;

/**
 * A card that offers a channel to subscribe to. Its "type" picks the form: 61 a channel, 62 a
 * keyword, 63 an ad.
 */
public class ChannelSubscribeCard extends Card {
    private static final long serialVersionUID = 1L;

    public int type;

    @Override
    public Card createFrom(@NonNull JSONObject json) {
        Card.fromJson(this, json);
        type = json.optInt("type");
        return this;
    }
}
