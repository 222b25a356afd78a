/*
 * Parses a song card: the shared Card fields first, then album, cover and play URL, each an empty
 * string when its key is missing.
 */
package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;

import com.wellatro.news.data.card.Card;

import org.json.JSONObject;

/**
 * A song: title, album, cover and the URL it plays from.
 */
public class MusicItemCard extends Card {
    private static final long serialVersionUID = 1L;

    public String album;
    public String imageUrl;
    public String musicUrl;

    @Override
    public Card createFrom(@NonNull JSONObject json) {
        MusicItemCard card = new MusicItemCard();
        Card.fromJson(card, json);
        card.album = json.optString("album");
        // Falls back to card.image as it stands after Card.fromJson when "image_url" is absent, so
        // this line must stay after that call.
        card.imageUrl = json.optString("image_url", card.image);
        card.musicUrl = json.optString("music_url");
        return card;
    }
}
