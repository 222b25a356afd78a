package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;

import org.json.JSONObject;

/**
 * A big promotion card (dtype 120): a header, a content picture and a floating icon; a tap opens
 * jumpUrl.
 */
public class YoBigNewsCard extends ContentCard {
    private static final long serialVersionUID = 1L;

    public String headerImgUrl;
    public String contentImgUrl;
    public String floatIconUrl;
    public String jumpUrl;

    @Override
    public Card createFrom(@NonNull JSONObject json) {
        return fromJson(json);
    }

    /** Returns null for a null object. */
    public static YoBigNewsCard fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        YoBigNewsCard card = new YoBigNewsCard();
        ContentCard.fromJSON(card, json);
        card.headerImgUrl = json.optString("header_img_url");
        card.contentImgUrl = json.optString("content_img_url");
        card.floatIconUrl = json.optString("float_icon_url");
        card.jumpUrl = json.optString("jump_url");
        return card;
    }
}
