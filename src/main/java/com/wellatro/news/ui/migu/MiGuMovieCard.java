/*
 * Parses a video-album JSON object into a movie card with a display score, cover, title, category,
 * year, country and play type, and exposes its uid as the favorite id. Both createFrom and the
 * static parentCard build a fresh card. ContentCard.fromJson fills the shared base fields first.
 * The album fields are then read partly from the top level and partly from the nested
 * "video_album_meta" object.
 */
package com.wellatro.news.ui.migu;

import android.support.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;

import org.json.JSONObject;

import unnamed.FavoriteIdHolder;

public class MiGuMovieCard extends ContentCard implements FavoriteIdHolder {
    public static final int PLAY_TYPE_H5 = 1;
    public static final int PLAY_TYPE_SDK = 2;
    public String videoType;
    public double score;
    public String docid;
    public String cover;
    public String description;
    public String title;
    public String videoAlbumCategory;
    public int year;
    public String country;
    public String category;
    public boolean removed;

    public int videoPlayType;

    public MiGuMovieCard() {
    }

    @Override
    public Card createFrom(@NonNull JSONObject json) {
        return parentCard(json);
    }

    public static Card parentCard(JSONObject json) {
        MiGuMovieCard card = new MiGuMovieCard();
        ContentCard.fromJson(card, json);
        if (json != null) {
            JSONObject meta = json.optJSONObject("video_album_meta");
            if (meta == null) {
                // A missing meta object is swapped for an empty one, so the reads below fall back
                // to their defaults (0 for scores and year, empty string for country) with no
                // further null checks.
                meta = new JSONObject();
            }
            double doubanSore = meta.optDouble("douban_score", 0);
            double mtimeScore = meta.optDouble("mtime_score", 0);
            double imdbScore = meta.optDouble("imdb_score", 0);
            double sourceScore = meta.optDouble("score", 0);
            // The shown score is the highest of the four ratings: douban 7.9, mtime 8.2, imdb
            // absent (0) and score 7.5 give 8.2. Because absent ratings count as 0, the result is
            // never negative.
            card.score = Math.max(Math.max(doubanSore, mtimeScore), Math.max(imdbScore, sourceScore));
            card.cover = json.optString("image");
            card.docid = json.optString("docid");
            card.title = json.optString("title");
            card.videoType = json.optString("video_type");
            card.videoAlbumCategory = json.optString("video_album_category");
            card.year = meta.optInt("year");
            card.country = meta.optString("country");
            card.category = json.optString("vsct");

            card.favoriteId = json.optString("uid");
            card.removed = json.optBoolean("removed");

            // Falls back to PLAY_TYPE_H5 (1) when the key is absent or not an int. PLAY_TYPE_SDK
            // (2) is the other value declared here.
            card.videoPlayType = json.optInt("video_play_type",PLAY_TYPE_H5);
            card.url = json.optString("url");
        }
        return card;
    }

    @Override
    public String getFavoriteId() {
        return favoriteId;
    }
}
