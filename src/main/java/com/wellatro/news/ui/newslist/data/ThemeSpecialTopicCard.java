package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.data.card.ThemeInfo;

import org.json.JSONObject;

/**
 * A special-topic card for a theme; shown as a square with the theme's cover and document count.
 */
public class ThemeSpecialTopicCard extends ContentCard {
    private static final long serialVersionUID = 1L;

    public ThemeInfo themeInfo;

    @Override
    public Card createFrom(@NonNull JSONObject json) {
        ThemeSpecialTopicCard card = new ThemeSpecialTopicCard();
        ContentCard.fromJSON(card, json);
        JSONObject info = json.optJSONObject("theme_info");
        if (info != null) {
            card.themeInfo = new Gson().fromJson(info.toString(), ThemeInfo.class);
        }
        return card;
    }
}
