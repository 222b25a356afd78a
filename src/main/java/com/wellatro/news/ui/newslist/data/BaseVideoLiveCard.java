package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.data.message.PushMeta;

import org.json.JSONObject;

/**
 * Base of the video cards: the video itself (its url, cover, the SDK that plays it), the document
 * it was cut from, and the source (we-media account) that published it.
 */
public class BaseVideoLiveCard extends ContentCard {
    private static final long serialVersionUID = 1L;

    public String videoUrl;
    public String mCoverPicture;
    /**
     * The third-party player of the video ("youku"...), and the video's id there.
     */
    public String mSdkProvider;
    public String mSdkVideoId;
    public String srcDocId;
    public String channelName;
    public boolean specialSize;

    public String sourceId;
    public String sourceName;
    public String sourcePic;
    public String sourceSummary;
    public String sourceFromId;
    public String sourceType;
    public int weMediaPlusV;
    /** The video's Youku counterpart, opened in the Youku app; null for other videos. */
    public YoukuVideoCard youkuCard;

    /** Play count, and the video's length in seconds. */
    public int playTimes;
    public int videoDuration;
    /** Marked as recommended: the card shows the recommend tag before its title. */
    public boolean isRecommended;
    /** Opened from the hot list. */
    public boolean isFromHot;
    /** Played in the content page instead of in the list. */
    public boolean mPlayInContent;
    /** Where the card was opened from ("fromPush"...); reported with its plays. */
    public String actionSrc;
    /**
     * Where the card's video is played when tapped, as the list that shows the card sets it
     * (0 unless set).
     */
    private int playPosition;

    public UgcInfo ugcInfo;
    /** The push that opened the video, when a push did. */
    public PushMeta pushMeta;
    protected ThemeVineInfo singleThemeVineInfo;

    @Override
    public Card createFrom(@NonNull JSONObject json) {
        fromJson(this, json);
        return this;
    }

    public static void fromJson(BaseVideoLiveCard card, JSONObject json) {
        if (card == null || json == null) {
            return;
        }
        ContentCard.fromJSON(card, json);
        card.videoUrl = json.optString("video_url");
        card.mCoverPicture = json.optString("cover_image", card.image);
        card.mSdkProvider = json.optString("sdk_provider");
        card.mSdkVideoId = json.optString("sdk_video_id");
        card.srcDocId = json.optString("src_docid");
        card.channelName = json.optString("channel_name");
        card.specialSize = json.optBoolean("special_size");
        card.playTimes = json.optInt("play_times");
        card.videoDuration = json.optInt("video_duration");
        card.playPosition = json.optInt("play_position");
        JSONObject source = json.optJSONObject("wemedia_info");
        if (source != null) {
            card.sourceId = source.optString("id");
            card.sourceName = source.optString("name");
            card.sourcePic = source.optString("image");
            card.sourceSummary = source.optString("summary");
            card.sourceFromId = source.optString("fromid");
            card.sourceType = source.optString("type");
            card.weMediaPlusV = source.optInt("plus_v");
        }
        JSONObject theme = json.optJSONObject("theme_info");
        if (theme != null) {
            ThemeVineInfo info = new ThemeVineInfo();
            info.fromid = theme.optString("fromid");
            info.name = theme.optString("name");
            card.singleThemeVineInfo = info;
        }
    }

    public int getPlayPosition() {
        return playPosition;
    }

    public void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
    }

    public UgcInfo getUgcInfo() {
        return ugcInfo;
    }

    /**
     * The single theme (topic channel) the video belongs to, or null.
     */
    public ThemeVineInfo getSingleThemeVineInfo() {
        return singleThemeVineInfo;
    }

    /**
     * A video shown in its own size rather than the list's standard frame.
     */
    public boolean isSpecialSize() {
        return specialSize;
    }

    public boolean isYoukuCard() {
        return TextUtils.equals("youku", mSdkProvider);
    }

    /**
     * A short video of the Migu player.
     */
    public boolean isMiguShortVideo() {
        return "migu".equalsIgnoreCase(mSdkProvider);
    }

    /**
     * A theme channel: its from-id and name.
     */
    public static class ThemeVineInfo implements java.io.Serializable {
        private static final long serialVersionUID = 1L;

        public String fromid;
        public String name;
    }
}
