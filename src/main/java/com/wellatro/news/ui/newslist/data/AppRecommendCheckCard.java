package com.wellatro.news.ui.newslist.data;

import com.wellatro.news.data.card.ContentCard;

import org.json.JSONObject;

/**
 * A card that recommends apps to check (display types 59 and 60, the latter with a red icon).
 */
public class AppRecommendCheckCard extends ContentCard {
    private static final long serialVersionUID = 1L;

    public static AppRecommendCheckCard fromJson(JSONObject json) {
        AppRecommendCheckCard card = new AppRecommendCheckCard();
        ContentCard.fromJSON(card, json);
        return card;
    }
}
