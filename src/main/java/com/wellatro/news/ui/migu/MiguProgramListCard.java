/*
 * Builds a programme list card from a "documents" array, keeping at most MAX_SHOWCOUNT programme
 * cards. It also records a current-time label from "description" and a timestamp from
 * "start_date_time". fromJson sets contentArray and a new contentList before calling the inherited
 * parseContentCards, because parseContentCard appends into contentList.
 */
package com.wellatro.news.ui.migu;

import android.support.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ComplexListCard;

import java.util.ArrayList;

import org.json.JSONObject;

public class MiguProgramListCard extends ComplexListCard {
    public String currentTime;
    public long currentMillsTime;
    private static final int MAX_SHOWCOUNT = 5;

    @Override
    public Card createFrom(@NonNull JSONObject json) {
        return fromJson(json);
    }

    private Card fromJson(JSONObject json){
        if (json == null) {
            return null;
        }
        MiguProgramListCard card = new MiguProgramListCard();
        Card.fromJson(card, json);
        // Contents
        card.contentArray = json.optJSONArray("documents");
        card.contentList = new ArrayList<>();
        card.parseContentCards();

        card.currentTime = json.optString("description");
        card.currentMillsTime = json.optLong("start_date_time");
        return card;
    }

    @Override
    public void parseContentCard(Card card, int index) {
        // Entries whose index is MAX_SHOWCOUNT (5) or higher are dropped. Entries that pass are
        // appended to the end regardless of their index.
        if(index < MAX_SHOWCOUNT){
            if (card instanceof MiguProgramCard) {
                contentList.add((MiguProgramCard) card);
            }
        }
    }

    @Override
    public boolean canShowCard() {
        return contentList.size() > 0;
    }
}
