package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;

import org.json.JSONObject;

/**
 * The search entry of the FM channel: a tap opens the FM search.
 */
public class XiMaFMSearchCard extends ContentCard {
    private static final long serialVersionUID = 1L;

    @Override
    public Card createFrom(@NonNull JSONObject json) {
        XiMaFMSearchCard card = new XiMaFMSearchCard();
        ContentCard.fromJSON(card, json);
        return card;
    }
}
