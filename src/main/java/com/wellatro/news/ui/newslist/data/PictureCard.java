/*
 * Parses a single-picture card: shared content fields, then the picture's pixel size, and reports
 * the beauty page type.
 */
package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;

import org.json.JSONObject;

/**
 * A single picture (the beauty channel): the image and its size.
 */
public class PictureCard extends ContentCard {
    private static final long serialVersionUID = 1L;

    public int width;
    public int height;

    @Override
    public Card createFrom(@NonNull JSONObject json) {
        PictureCard card = new PictureCard();
        ContentCard.fromJSON(card, json);
        // Width and height are 0 when missing or not numeric, so any aspect ratio derived from
        // them needs a zero check.
        card.width = json.optInt("width");
        card.height = json.optInt("height");
        return card;
    }

    @Override
    public PageType getPageType() {
        return PageType.Beauty;
    }
}
