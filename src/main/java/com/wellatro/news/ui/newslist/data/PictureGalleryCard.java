package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.News;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A picture gallery: a news document whose content is a list of pictures with captions.
 */
public class PictureGalleryCard extends News {
    private static final long serialVersionUID = 1L;

    /** One picture of the gallery and its caption. */
    public static class ImageEntry implements Serializable {
        private static final long serialVersionUID = 1L;

        public String image;
        public String description;
    }

    public ImageEntry[] gallery_items;

    @Override
    public Card createFrom(@NonNull JSONObject json) {
        PictureGalleryCard card = new PictureGalleryCard();
        parseCardFields(json, card);
        return card;
    }

    @Override
    public PageType getPageType() {
        return PageType.PictureGallery;
    }

    /**
     * Fills the news fields and the gallery items ("gallery_items", each with "image" and
     * "description"; entries without an image are skipped).
     */
    public static void parseCardFields(JSONObject json, PictureGalleryCard card) {
        News.parseNewsFields(json, card);
        JSONArray items = json.optJSONArray("gallery_items");
        if (items != null) {
            List<ImageEntry> entries = new ArrayList<>(items.length());
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.optJSONObject(i);
                if (item != null && !item.optString("image").isEmpty()) {
                    ImageEntry entry = new ImageEntry();
                    entry.image = item.optString("image");
                    entry.description = item.optString("description");
                    entries.add(entry);
                }
            }
            card.gallery_items = entries.toArray(new ImageEntry[0]);
        }
    }
}
