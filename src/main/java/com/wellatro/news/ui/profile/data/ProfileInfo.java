/*
 * Author details for a profile-feed card, plus its review state and profile scope, parsed from
 * either a nested author_info layout or a flat layout. fromJSON picks the parser by whether
 * author_info is an object. Review queries wrap the stored state in ReviewState, and sharing,
 * favouriting and reading history are all allowed only after review passes. WemediaProfileInfo
 * overrides the identity accessors.
 */
package com.wellatro.news.ui.profile.data;

import com.wellatro.news.ui.newslist.data.UgcInfo;

import org.json.JSONObject;

import unnamed.ReviewState;
import unnamed.ReviewableCard;

public class ProfileInfo extends UgcInfo implements ReviewableCard {
    private static final long serialVersionUID = 1L;

    public static final String SCOPE_UGC = "ugc";

    /**
     * Set by the nested parser and by WemediaProfileInfo; the flat parser leaves it null, so
     * requireMoreOption is false for flat JSON.
     */
    protected String scope;
    protected int state = ReviewState.defaultState();

    public String feedId;

    /**
     * Fixed at construction: true when the following value is any non-zero int, false when it is 0
     * or missing.
     */
    private final boolean hasFollow;

    public ProfileInfo(boolean hasFollow) {
        this.hasFollow = hasFollow;
    }

    public static ProfileInfo fromJSON(JSONObject json) {
        if (json == null) {
            return null;
        }
        final ProfileInfo info;
        if (json.optJSONObject("author_info") != null) {
            info = _fromJSON(json);
        } else {
            info = _fromPreBcUnionJSON(json);
        }
        return info;
    }

    private static ProfileInfo _fromJSON(JSONObject json) {
        final JSONObject author = json.optJSONObject("author_info");
        ProfileInfo userInfo = new ProfileInfo(author.optInt("following", 0) != 0);
        userInfo.profile = author.optString("profile");
        userInfo.nikeName = author.optString("nickname");
        userInfo.utk = author.optString("utk");
        // State, scope and area come from the outer object, not from author_info.
        userInfo.state = json.optInt("state", ReviewState.defaultState());
        userInfo.scope = json.optString("profile_scope");
        userInfo.area = json.optString("area");
        return userInfo;
    }

    private static ProfileInfo _fromPreBcUnionJSON(JSONObject json) {
        ProfileInfo userInfo = new ProfileInfo(json.optInt("following", 0) != 0);
        userInfo.profile = json.optString("profile");
        userInfo.nikeName = json.optString("nickname");
        userInfo.utk = json.optString("utk");
        userInfo.state = json.optInt("state", ReviewState.defaultState());
        userInfo.area = json.optString("area");
        return userInfo;
    }

    public String getProfile() {
        return profile;
    }

    public String getName() {
        return nikeName;
    }

    public int getVPlus() {
        return 0;
    }

    public boolean hasFollowed() {
        return hasFollow;
    }

    public boolean isWemedia() {
        return false;
    }

    /**
     * True only when scope equals ugc, ignoring case.
     */
    public boolean requireMoreOption() {
        return SCOPE_UGC.equalsIgnoreCase(scope);
    }

    public boolean requireFollowState() {
        return true;
    }

    /**
     * A fresh ReviewState is built from the stored int on each query.
     */
    @Override
    public boolean isUnderReview() {
        return new ReviewState(state).isUnderReview();
    }

    @Override
    public boolean isPassReview() {
        return new ReviewState(state).isPassReview();
    }

    @Override
    public boolean isReviewFailed() {
        return new ReviewState(state).isReviewFailed();
    }

    public boolean isShareAllowed() {
        return isPassReview();
    }

    public boolean isFavoriteAllowed() {
        return isPassReview();
    }

    public boolean isReadingHistoryAllowed() {
        return isPassReview();
    }
}
