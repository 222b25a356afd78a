package com.wellatro.video.model;

import com.wellatro.news.data.card.Card;

import java.util.List;

import unnamed.IVideoPlayerOptions;
import unnamed.VideoAdapter;

/**
 * A video as the player sees it: the card it comes from, what the player shows of it, how it plays
 * (auto-play, mute, loop, ad or not), and the ad video or related videos that go with it.
 */
public interface IVideoData {

    /** Where a video is shown, which decides the player's layout. */
    enum VideoType {
        AD_FLOW, AD_LARGE, ARTICLE_STICK, ARTICLE_STICK_V, ARTICLE_STICK_V2, VR
    }

    Card getCard();

    String getDocId();

    String getTitle();

    String getImageUrl();

    /** Duration in seconds. */
    long getDuration();

    int getApproveCount();

    int getCommentCount();

    void setAd(boolean ad);

    void setIsAd(boolean isAd);

    void setAutoPlay(boolean autoPlay);

    void setMute(boolean mute);

    boolean isMute();

    void setLoop(boolean loop);

    /** Whether the video starts again at its end. */
    boolean isLoop();

    void setAdVideo(IVideoData adVideo);

    /** Whether the player shows the ad item instead of the ad video. */
    void setUseAdItem(boolean useAdItem);

    void setRelatedVideos(List<IVideoData> relatedVideos);

    /** Where the video is shown. */
    VideoType getSource();

    /** How the player shows it. */
    IVideoPlayerOptions getConfig();

    void setPlayerOptions(IVideoPlayerOptions options);

    /** The ad item shown beside the video. */
    void setAdItem(VideoAdapter adItem);

    /** What the plays of the video are reported with. */
    ReportInfo getReportInfo();

    /** What a play is reported with: how an ad's app is downloaded (downloadType). */
    class ReportInfo {
        private int downloadType;

        public void setDownloadType(int downloadType) {
            this.downloadType = downloadType;
        }
    }
}
