/*
 * A live video card with its author's info, which may be a plain ProfileInfo or a
 * WemediaProfileInfo. fromJson reads card fields and then ProfileInfoParser; fromJsonPreBCUnion
 * reads the flat author layout first. Both fall back to cover_image when no cover was parsed, and
 * both set feedId to the card id. The author's type decides whether getUgcInfo or
 * getWeMediaChannel returns a value. copyContent takes the other card's author only when header
 * and footer are overwritten.
 */
package com.wellatro.news.ui.profile.data;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.UgcInfo;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;

import org.json.JSONObject;

import unnamed.ListItem2;
import unnamed.ProfileInfoParser;

public class ProfileVideoLiveCard extends VideoLiveCard implements ListItem2 {
    private static final long serialVersionUID = 1L;

    public ProfileInfo profileInfo;

    @Override
    public Card createFrom(@NonNull JSONObject jsonObject) {
        return fromJson(jsonObject);
    }

    public static ProfileVideoLiveCard fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }

        ProfileVideoLiveCard card = new ProfileVideoLiveCard();
        parseCardFields(json, card);

        // parseCardFields may leave the cover empty; the top-level cover_image then fills it.
        if (TextUtils.isEmpty(card.mCoverPicture)) {
            card.mCoverPicture = json.optString("cover_image");
        }
        card.profileInfo = ProfileInfoParser.parse(card, json);
        if (card.profileInfo != null) {
            card.profileInfo.feedId = card.id;
        }
        return card;
    }

    public static ProfileVideoLiveCard fromJsonPreBCUnion(JSONObject json) {
        if (json == null) {
            return null;
        }

        ProfileVideoLiveCard card = new ProfileVideoLiveCard();
        card.profileInfo = ProfileInfo.fromJSON(json);
        parseCardFields(json, card);

        if (TextUtils.isEmpty(card.mCoverPicture)) {
            card.mCoverPicture = json.optString("cover_image");
        }
        // profileInfo is non-null here because json is non-null.
        card.profileInfo.feedId = card.id;
        return card;
    }

    @Override
    public ProfileInfo getProfileInfo() {
        return profileInfo;
    }

    @Override
    public boolean isUnderReview() {
        return profileInfo.isUnderReview();
    }

    @Override
    public boolean isPassReview() {
        return profileInfo.isPassReview();
    }

    @Override
    public boolean isReviewFailed() {
        return profileInfo.isReviewFailed();
    }

    /**
     * A self-media author yields null here and its Channel from getWeMediaChannel; any other
     * author is returned as UgcInfo. At most one of the two methods returns a value.
     */
    @Override
    public UgcInfo getUgcInfo() {
        return profileInfo instanceof WemediaProfileInfo ? null : profileInfo;
    }

    @Override
    public Channel getWeMediaChannel() {
        return profileInfo instanceof WemediaProfileInfo ? ((WemediaProfileInfo) profileInfo).mWemediaInfo : null;
    }

    @Override
    public void copyContent(Card card, boolean overwriteHeaderAndFooter) {
        super.copyContent(card, overwriteHeaderAndFooter);
        // The author reference is shared, not copied. This happens only when the other card is of
        // this type and overwriteHeaderAndFooter is true.
        if (card instanceof ProfileVideoLiveCard) {
            ProfileVideoLiveCard otherCard = (ProfileVideoLiveCard) card;
            if (overwriteHeaderAndFooter) {
                this.profileInfo = otherCard.profileInfo;
            }
        }
    }
}
