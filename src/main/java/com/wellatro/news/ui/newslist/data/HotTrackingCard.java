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

    /**
     * Fills this card's content fields and its doc info, and returns this card.
     */
    @Override
    public Card createFrom(@NonNull JSONObject jsonObject) {
        ContentCard.fromJSON(this, jsonObject);
        docInfo = DocInfo.fromJson(jsonObject.optJSONObject("doc_info"));
        return this;
    }

    /** The tracked article; null when the JSON had none. */
    public DocInfo getDocInfo() {
        return docInfo;
    }

    /** Number of items the card lists; none here. */
    protected int getItemCount() {
        return 0;
    }
}
