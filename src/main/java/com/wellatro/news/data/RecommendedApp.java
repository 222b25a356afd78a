package com.wellatro.news.data;

import android.text.TextUtils;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * An app the recommendation page lists: its name, one line about it, its icon and the link that
 * installs or opens it. Two apps are equal when all four are.
 */
public class RecommendedApp implements Serializable {
    private static final long serialVersionUID = 1L;

    public String name;
    public String description;
    public String icon;
    public String link;

    public static RecommendedApp fromJSON(JSONObject json) {
        RecommendedApp app = new RecommendedApp();
        app.name = json.optString("name");
        app.description = json.optString("description");
        app.icon = json.optString("icon");
        app.link = json.optString("link");
        return app;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RecommendedApp)) {
            return false;
        }
        RecommendedApp other = (RecommendedApp) o;
        return TextUtils.equals(name, other.name) && TextUtils.equals(description, other.description)
                && TextUtils.equals(icon, other.icon) && TextUtils.equals(link, other.link);
    }

    @Override
    public int hashCode() {
        return (name == null ? 0 : name.hashCode()) * 31 + (link == null ? 0 : link.hashCode());
    }
}
