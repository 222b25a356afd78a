package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * An audio document: where the audio comes from and the ad played with it.
 */
public class AudioCard extends ContentCard {
    private static final long serialVersionUID = 1L;

    /** An ad shown with the audio while its time window lasts. */
    public static class AdInfo implements Serializable {
        private static final long serialVersionUID = 1L;

        public long startTime;
        public long endTime;

        static AdInfo fromJson(JSONObject json) {
            if (json == null) {
                return null;
            }
            AdInfo info = new AdInfo();
            info.startTime = json.optLong("start_time");
            info.endTime = json.optLong("end_time");
            return info;
        }

        /** Whether the given time is outside the ad's window. */
        public boolean timeInvalid(long time) {
            return time < startTime || time > endTime;
        }
    }

    /** Provider of the audio, e.g. "ifeng". */
    public String mAudioSrc;
    public AdInfo mAdInfo;

    @Override
    public Card createFrom(@NonNull JSONObject json) {
        AudioCard card = new AudioCard();
        ContentCard.fromJSON(card, json);
        card.mAudioSrc = json.optString("audio_src");
        card.mAdInfo = AdInfo.fromJson(json.optJSONObject("ad_info"));
        return card;
    }
}
