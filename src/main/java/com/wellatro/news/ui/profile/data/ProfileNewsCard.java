/*
 * A News card with its author's ProfileInfo attached. fromJson fills the News fields and then the
 * author info, and createFrom routes Card parsing through it.
 */
package com.wellatro.news.ui.profile.data;

import android.support.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.News;

import org.json.JSONObject;

import unnamed.ListItem2;
import unnamed.ProfileInfoParser;

public class ProfileNewsCard extends News implements ListItem2 {

    public ProfileInfo profileInfo;

    @Override
    public Card createFrom(@NonNull JSONObject jsonObject) {
        return fromJson(jsonObject);
    }

    public static ProfileNewsCard fromJson(JSONObject json) {
        ProfileNewsCard card = new ProfileNewsCard();
        News.parseNewsFields(json, card);
        card.profileInfo = ProfileInfoParser.parse(card, json);
        return card;
    }

    @Override
    public ProfileInfo getProfileInfo() {
        return profileInfo;
    }
}
