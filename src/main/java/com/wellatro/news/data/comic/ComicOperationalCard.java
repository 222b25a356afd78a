package com.wellatro.news.data.comic;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ComplexListCard;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A group of albums the comic channel shows under one title, read from "documents".
 */
public class ComicOperationalCard extends ComplexListCard<ComicAlbum> {

    @Override
    public Card createFrom(@NonNull JSONObject json) {
        return fromJSON(json);
    }

    /**
     * Returns null only for a null json; the albums that do not parse are left out.
     */
    @Nullable
    public static ComicOperationalCard fromJSON(JSONObject json) {
        if (json == null) {
            return null;
        }
        ComicOperationalCard card = new ComicOperationalCard();
        fromJSON(card, json);
        JSONArray documents = json.optJSONArray("documents");
        if (documents != null) {
            for (int i = 0; i < documents.length(); i++) {
                ComicAlbum album = ComicAlbum.fromJSON(documents.optJSONObject(i));
                if (album != null) {
                    album.parentCard = card;
                    card.contentList.add(album);
                }
            }
        }
        return card;
    }

    @Override
    public void parseContentCard(Card card, int index) {
        if (card instanceof ComicAlbum) {
            contentList.add((ComicAlbum) card);
        }
    }
}
