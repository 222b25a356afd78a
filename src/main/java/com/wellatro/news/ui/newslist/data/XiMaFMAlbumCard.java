/*
 * Parses a Ximalaya FM album: the static fromJSON fills a new card through ContentCard.fromJSON,
 * then reads the album's channel name, track count and play count.
 */
package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;

import org.json.JSONObject;

/**
 * A Ximalaya FM album: its channel, number of tracks and play count.
 */
public class XiMaFMAlbumCard extends ContentCard {
    private static final long serialVersionUID = 1L;

    public String channelName;
    public long includeTrackCount;
    public long playNumber;

    @Override
    public Card createFrom(@NonNull JSONObject json) {
        return fromJSON(json);
    }

    /** Returns null for a null object. */
    public static XiMaFMAlbumCard fromJSON(JSONObject json) {
        if (json == null) {
            return null;
        }
        XiMaFMAlbumCard card = new XiMaFMAlbumCard();
        ContentCard.fromJSON(card, json);
        // Absent keys leave optString's empty string and optLong's zero, so a missing count reads
        // as 0 rather than failing.
        card.channelName = json.optString("channel_name");
        card.includeTrackCount = json.optLong("include_track_count");
        card.playNumber = json.optLong("play_number");
        return card;
    }
}
