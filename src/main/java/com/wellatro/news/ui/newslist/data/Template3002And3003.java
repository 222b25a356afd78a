/*
 * Parses a 3002-family template: the common fields and summary through Template3XBaseInfo.parse,
 * then every entry of "images" into a list.
 */
package com.wellatro.news.ui.newslist.data;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Related-news templates 3002 to 3004 (told apart by template): a title with a row of images.
 */
public class Template3002And3003 extends Template3XBaseInfo {
    private static final long serialVersionUID = 1L;

    public final List<String> images = new ArrayList<>();

    public static Template3002And3003 fromJson(JSONObject json) {
        Template3002And3003 card = new Template3002And3003();
        parse(card, json);
        JSONArray array = json.optJSONArray("images");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                // Each slot is added as optString's text, empty when absent, so images keeps one
                // entry per array slot, empty ones included.
                card.images.add(array.optString(i));
            }
        }
        return card;
    }
}
