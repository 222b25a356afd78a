package com.wellatro.news.data.card;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * A link appended after a card title: its text, the colour it is drawn in, and the action it opens.
 */
public class HyperLink implements Serializable {
    private static final long serialVersionUID = 1L;

    public String text;
    public String color;
    public String action;
    public String actionParams;

    /**
     * Returns null for a null object or one without text.
     */
    public static HyperLink fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        HyperLink link = new HyperLink();
        link.text = json.optString("text");
        if (link.text.isEmpty()) {
            return null;
        }
        link.color = json.optString("color");
        link.action = json.optString("action");
        JSONObject params = json.optJSONObject("actionParams");
        link.actionParams = params != null ? params.toString() : json.optString("actionParams");
        return link;
    }
}
