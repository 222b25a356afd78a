package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;

import org.json.JSONObject;

/**
 * A recommended theme shown with one image; a tap follows its display info action.
 */
public class ThemeRecommendSingleImageCard extends ContentCard {
    private static final long serialVersionUID = 1L;

    @Override
    public Card createFrom(@NonNull JSONObject json) {
        ThemeRecommendSingleImageCard card = new ThemeRecommendSingleImageCard();
        ContentCard.fromJSON(card, json);
        return card;
    }
}
