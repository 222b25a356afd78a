/*
 * Parses a gallery card: createFrom delegates to the static fromJson, which fills a new card
 * through ContentCard.fromJSON and then turns each object of the items array into a GalleryItem
 * with its id, title, image and url, in array order.
 */
package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A gallery card of display type 91: a row of items, each with its own picture and link.
 */
public class YoGalleryCard extends ContentCard {
    private static final long serialVersionUID = 1L;

    /** One item of the gallery. */
    public static class GalleryItem implements Serializable {
        private static final long serialVersionUID = 1L;

        public String id;
        public String title;
        public String image;
        public String url;
    }

    /**
     * Starts empty for each card, so fromJson only appends to it.
     */
    public List<GalleryItem> items = new ArrayList<>();

    @Override
    public Card createFrom(@NonNull JSONObject json) {
        return fromJson(json);
    }

    /** Returns null for a null object. */
    public static YoGalleryCard fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        YoGalleryCard card = new YoGalleryCard();
        ContentCard.fromJSON(card, json);
        JSONArray array = json.optJSONArray("items");
        // A missing or non-array items key leaves the list empty rather than failing.
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.optJSONObject(i);
                // Entries that are not objects are skipped: three entries with one number among
                // them give two items.
                if (object != null) {
                    GalleryItem item = new GalleryItem();
                    item.id = object.optString("id");
                    item.title = object.optString("title");
                    item.image = object.optString("image");
                    item.url = object.optString("url");
                    card.items.add(item);
                }
            }
        }
        return card;
    }
}
