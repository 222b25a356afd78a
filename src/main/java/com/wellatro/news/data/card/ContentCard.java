package com.wellatro.news.data.card;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A card that stands for a readable document: summary and images on top of the shared card fields,
 * and, once the document has been fetched, its whole JSON in {@link #fullJsonContent}.
 */
public class ContentCard extends Card {
    private static final long serialVersionUID = 1L;

    public String summary;
    public List<String> imageUrls = new ArrayList<>();
    public String coverImage;
    public List<String> coverImages = new ArrayList<>();
    /** JSON text of the full document; empty until the document itself was loaded. */
    public String fullJsonContent;
    public String source_channel;
    public String weMediaId;
    /** From id of the we-media account that published the document. */
    public String WeMediaFromId;
    public boolean auth;
    public int businesssType;
    public boolean isGov;
    /** Icon shown before the card's source. */
    public String tag_icon;

    /**
     * Fills the shared card fields and the content fields. A document that carries its "content"
     * keeps its whole JSON text in fullJsonContent.
     */
    public static void fromJSON(ContentCard card, JSONObject json) {
        if (card == null || json == null) {
            return;
        }
        Card.fromJson(card, json);
        card.summary = json.optString("summary");
        card.imageUrls = toList(json.optJSONArray("image_urls"));
        card.coverImages = toList(json.optJSONArray("cover_images"));
        card.coverImage = json.optString("cover_image", card.image);
        if (card.coverImages.isEmpty() && !card.imageUrls.isEmpty()) {
            card.coverImages.addAll(card.imageUrls);
        }
        card.source_channel = json.optString("source_channel");
        JSONObject weMedia = json.optJSONObject("wemedia_info");
        card.weMediaId = weMedia != null ? weMedia.optString("id") : json.optString("wemedia_id");
        card.WeMediaFromId = weMedia != null ? weMedia.optString("fromId") : "";
        card.auth = json.optBoolean("auth");
        card.businesssType = json.optInt("business_type");
        card.isGov = json.optBoolean("is_gov");
        card.tag_icon = json.optString("tag_icon");
        if (json.has("content")) {
            card.fullJsonContent = json.toString();
        }
    }

    /** Same as {@link #fromJSON(ContentCard, JSONObject)}. */
    public static void fromJson(ContentCard card, JSONObject json) {
        fromJSON(card, json);
    }

    private static List<String> toList(JSONArray array) {
        List<String> list = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                String value = array.optString(i);
                if (value != null && !value.isEmpty()) {
                    list.add(value);
                }
            }
        }
        return list;
    }

    /** Display types 4 and 5 are topics. */
    public boolean isTopic() {
        return displayType == 4 || displayType == 5;
    }

    public boolean isJoke() {
        return cTypeIs("joke");
    }

    /**
     * Reads the favorite columns the cursor holds (docid, title, date, source, image, counts, like,
     * url, types, summary) and returns how many were read.
     */
    public int readFromDB(Cursor c) {
        int read = 0;
        int index;
        if ((index = c.getColumnIndex("docid")) >= 0) {
            id = docid = c.getString(index);
            read++;
        }
        if ((index = c.getColumnIndex("title")) >= 0) {
            title = c.getString(index);
            read++;
        }
        if ((index = c.getColumnIndex("date")) >= 0) {
            date = c.getString(index);
            read++;
        }
        if ((index = c.getColumnIndex("source")) >= 0) {
            source = c.getString(index);
            read++;
        }
        if ((index = c.getColumnIndex("image")) >= 0) {
            image = c.getString(index);
            read++;
        }
        if ((index = c.getColumnIndex("comment_count")) >= 0) {
            commentCount = c.getInt(index);
            read++;
        }
        if ((index = c.getColumnIndex("like_count")) >= 0) {
            likeCount = c.getInt(index);
            read++;
        }
        if ((index = c.getColumnIndex("is_like")) >= 0) {
            isLike = c.getInt(index) != 0;
            read++;
        }
        if ((index = c.getColumnIndex("url")) >= 0) {
            url = c.getString(index);
            read++;
        }
        if ((index = c.getColumnIndex("mediaType")) >= 0) {
            mediaType = c.getInt(index);
            read++;
        }
        if ((index = c.getColumnIndex("dtype")) >= 0) {
            displayType = c.getInt(index);
            read++;
        }
        if ((index = c.getColumnIndex("summary")) >= 0) {
            summary = c.getString(index);
            read++;
        }
        return read;
    }
}
