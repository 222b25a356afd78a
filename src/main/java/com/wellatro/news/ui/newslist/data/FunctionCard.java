package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;

import org.json.JSONObject;

/**
 * A function entry card (talks, tools...): an image and a title; the display type picks the view.
 */
public class FunctionCard extends ContentCard {
    private static final long serialVersionUID = 1L;

    /** What the entry opens, e.g. "micro_talk". */
    public String action;
    /** The entry's instructions, shown beside its picture. */
    public String actionName;

    @Override
    public Card createFrom(@NonNull JSONObject json) {
        return fromJSON(json);
    }

    /** Returns null for a null object. */
    public static FunctionCard fromJSON(JSONObject json) {
        if (json == null) {
            return null;
        }
        FunctionCard card = new FunctionCard();
        ContentCard.fromJSON(card, json);
        card.action = json.optString("action");
        card.actionName = json.optString("action_name");
        return card;
    }
}
