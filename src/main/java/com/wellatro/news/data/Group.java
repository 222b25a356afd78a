package com.wellatro.news.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A group of channels (a top tab of the home screen): its ids, kind, colour and channels.
 */
public class Group implements Serializable {
    private static final long serialVersionUID = 1L;

    /** The video group. */
    public static final String FROMID_VIDEO = "g184";
    /** The short-video group. */
    public static final String FROMID_SHORTVIDEO = "g245";
    /** The "my" (profile) group. */
    public static final String FROMID_MY = "g401";
    /** Id of the groups the client builds itself, such as the stock corner. */
    public static final String FROMID_FAKE = "group_fake";

    public String id;
    public String fromId;
    public String name;
    public String type;
    public String grouptype;
    public String bgColor;
    /** The group's logo picture, shown in the top info bar. */
    public String logoUrl;
    public boolean docBookable;
    public List<Channel> channels = new ArrayList<>();

    /**
     * The group as JSON; with full the channels are listed too.
     */
    public JSONObject toJSON(boolean full) {
        JSONObject json = new JSONObject();
        try {
            json.put("id", id);
            json.put("fromId", fromId);
            json.put("name", name);
            json.put("type", type);
            json.put("grouptype", grouptype);
            json.put("bgcolor", bgColor);
            json.put("logo", logoUrl);
            json.put("doc_bookable", docBookable);
            if (full) {
                JSONArray array = new JSONArray();
                for (Channel channel : channels) {
                    JSONObject item = new JSONObject();
                    item.put("id", channel.id);
                    item.put("fromId", channel.fromId);
                    item.put("name", channel.name);
                    item.put("type", channel.type);
                    item.put("image", channel.image);
                    array.put(item);
                }
                json.put("channels", array);
            }
        } catch (JSONException ignored) {
            // put only fails for non-finite numbers, which a group does not hold
        }
        return json;
    }

    /**
     * Reads a group written by {@link #toJSON(boolean)}; returns null for a null object.
     */
    public static Group fromJSON(JSONObject json) {
        if (json == null) {
            return null;
        }
        Group group = new Group();
        group.id = json.optString("id");
        group.fromId = json.optString("fromId");
        group.name = json.optString("name");
        group.type = json.optString("type");
        group.grouptype = json.optString("grouptype");
        group.bgColor = json.optString("bgcolor");
        group.logoUrl = json.optString("logo");
        group.docBookable = json.optBoolean("doc_bookable");
        JSONArray array = json.optJSONArray("channels");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                if (item != null) {
                    group.channels.add(Channel.fromJSON(item));
                }
            }
        }
        return group;
    }
}
