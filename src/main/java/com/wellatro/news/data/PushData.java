package com.wellatro.news.data;

import android.os.Bundle;

import com.wellatro.news.data.message.PushMeta;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A push message: what it opens (rtype and rid, e.g. "news" and a document id), the text shown in
 * the notification, its template, and the push meta reported along with it.
 */
public class PushData implements Serializable {
    private static final long serialVersionUID = 1L;

    public String rid;
    public String rtype;
    public String title;
    public String desc;
    public String fromId;
    public String img_url;
    public String extra;
    public String content_position;
    public int template;
    public int titleSn;
    public boolean hasSound = true;
    /** A pass-through message builds its notification in the app. */
    public boolean pass_through;
    public PushMeta meta;
    /** The push service the message came from ("getui", "umeng"...). */
    public String source;

    /**
     * Returns null for a null object or one that names no target (rid).
     */
    public static PushData fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        PushData data = new PushData();
        data.rid = json.optString("rid");
        if (data.rid.isEmpty()) {
            return null;
        }
        data.rtype = json.optString("rtype");
        data.title = json.optString("title");
        data.desc = json.optString("desc");
        data.fromId = json.optString("fromId");
        data.img_url = json.optString("img_url");
        JSONObject extra = json.optJSONObject("extra");
        data.extra = extra != null ? extra.toString() : json.optString("extra");
        data.content_position = json.optString("content_position");
        data.template = json.optInt("template");
        data.titleSn = json.optInt("title_sn");
        data.hasSound = json.optBoolean("sound", true);
        data.pass_through = json.optBoolean("pass_through");
        data.meta = PushMeta.fromJson(json);
        return data;
    }

    /**
     * Reads a push that a push service delivered in an intent: its payload is the JSON text under
     * "payload". Returns null when the bundle has no readable payload.
     */
    public static PushData fromBundle(Bundle bundle, String source) {
        if (bundle == null) {
            return null;
        }
        String payload = bundle.getString("payload");
        if (payload == null || payload.isEmpty()) {
            return null;
        }
        try {
            PushData data = fromJson(new JSONObject(payload));
            if (data != null) {
                data.source = source;
            }
            return data;
        } catch (JSONException e) {
            return null;
        }
    }

    @Override
    public String toString() {
        return "PushData{rid=" + rid + ", rtype=" + rtype + ", title=" + title + ", template=" + template
                + ", source=" + source + "}";
    }
}
