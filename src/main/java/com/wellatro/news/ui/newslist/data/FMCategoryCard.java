package com.wellatro.news.ui.newslist.data;

import android.text.TextUtils;

import com.wellatro.news.data.card.Card;

import org.json.JSONObject;

/**
 * A category of the FM (audio) pages, as the app configuration lists them: id, name and icon.
 */
public class FMCategoryCard extends Card {
    private static final long serialVersionUID = 1L;

    public String name;

    /**
     * Reads the category ("id", "name", "image") into this card; false for a null object or one
     * without id or name.
     */
    public boolean parse(JSONObject json) {
        if (json == null) {
            return false;
        }
        id = json.optString("id");
        name = json.optString("name");
        image = json.optString("image");
        return !TextUtils.isEmpty(id) && !TextUtils.isEmpty(name);
    }
}
