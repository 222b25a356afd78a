package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.CardParser;

/**
 * A followed we-media account with its latest documents, the time it last updated and how many
 * updates the user has not seen.
 */
public class WeMediaCard extends Card {
    private static final long serialVersionUID = 1L;

    public Channel mChannel;
    public List<Card> mCardsList = new ArrayList<>();
    public long mUpdateTimeStamp;
    public int mRefreshCount;

    @Override
    public Card createFrom(@NonNull JSONObject json) {
        return fromJson(json);
    }

    /**
     * Reads the channel from the object itself and its documents from "documents". Returns null
     * for a null object or a channel without a from id.
     */
    public static WeMediaCard fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        WeMediaCard card = new WeMediaCard();
        Card.fromJson(card, json);
        card.mChannel = Channel.fromJSON(json);
        if (card.mChannel.fromId == null || card.mChannel.fromId.isEmpty()) {
            return null;
        }
        card.mRefreshCount = json.optInt("refresh_count");
        JSONArray documents = json.optJSONArray("documents");
        if (documents != null) {
            for (int i = 0; i < documents.length(); i++) {
                JSONObject object = documents.optJSONObject(i);
                Card doc = object != null ? CardParser.parse(object) : null;
                if (doc != null) {
                    card.mCardsList.add(doc);
                }
            }
        }
        return card;
    }
}
