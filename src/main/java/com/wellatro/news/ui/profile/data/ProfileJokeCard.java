/*
 * A JokeCard carrying its author's ProfileInfo, parsed in one of two ways. fromJson reads the card
 * and then the author via ProfileInfoParser, tying feedId to the UGC id. fromJsonPreBCUnion reads
 * the flat author layout and ties feedId to the card id. Review queries treat a missing author as
 * passed.
 */
package com.wellatro.news.ui.profile.data;

import android.support.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.JokeCard;

import org.json.JSONObject;

import unnamed.ListItem2;
import unnamed.ProfileInfoParser;
import unnamed.ReviewableCard;

public class ProfileJokeCard extends JokeCard implements ReviewableCard, ListItem2 {
    private static final long serialVersionUID = 1L;

    public ProfileInfo profileInfo;

    @Override
    public Card createFrom(@NonNull JSONObject jsonObject) {
        return fromJSON(jsonObject);
    }

    public static ProfileJokeCard fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        ProfileJokeCard card = new ProfileJokeCard();
        // Card fields are filled before feedId is taken from the card.
        fromJSON(card, json);
        card.profileInfo = ProfileInfoParser.parse(card, json);
        if (card.profileInfo != null) {
            card.profileInfo.feedId = card.getUgcId();
        }
        return card;
    }

    public static ProfileJokeCard fromJsonPreBCUnion(JSONObject json) {
        if (json == null) {
            return null;
        }
        ProfileJokeCard card = new ProfileJokeCard();
        card.profileInfo = ProfileInfo.fromJSON(json);
        fromJSON(card, json);
        // With non-null json the flat parser always returns an object, so feedId is set without a
        // check; fromJSON has already filled id.
        card.profileInfo.feedId = card.id;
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
