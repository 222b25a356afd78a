package com.torbedor.iReader.idea.bean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A note on a passage that has no highlight; it is uploaded as its own JSON object.
 */
public class ScaleNote extends BaseNote {

    /**
     * The note's start, end, summary and remark.
     */
    public JSONObject getJSONObject() {
        JSONObject json = new JSONObject();
        try {
            json.put("positionstart", positionS);
            json.put("positionend", positionE);
            json.put("summary", summary == null ? "" : summary);
            json.put("remark", remark == null ? "" : remark);
        } catch (JSONException e) {
            return json;
        }
        return json;
    }
}
