/*
 * Builds comic albums from server JSON: the shared card and content fields are filled first, then
 * the album's own fields, covers, tags, source app and its first and newest chapters. A single
 * empty album, created once, stands for "no album yet" and is recognised by identity. Whether the
 * album is finished is kept private and read only through isAlbumFinished.
 */
package com.wellatro.news.data.comic;

import android.support.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A comic album (cType "comic"): covers, author, tags, popularity, where it comes from and its
 * first and newest chapters.
 */
public class ComicAlbum extends ContentCard {
    private static final long serialVersionUID = 1L;

    /**
     * Created empty when the class loads and shared by every caller; isDummy compares references,
     * so an album parsed with equal, empty fields is still not the dummy.
     */
    private static final ComicAlbum DUMMY = new ComicAlbum();

    public String albumId;
    public String coverH;
    public String coverV;
    public String authorInfo;
    public List<String> albumTags = new ArrayList<>();
    public String popularity;
    public String updateTime;
    public String fromAppName;
    public String fromIcon;
    public String fromAction;
    public String channelName;
    public ComicChapter firstChapter;
    public ComicChapter newestChapter;
    public boolean isRemoved;

    private boolean finished;

    @Override
    public Card createFrom(@NonNull JSONObject json) {
        // Ignores this object's own fields and returns a new album built from the JSON.
        return fromJSON(json);
    }

    /** Returns null for a null object. */
    public static ComicAlbum fromJSON(JSONObject json) {
        if (json == null) {
            return null;
        }
        ComicAlbum album = new ComicAlbum();
        ContentCard.fromJSON(album, json);
        // Set after the shared fields, so "comic" replaces any cType that ContentCard.fromJSON
        // read from the JSON.
        album.cType = "comic";
        album.albumId = json.optString("album_id");
        album.coverH = json.optString("cover_h");
        album.coverV = json.optString("cover_v");
        album.authorInfo = json.optString("author");
        JSONArray tags = json.optJSONArray("tags");
        if (tags != null) {
            for (int i = 0; i < tags.length(); i++) {
                String tag = tags.optString(i);
                // Empty entries are dropped, so tags ["action", "", "drama"] become ["action",
                // "drama"].
                if (!tag.isEmpty()) {
                    album.albumTags.add(tag);
                }
            }
        }
        album.popularity = json.optString("popularity");
        album.updateTime = json.optString("update_time");
        album.fromAppName = json.optString("from_app_name");
        album.fromIcon = json.optString("from_icon");
        album.fromAction = json.optString("from_action");
        album.channelName = json.optString("channel_name");
        // Each chapter stays null when its key is missing or not an object, because
        // ComicChapter.fromJSON returns null for null.
        album.firstChapter = ComicChapter.fromJSON(json.optJSONObject("first_chapter"));
        album.newestChapter = ComicChapter.fromJSON(json.optJSONObject("newest_chapter"));
        // A missing "removed" or "finished" key reads as false.
        album.isRemoved = json.optBoolean("removed");
        album.finished = json.optBoolean("finished");
        return album;
    }

    /** The album that stands for "no album yet". */
    public static ComicAlbum getDummy() {
        return DUMMY;
    }

    public boolean isDummy() {
        return this == DUMMY;
    }

    /** Whether all chapters have been published. */
    public boolean isAlbumFinished() {
        return finished;
    }
}
