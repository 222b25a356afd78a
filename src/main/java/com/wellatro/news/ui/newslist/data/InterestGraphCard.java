package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A channel related to what the user reads (the interest graph): its name, picture and
 * subscriber count, and the channels next to it.
 */
public class InterestGraphCard extends ContentCard {
    private static final long serialVersionUID = 1L;

    public String name;
    public String from_id;
    public String bookcount;
    public List<Channel> chnList = new ArrayList<>();

    @Override
    public Card createFrom(@NonNull JSONObject json) {
        return fromJson(json, true);
    }

    /**
     * Returns null for a null object. With withChannels the neighbouring channels ("channels") are
     * read too.
     */
    public static InterestGraphCard fromJson(JSONObject json, boolean withChannels) {
        if (json == null) {
            return null;
        }
        InterestGraphCard card = new InterestGraphCard();
        ContentCard.fromJSON(card, json);
        card.name = json.optString("name");
        card.from_id = json.optString("from_id");
        card.bookcount = json.optString("bookcount");
        if (withChannels) {
            JSONArray channels = json.optJSONArray("channels");
            if (channels != null) {
                for (int i = 0; i < channels.length(); i++) {
                    Channel channel = Channel.fromJSON(channels.optJSONObject(i));
                    if (Channel.isChannelValid(channel)) {
                        card.chnList.add(channel);
                    }
                }
            }
        }
        return card;
    }
}
