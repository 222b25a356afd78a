package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;

import java.io.Serializable;

import org.json.JSONObject;

import unnamed.UgcListItem;

/**
 * A video document of the feed. Besides the video of {@link BaseVideoLiveCard} it knows the
 * account that posted it, where it was shot, its background music, the hot event it belongs to,
 * and how the player shows it (display mode, what happens at its end, what to report).
 */
public class VideoLiveCard extends BaseVideoLiveCard implements UgcListItem {
    private static final long serialVersionUID = 1L;

    /** What a play of the video reports: where it was started from and how it was played. */
    public static class OnlineReportData implements Serializable {
        private static final long serialVersionUID = 1L;

        public String actionSrc;
        public String playMode;
        public String playMethod;
    }

    /** 1 normal, 2 immersive, 3 full-screen immersive. */
    public int mDisplayMode = 1;
    /** What happens when the video ends: 0 stop, 1 play again. */
    public int finishMode;
    /** Load the video's document again even when a copy is kept. */
    public boolean forceFetch;
    public int picWidth;
    public int picHeight;
    public HotEventInfo hotEventInfo;
    public OnlineReportData onlineReportData = new OnlineReportData();

    private Channel weMediaChannel;
    private CityInfo cityInfo;
    private String bgmName;

    @Override
    public Card createFrom(@NonNull JSONObject json) {
        return fromJSON(json);
    }

    /**
     * Returns null for a null object or a card without any video to play.
     */
    public static VideoLiveCard fromJSON(JSONObject json) {
        if (json == null) {
            return null;
        }
        VideoLiveCard card = new VideoLiveCard();
        parseCardFields(json, card);
        return card.isValid() ? card : null;
    }

    /**
     * Fills the base video fields and this card's own fields into the given card.
     */
    public static void parseCardFields(JSONObject json, VideoLiveCard card) {
        BaseVideoLiveCard.fromJson(card, json);
        card.picWidth = json.optInt("pic_width");
        card.picHeight = json.optInt("pic_height");
        card.bgmName = json.optString("bgm_name");
        card.youkuCard = YoukuVideoCard.fromJson(json.optJSONObject("youku_info"));
        JSONObject weMedia = json.optJSONObject("wemedia_info");
        card.weMediaChannel = weMedia != null ? Channel.fromJSON(weMedia) : null;
        JSONObject city = json.optJSONObject("city_info");
        if (city != null) {
            card.cityInfo = new CityInfo();
            card.cityInfo.city = city.optString("city");
            card.cityInfo.name = city.optString("name");
        }
        JSONObject hotEvent = json.optJSONObject("hot_event");
        if (hotEvent != null) {
            card.hotEventInfo = new HotEventInfo(hotEvent.optString("title"),
                    hotEvent.optString("url"), hotEvent.optString("docid"));
        }
    }

    /**
     * Copies the shared card fields, the video and this card's own fields.
     */
    public void copyContent(VideoLiveCard from, boolean withContext) {
        super.copyContent(from, withContext);
        videoUrl = from.videoUrl;
        mCoverPicture = from.mCoverPicture;
        mSdkProvider = from.mSdkProvider;
        mSdkVideoId = from.mSdkVideoId;
        srcDocId = from.srcDocId;
        channelName = from.channelName;
        specialSize = from.specialSize;
        sourceId = from.sourceId;
        sourceName = from.sourceName;
        sourcePic = from.sourcePic;
        sourceSummary = from.sourceSummary;
        sourceFromId = from.sourceFromId;
        sourceType = from.sourceType;
        weMediaPlusV = from.weMediaPlusV;
        ugcInfo = from.ugcInfo;
        picWidth = from.picWidth;
        picHeight = from.picHeight;
        youkuCard = from.youkuCard;
        hotEventInfo = from.hotEventInfo;
        weMediaChannel = from.weMediaChannel;
        cityInfo = from.cityInfo;
        bgmName = from.bgmName;
    }

    @Override
    public PageType getPageType() {
        return PageType.Video;
    }

    /** A card is playable with a video url or a third-party video id. */
    public boolean isValid() {
        return !TextUtils.isEmpty(videoUrl) || !TextUtils.isEmpty(mSdkVideoId);
    }

    /** Played in the 1905 movie app. */
    public boolean is1905Card() {
        return "1905".equals(mSdkProvider);
    }

    /** A Kuaishou video. */
    public boolean isKuaishou() {
        return "kuaishou".equalsIgnoreCase(mSdkProvider);
    }

    /** Played in the Keep fitness app. */
    public boolean isKeepCard() {
        return "keep".equalsIgnoreCase(mSdkProvider);
    }

    /** The we-media account that posted the video; null for other videos. */
    public Channel getWeMediaChannel() {
        return weMediaChannel;
    }

    public CityInfo getCityInfo() {
        return cityInfo;
    }

    public String getBgmName() {
        return bgmName;
    }

    public HotEventInfo getHotEventInfo() {
        return hotEventInfo;
    }

    /** Whether the posted video is still being reviewed; videos of the feed are not. */
    public boolean isUnderReview() {
        return false;
    }

    public boolean isPassReview() {
        return true;
    }

    public boolean isReviewFailed() {
        return false;
    }
}
