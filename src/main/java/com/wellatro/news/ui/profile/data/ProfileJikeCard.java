/*
 * A JikeCard carrying its author's ProfileInfo, with two parsers. fromJson handles the current
 * layout: card fields, then ProfileInfoParser, with feedId set to the UGC id. fromJsonPreBCUnion
 * handles the flat layout read by ProfileInfo.fromJSON. Review queries delegate to the author
 * info, and a card without it counts as passed, neither under review nor failed.
 */
package com.wellatro.news.ui.profile.data;

import android.support.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.JikeCard;

import org.json.JSONObject;

import unnamed.ListItem2;
import unnamed.ProfileInfoParser;
import unnamed.ReviewableCard;

public class ProfileJikeCard extends JikeCard implements ReviewableCard, ListItem2 {
    private static final long serialVersionUID = 1L;

    public ProfileInfo profileInfo;

    @Override
    public Card createFrom(@NonNull JSONObject jsonObject) {
        return fromJSON(jsonObject);
    }

    public static ProfileJikeCard fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        ProfileJikeCard card = new ProfileJikeCard();
        parseCardFields(json, card);
        card.profileInfo = ProfileInfoParser.parse(card, json);
        // The parser's result is checked before feedId is set on it.
        if (card.profileInfo != null) {
            card.profileInfo.feedId = card.getUgcId();
        }
        return card;
    }

    public static ProfileJikeCard fromJsonPreBCUnion(JSONObject json) {
        if (json == null) {
            return null;
        }
        ProfileJikeCard card = new ProfileJikeCard();
        JikeCard.fromJSON(card, json);
        // json is non-null here, so ProfileInfo.fromJSON returns an object.
        card.profileInfo = ProfileInfo.fromJSON(json);
        return card;
    }

    @Override
    public ProfileInfo getProfileInfo() {
        return profileInfo;
    }

    @Override
    public boolean isUnderReview() {
        return profileInfo != null && profileInfo.isUnderReview();
    }

    @Override
    public boolean isPassReview() {
        return profileInfo == null || profileInfo.isPassReview();
    }

    @Override
    public boolean isReviewFailed() {
        return profileInfo != null && profileInfo.isReviewFailed();
    }
}
