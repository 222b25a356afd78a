package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;

import org.json.JSONObject;

/**
 * A video shown as a web page (e.g. from "iqiyi_video"): its source and duration.
 */
public class VideoCard extends ContentCard {
    private static final long serialVersionUID = 1L;

    public String from;
    /** Duration in seconds. */
    public int videoDuration;
    public int playTimes;

    @Override
    public Card createFrom(@NonNull JSONObject json) {
        VideoCard card = new VideoCard();
        ContentCard.fromJSON(card, json);
        card.from = json.optString("from");
        card.videoDuration = json.optInt("video_duration");
        card.playTimes = json.optInt("play_times");
        return card;
    }
}
