package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;

import org.json.JSONObject;

/**
 * TODO-r3media
 */
public class XiMaFMCard extends ContentCard {
    private static final long serialVersionUID = 1L;

    @Override
    public Card createFrom(@NonNull JSONObject json) {
        XiMaFMCard card = new XiMaFMCard();
        ContentCard.fromJSON(card, json);
        return card;
    }
}
