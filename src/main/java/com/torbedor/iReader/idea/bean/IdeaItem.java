package com.torbedor.iReader.idea.bean;

import org.json.JSONObject;

/**
 * One row of a notes list: its kind of row (2 and 3 are notes that open their bookmark, 6 asks
 * for a reload) and the note it shows.
 */
public class IdeaItem {
    private final int uiType;
    public final JSONObject data;

    public IdeaItem(int uiType, JSONObject data) {
        this.uiType = uiType;
        this.data = data;
    }

    public int getUIType() {
        return uiType;
    }
}
