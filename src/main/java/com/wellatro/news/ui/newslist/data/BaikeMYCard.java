/*
 * Parses a medical encyclopedia card from JSON into nested serializable holders. createFrom fills
 * a new card's shared fields and top-level strings and builds one Expert per object in "experts".
 * It hands each object in "tabs" to parseTab, which fills a BaikeTab's name, type and url plus its
 * paragraph and video lists. Non-object entries of every array are skipped, and missing string
 * keys become empty strings.
 */
package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A medical encyclopedia card: an illness (title), the department that treats it, its source,
 * tabs of text or videos, and experts to consult.
 */
public class BaikeMYCard extends ContentCard {
    private static final long serialVersionUID = 1L;

    /** A doctor to consult. */
    public static class Expert implements Serializable {
        private static final long serialVersionUID = 1L;

        /**
         * createFrom reads every field with optString, so on a parsed card none of them is null.
         */
        public String name;
        public String headImage;
        public String position;
        public String hospital;
        public String department;
        public String link;
    }

    /** A paragraph of a text tab. */
    public static class BaikeContentItem implements Serializable {
        private static final long serialVersionUID = 1L;

        public String title;
        public String content;
    }

    /** A video of a video tab. */
    public static class BaikeVideoItem implements Serializable {
        private static final long serialVersionUID = 1L;

        public String title;
        public String image;
        public String link;
    }

    /** A tab of the card: type "video" lists videos, any other type paragraphs. */
    public static class BaikeTab implements Serializable {
        private static final long serialVersionUID = 1L;

        public String name;
        public String type;
        public String url;
        /**
         * Both lists start empty. parseTab fills each one from its own array whatever the tab's
         * type, so one tab can carry both.
         */
        public ArrayList<BaikeContentItem> contents = new ArrayList<>();
        public ArrayList<BaikeVideoItem> videos = new ArrayList<>();
    }

    public String department;
    public String fromName;
    public String mUrl;
    /**
     * Created empty, so a card without experts or tabs has empty lists rather than null.
     */
    public ArrayList<Expert> experts = new ArrayList<>();
    public ArrayList<BaikeTab> tabs = new ArrayList<>();

    @Override
    public Card createFrom(@NonNull JSONObject json) {
        // Built fresh, so the card createFrom is called on keeps its own values.
        BaikeMYCard card = new BaikeMYCard();
        ContentCard.fromJSON(card, json);
        card.department = json.optString("department");
        card.fromName = json.optString("from_name");
        card.mUrl = json.optString("url");
        // For {"experts":[{"name":"A"}, 3]} one Expert is added, with name "A" and every other
        // field "".
        JSONArray experts = json.optJSONArray("experts");
        if (experts != null) {
            for (int i = 0; i < experts.length(); i++) {
                JSONObject object = experts.optJSONObject(i);
                if (object != null) {
                    Expert expert = new Expert();
                    expert.name = object.optString("name");
                    expert.headImage = object.optString("head_image");
                    expert.position = object.optString("position");
                    expert.hospital = object.optString("hospital");
                    expert.department = object.optString("department");
                    expert.link = object.optString("link");
                    card.experts.add(expert);
                }
            }
        }
        // Tabs keep the order of the array, and parseTab handles each one independently.
        JSONArray tabs = json.optJSONArray("tabs");
        if (tabs != null) {
            for (int i = 0; i < tabs.length(); i++) {
                JSONObject object = tabs.optJSONObject(i);
                if (object != null) {
                    card.tabs.add(parseTab(object));
                }
            }
        }
        return card;
    }

    /**
     * Returns a tab even when the object has none of the expected keys; it then holds empty
     * strings and empty lists.
     */
    private static BaikeTab parseTab(JSONObject object) {
        BaikeTab tab = new BaikeTab();
        tab.name = object.optString("name");
        tab.type = object.optString("type");
        tab.url = object.optString("url");
        // A missing or non-array "contents" leaves the paragraph list empty.
        JSONArray contents = object.optJSONArray("contents");
        if (contents != null) {
            for (int j = 0; j < contents.length(); j++) {
                JSONObject item = contents.optJSONObject(j);
                if (item != null) {
                    BaikeContentItem content = new BaikeContentItem();
                    content.title = item.optString("title");
                    content.content = item.optString("content");
                    tab.contents.add(content);
                }
            }
        }
        // Read independently of "contents", with the same handling of missing arrays and
        // non-object items.
        JSONArray videos = object.optJSONArray("videos");
        if (videos != null) {
            for (int j = 0; j < videos.length(); j++) {
                JSONObject item = videos.optJSONObject(j);
                if (item != null) {
                    BaikeVideoItem video = new BaikeVideoItem();
                    video.title = item.optString("title");
                    video.image = item.optString("image");
                    video.link = item.optString("link");
                    tab.videos.add(video);
                }
            }
        }
        return tab;
    }
}
