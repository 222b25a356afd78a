package com.wellatro.news.ui.newslist.data;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * One stock index of a stock index card: its name, and the channel (from id, type) that opens it.
 */
public class StockIndexItem implements Serializable {
    private static final long serialVersionUID = 1L;

    public String name;
    public String fromId;
    public String type;

    /** Null for a null object. */
    public static StockIndexItem fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        StockIndexItem item = new StockIndexItem();
        item.name = json.optString("name");
        item.fromId = json.optString("fromId");
        item.type = json.optString("type");
        return item;
    }
}
