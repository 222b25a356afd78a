package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;

import com.wellatro.news.data.card.Card;

import org.json.JSONObject;

/**
 * A yes-or-no question with the number of votes on each side; opened as a web page.
 */
public class PKCard extends Card {
    private static final long serialVersionUID = 1L;

    public int yesCount;
    public int noCount;
    public String summary;

    @Override
    public Card createFrom(@NonNull JSONObject json) {
        PKCard card = new PKCard();
        Card.fromJson(card, json);
        card.yesCount = json.optInt("yes_count");
        card.noCount = json.optInt("no_count");
        card.summary = json.optString("summary");
        return card;
    }
}
