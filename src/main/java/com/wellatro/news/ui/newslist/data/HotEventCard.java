package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;

import org.json.JSONObject;

/**
 * A hot-event card. A tap opens its url, or the article specialJumpDocid when the card names one.
 */
public class HotEventCard extends ContentCard {
    private static final long serialVersionUID = 1L;

    public String specialJumpDocid;

    @Override
    public Card createFrom(@NonNull JSONObject json) {
        return fromJSON(json);
    }

    /** Returns null for a null object. */
    public static HotEventCard fromJSON(JSONObject json) {
        if (json == null) {
            return null;
        }
        HotEventCard card = new HotEventCard();
        ContentCard.fromJSON(card, json);
        card.specialJumpDocid = json.optString("special_jump_docid");
        return card;
    }
}
