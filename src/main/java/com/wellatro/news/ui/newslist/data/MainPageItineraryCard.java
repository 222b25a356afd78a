package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;

import com.wellatro.news.data.card.Card;

import org.json.JSONObject;

/**
 * A trip on the home page: where and when, with the channel (fromId, name) it belongs to and what a
 * tap opens (actionType "channel" or a URL in action).
 */
public class MainPageItineraryCard extends Card {
    private static final long serialVersionUID = 1L;

    public String name;
    public String fromId;
    public String image_url;
    public String location;
    public String route;
    public String actionType;
    public String action;

    @Override
    public Card createFrom(@NonNull JSONObject json) {
        MainPageItineraryCard card = new MainPageItineraryCard();
        Card.fromJson(card, json);
        card.name = json.optString("name");
        card.fromId = json.optString("fromId");
        card.image_url = json.optString("image_url");
        card.location = json.optString("location");
        card.route = json.optString("route");
        card.actionType = json.optString("action_type");
        card.action = json.optString("action");
        return card;
    }
}
