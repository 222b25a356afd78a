package com.wellatro.news.favorite.content;

import org.json.JSONObject;

/**
 * One item of the user's favorites as the server lists it: the favorite's own id, the document it
 * points at, its title and image, its content type and owner, and whether it was removed from the
 * source or deleted from the favorites.
 */
public class Favorite {
    public String mFavoriteId;
    public String mSourceDocId;
    public String mTitle;
    public String mImage;
    public String mUrl;
    public String cType;
    public long mUserId;
    /** When the favorite was saved or last changed, in milliseconds. */
    public long mDate;
    /** The source content is gone; the favorite still stands. */
    public boolean isRemoved;
    protected boolean mDeleted;

    public static Favorite fromJson(JSONObject jo) {
        if (jo == null) {
            return null;
        }
        Favorite favorite = new Favorite();
        favorite.parse(jo);
        return favorite;
    }

    protected void parse(JSONObject jo) {
        mFavoriteId = jo.optString("uid");
        mSourceDocId = jo.optString("docid");
        mTitle = jo.optString("title");
        mImage = jo.optString("image");
        mUrl = jo.optString("url");
        cType = jo.optString("ctype");
        mUserId = jo.optLong("userid");
        mDate = jo.optLong("ts");
        isRemoved = jo.optBoolean("removed");
        mDeleted = jo.optBoolean("deleted");
    }

    /** The user deleted this favorite (a sync lists it so local copies can drop it). */
    public boolean isDeleted() {
        return mDeleted;
    }
}
