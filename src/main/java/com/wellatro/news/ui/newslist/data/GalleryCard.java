package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ComplexListCard;
import com.wellatro.news.data.card.ContentCard;

import org.json.JSONObject;

/**
 * A gallery of pictures in the feed, each picture a sub-card that opens its own document.
 */
public class GalleryCard extends ComplexListCard<Card> {
    private static final long serialVersionUID = 1L;

    @Override
    public Card createFrom(@NonNull JSONObject json) {
        return fromJSON(json);
    }

    /** Returns null for a null object. */
    public static GalleryCard fromJSON(JSONObject json) {
        if (json == null) {
            return null;
        }
        GalleryCard card = new GalleryCard();
        ContentCard.fromJSON(card, json);
        card.contentArray = json.optJSONArray("documents");
        card.parseContentCards();
        return card;
    }

    @Override
    public void parseContentCard(Card card, int index) {
        contentList.add(card);
    }

    /** The picture sub-card at the index; null when there is none. */
    public Card getSubImageCard(int index) {
        return index >= 0 && index < size() ? contentList.get(index) : null;
    }
}
