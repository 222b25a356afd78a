package com.wellatro.news.data;

import android.support.annotation.NonNull;

import com.wellatro.news.data.card.Card;

import org.json.JSONObject;

/**
 * A channel recommended in the feed (for example an actor's channel): its name and picture, and
 * the channel it opens.
 */
public class RecommendChannelCard extends Card {
    private static final long serialVersionUID = 1L;

    public String name;
    public Channel channel;

    @Override
    public Card createFrom(@NonNull JSONObject json) {
        RecommendChannelCard card = new RecommendChannelCard();
        Card.fromJson(card, json);
        card.name = json.optString("name");
        JSONObject channel = json.optJSONObject("channel");
        card.channel = channel != null ? Channel.fromJSON(channel) : new Channel(card.id, card.name, null, null);
        if (card.channel.fromId == null) {
            card.channel.fromId = card.id;
        }
        if (card.channel.image == null || card.channel.image.isEmpty()) {
            card.channel.image = card.image;
        }
        return card;
    }
}
