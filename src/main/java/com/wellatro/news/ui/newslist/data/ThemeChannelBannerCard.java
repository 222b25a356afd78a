package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;

import org.json.JSONObject;

/**
 * The banner at the top of a theme channel: the day's recommended document.
 */
public class ThemeChannelBannerCard extends ContentCard {
    private static final long serialVersionUID = 1L;

    @Override
    public Card createFrom(@NonNull JSONObject json) {
        ThemeChannelBannerCard card = new ThemeChannelBannerCard();
        ContentCard.fromJSON(card, json);
        return card;
    }
}
