package com.wellatro.news.ui.newslist.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A button under a Maoyan movie card: its id (reported on click), name and the link it opens.
 */
public class MaoyanButton implements Serializable {
    private static final long serialVersionUID = 1L;

    public String buttonId;
    public String name;
    public String link;

    /** The buttons of a "buttons" array; entries that are not objects are skipped. */
    static List<MaoyanButton> listFrom(JSONArray array) {
        List<MaoyanButton> buttons = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.optJSONObject(i);
                if (object != null) {
                    MaoyanButton button = new MaoyanButton();
                    button.buttonId = object.optString("id");
                    button.name = object.optString("name");
                    button.link = object.optString("link");
                    buttons.add(button);
                }
            }
        }
        return buttons;
    }
}
