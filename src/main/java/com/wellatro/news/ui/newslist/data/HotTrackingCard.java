package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.data.card.News;

import org.json.JSONObject;

/**
 * A hot-tracking card: a story followed over time, shown through the article in "doc_info".
 * Subclasses add the items they list (standpoints, timeline).
 */
public class HotTrackingCard extends ContentCard {
    private static final long serialVersionUID = 1L;

    /** The tracked article, with the pictures and play count of its vertical (short video) form. */
    public static class DocInfo extends News {
        private static final long serialVersionUID = 1L;

        public String banner_vertical_media;
        public String vineTopicPlayNumDesc;

        static DocInfo fromJson(JSONObject json) {
            if (json == null) {
                return null;
            }
            DocInfo info = new DocInfo();
            News.parseNewsFields(json, info);
            info.banner_vertical_media = json.optString("banner_vertical_media");
            info.vineTopicPlayNumDesc = json.optString("vine_topic_play_num_desc");
            return info;
        }
    }

    private DocInfo docInfo;
    private int currentIndex;

    /**
     * Fills this card's content fields and its doc info, and returns this card.
     */
    @Override
    public Card createFrom(@NonNull JSONObject jsonObject) {
        ContentCard.fromJSON(this, jsonObject);
        docInfo = DocInfo.fromJson(jsonObject.optJSONObject("doc_info"));
        currentIndex = jsonObject.optInt("current_index");
        return this;
    }

    /** The tracked article; null when the JSON had none. */
    public DocInfo getDocInfo() {
        return docInfo;
    }

    /**
     * Index of the item shown first, kept within the items (0 when there are none).
     */
    public int getCurrentIndex() {
        int count = getItemCount();
        if (count == 0 || currentIndex < 0) {
            return 0;
        }
        return currentIndex % count;
    }

    /**
     * Moves the current index to the next item, back to the first after the last; the card rows
     * call it each time they switch to the next item.
     */
    public void moveToNext() {
        int count = getItemCount();
        currentIndex = count == 0 ? 0 : (getCurrentIndex() + 1) % count;
    }

    /** Number of items the card lists; none here. */
    protected int getItemCount() {
        return 0;
    }
}
