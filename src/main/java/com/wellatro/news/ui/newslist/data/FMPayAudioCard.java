package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;

import org.json.JSONObject;

/**
 * A paid FM audio: as a feed card, and as one record of the user's purchases (order number, date,
 * price, order state).
 */
public class FMPayAudioCard extends ContentCard {
    private static final long serialVersionUID = 1L;

    public String audioSrc;
    public String briefInfo;
    public String orderNumber;
    /** Shown as it is, e.g. "1.5元". */
    public String price;
    public String purchaseDate;
    /** 2 for a paid order. */
    public int state;

    @Override
    public Card createFrom(@NonNull JSONObject json) {
        FMPayAudioCard card = new FMPayAudioCard();
        ContentCard.fromJSON(card, json);
        card.audioSrc = json.optString("audio_src");
        card.briefInfo = json.optString("summary");
        return card;
    }
}
