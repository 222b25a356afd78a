package com.wellatro.news.ui.follow;

import org.json.JSONObject;

import java.io.Serializable;

/** A user the user follows or is followed by: the user's token, id, nickname and profile picture. */
public class UserFriend implements Serializable {

    public String mUtk;
    public String mUserId;
    public String mNickName;
    public String mProfile;
    /** How the user is related: 1 followed by the user. */
    public int mType;

    /** Reads "utk", "userid", "nickname" and "profile"; type tells how the user is related. */
    public static UserFriend fromJson(JSONObject json, int type) {
        UserFriend friend = new UserFriend();
        if (json != null) {
            friend.mUtk = json.optString("utk");
            friend.mUserId = json.optString("userid");
            friend.mNickName = json.optString("nickname");
            friend.mProfile = json.optString("profile");
        }
        friend.mType = type;
        return friend;
    }
}
