/*
 * Parses a TV-channel JSON object into a card that holds the channel's schedule as ProgramInfo
 * entries, along with its uid as the favorite id and a removed flag. parentCard fills the base
 * ContentCard fields first. It then walks the "documents" array in order and appends one
 * ProgramInfo per object entry.
 */
package com.wellatro.news.ui.migu;

import android.support.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.FavoriteIdHolder;

public class MiguChannelCard extends ContentCard implements FavoriteIdHolder {
    public List<ProgramInfo> programInfoList = new ArrayList<>();

    public boolean removed;

    @Override
    public Card createFrom(@NonNull JSONObject json) {
        return parentCard(json);
    }

    public static Card parentCard(JSONObject json) {
        MiguChannelCard card = new MiguChannelCard();
        ContentCard.fromJson(card, json);
        if(json != null){
            JSONArray documents = json.optJSONArray("documents");
            if (documents != null) {
                for (int i = 0; i < documents.length(); i++) {
                    JSONObject document = documents.optJSONObject(i);
                    // Entries that are not JSON objects are skipped, so the list can be shorter
                    // than the array. It stays empty when "documents" is missing.
                    if(document != null){
                        ProgramInfo info = new ProgramInfo();
                        info.startTime = document.optLong("start_date");
                        info.endTime = document.optLong("end_date");
                        info.programTitle = document.optString("title");
                        card.programInfoList.add(info);
                    }
                }
            }
            card.favoriteId = json.optString("uid");
            card.removed = json.optBoolean("removed");
        }
        return card;
    }

    @Override
    public String getFavoriteId() {
        return favoriteId;
    }

    /**
     * One schedule slot. The start and end times are raw longs taken from start_date and end_date,
     * and read as 0 when missing.
     */
    public static class ProgramInfo implements Serializable {
        public String programTitle;
        public long startTime;
        public long endTime;
    }
}
