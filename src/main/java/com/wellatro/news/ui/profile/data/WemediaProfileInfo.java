/*
 * ProfileInfo for a self-media author whose name, avatar and VPlus come from a Channel parsed out
 * of wemedia_info. When that object is absent, they fall back to an empty string or 0. The author
 * is never followed, reports isWemedia and needs no follow state. The private constructor leaves
 * fromJSON as the only way to build one.
 */
package com.wellatro.news.ui.profile.data;

import com.wellatro.news.data.Channel;

import org.json.JSONObject;

import unnamed.ReviewState;

public class WemediaProfileInfo extends ProfileInfo {

    public Channel mWemediaInfo;

    private WemediaProfileInfo() {
        super(false);
    }

    /**
     * json is read without a null check. Scope and state come from the outer object, while the
     * channel category is copied from media_domain.
     */
    public static WemediaProfileInfo fromJSON(JSONObject json) {
        WemediaProfileInfo info = new WemediaProfileInfo();
        JSONObject wemediaJson = json.optJSONObject("wemedia_info");
        if (wemediaJson != null) {
            info.mWemediaInfo = Channel.fromJSON(wemediaJson);
            info.mWemediaInfo.category = wemediaJson.optString("media_domain");
        }
        info.scope = json.optString("profile_scope");
        info.state = json.optInt("state", ReviewState.defaultState());
        return info;
    }

    @Override
    public String getProfile() {
        return mWemediaInfo == null ? "" : mWemediaInfo.image;
    }

    @Override
    public String getName() {
        return mWemediaInfo == null ? "" : mWemediaInfo.name;
    }

    @Override
    public int getVPlus() {
        return mWemediaInfo == null ? 0 : mWemediaInfo.wemediaVPlus;
    }

    @Override
    public boolean hasFollowed() {
        return false;
    }

    @Override
    public boolean isWemedia() {
        return true;
    }

    @Override
    public boolean requireFollowState() {
        return false;
    }
}
