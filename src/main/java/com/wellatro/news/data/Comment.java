/*
 * Maps one comment JSON object and its nested replies onto a serializable object. Gson fills the
 * fields by their annotated names, while fromJSON reads the same keys by hand with org.json opt
 * getters, so absent keys become "", 0 or false. fromJSON recurses into "replies" and links each
 * reply to the comment holding it. Those links are transient: Java serialization drops them and
 * Gson skips them, so only fromJSON sets them.
 */
package com.wellatro.news.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A comment on a document, or a reply: parent is the comment it answers and root the top comment
 * of its thread. The JSON names are the same for {@link #fromJSON(JSONObject)} and for Gson.
 */
public class Comment implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("comment_id")
    public String id;
    @SerializedName("comment")
    public String comment;
    @SerializedName("nickname")
    public String nickname;
    @SerializedName("profile")
    public String profileIcon;
    @SerializedName("utk")
    public String mCommentUtk;
    @SerializedName("createAt")
    public String date;
    @SerializedName("area")
    public String area;
    @SerializedName("type")
    public String type;
    @SerializedName("like")
    public int likeCount;
    @SerializedName("reply_n")
    public int commentCount;
    @SerializedName("hot_score1")
    public String hotScore1;
    @SerializedName("media_account_name")
    public String mediaAccoutName;
    @SerializedName("plus_v")
    public int plusV;
    @SerializedName("verified")
    public boolean verified;
    @SerializedName("is_followed")
    public boolean mbIsFollowed;
    @SerializedName("mine")
    public boolean mine;
    @SerializedName("show_author_logo")
    public boolean showAuthorLogo;
    @SerializedName("show_wemedia_logo")
    public boolean showWemediaLogo;
    @SerializedName("wonderful_type")
    public int wonderful_type;
    @SerializedName("has_more")
    public boolean hasMore;
    @SerializedName("replies")
    public List<Comment> replies;

    /**
     * Null after deserialization or a Gson read; set only for replies built by fromJSON.
     */
    public transient Comment parent;
    public transient Comment root;

    /**
     * Returns null for a null object or one without a comment id. Replies get this comment as
     * parent and root.
     */
    public static Comment fromJSON(JSONObject json) {
        if (json == null) {
            return null;
        }
        Comment c = new Comment();
        c.id = json.optString("comment_id");
        // optString yields "" for a missing key, so an object without comment_id is rejected here
        // instead of producing a comment with an empty id.
        if (c.id.isEmpty()) {
            return null;
        }
        c.comment = json.optString("comment");
        c.nickname = json.optString("nickname");
        c.profileIcon = json.optString("profile");
        c.mCommentUtk = json.optString("utk");
        c.date = json.optString("createAt");
        c.area = json.optString("area");
        c.type = json.optString("type");
        // optInt returns 0 when the key is absent, and org.json also coerces numeric strings, so
        // "like":"5" gives 5.
        c.likeCount = json.optInt("like");
        c.commentCount = json.optInt("reply_n");
        c.hotScore1 = json.optString("hot_score1");
        c.mediaAccoutName = json.optString("media_account_name");
        c.plusV = json.optInt("plus_v");
        c.verified = json.optBoolean("verified");
        c.mbIsFollowed = json.optBoolean("is_followed");
        c.mine = json.optBoolean("mine");
        c.showAuthorLogo = json.optBoolean("show_author_logo");
        c.showWemediaLogo = json.optBoolean("show_wemedia_logo");
        c.wonderful_type = json.optInt("wonderful_type");
        c.hasMore = json.optBoolean("has_more");
        // optJSONArray is null when the key is absent or not an array; replies then stays null
        // rather than empty, and callers must allow for that.
        JSONArray replies = json.optJSONArray("replies");
        if (replies != null) {
            // The list is sized to the array, but skipped entries make it shorter: three entries
            // with one lacking comment_id give two replies.
            c.replies = new ArrayList<>(replies.length());
            for (int i = 0; i < replies.length(); i++) {
                // A non-object entry gives null here, and fromJSON returns null for it, so the
                // check below drops it too.
                Comment reply = fromJSON(replies.optJSONObject(i));
                if (reply != null) {
                    reply.parent = c;
                    reply.root = c;
                    c.replies.add(reply);
                }
            }
        }
        return c;
    }
}
