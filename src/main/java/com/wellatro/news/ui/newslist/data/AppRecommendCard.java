package com.wellatro.news.ui.newslist.data;

import com.wellatro.news.data.card.ContentCard;

import org.json.JSONObject;

/**
 * A card that recommends apps. With display type 58, "appcard_type" picks the form: 1 four
 * pictures, 2 one picture.
 */
public class AppRecommendCard extends ContentCard {
    private static final long serialVersionUID = 1L;

    public int appcard_type;

    public static AppRecommendCard fromJson(JSONObject json) {
        AppRecommendCard card = new AppRecommendCard();
        ContentCard.fromJSON(card, json);
        card.appcard_type = json.optInt("appcard_type");
        return card;
    }
}
