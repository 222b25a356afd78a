package com.wellatro.news.ui.newslist.data;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * A video that plays in the Youku app: its title, cover, duration, and the Youku page (h5) and
 * app link (urlAndroid) that open it.
 */
public class YoukuVideoCard implements Serializable {
    private static final long serialVersionUID = 1L;

    public String title;
    public String cover;
    /** Duration in seconds, as text. */
    public String duration;
    public String h5;
    public String urlAndroid;

    /** Returns null for a null object. */
    public static YoukuVideoCard fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        YoukuVideoCard card = new YoukuVideoCard();
        card.title = json.optString("title");
        card.cover = json.optString("cover");
        card.duration = json.optString("duration");
        card.h5 = json.optString("h5");
        card.urlAndroid = json.optString("url_android");
        return card;
    }
}
