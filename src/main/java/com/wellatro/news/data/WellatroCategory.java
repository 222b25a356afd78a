package com.wellatro.news.data;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * A category of the we-media directory: its id and name.
 */
public class WellatroCategory implements Serializable {
    private static final long serialVersionUID = 1L;

    private String categoryId;
    private String categoryName;

    /**
     * Reads a first-level category ("id" and "name"); returns null for a null object.
     */
    public static WellatroCategory firstFormJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        WellatroCategory category = new WellatroCategory();
        category.categoryId = json.optString("id");
        category.categoryName = json.optString("name");
        return category;
    }

    public String getCategoryName() {
        return categoryName;
    }
}
