/*
 * A picture gallery card with its author's ProfileInfo, built by fromJson, which createFrom also
 * uses.
 */
package com.wellatro.news.ui.profile.data;

import android.support.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.PictureGalleryCard;

import org.json.JSONObject;

import unnamed.ListItem2;
import unnamed.ProfileInfoParser;

public class ProfilePictureGalleryCard extends PictureGalleryCard implements ListItem2 {

    public ProfileInfo profileInfo;

    @Override
    public Card createFrom(@NonNull JSONObject jsonObject) {
        return fromJson(jsonObject);
    }

    public static ProfilePictureGalleryCard fromJson(JSONObject json) {
        ProfilePictureGalleryCard card = new ProfilePictureGalleryCard();
        parseCardFields(json, card);
        // A gallery with no items yields null before any author info is parsed, so an empty
        // gallery_items array produces no card.
        if (card.gallery_items == null || card.gallery_items.length < 1) return null;
        card.profileInfo = ProfileInfoParser.parse(card, json);
        return card;
    }

    @Override
    public ProfileInfo getProfileInfo() {
        return profileInfo;
    }
}
