/*
 * Builds IVideoData for the players, all as instances of the private VideoData class. Ad videos go
 * through a chain of createVideoData overloads, each calling the shorter one and setting one more
 * flag (ad and autoPlay, then mute, then loop), while createForCard wraps an ordinary card and
 * create makes a card-less placeholder. VideoData reads title, image, counts and ids straight from
 * its card and keeps the playback flags, options, related videos and ad item in mutable fields.
 */
package unnamed;

import android.content.Context;

import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.news.data.card.Card;
import com.wellatro.video.model.IVideoData;

import java.util.ArrayList;
import java.util.List;

/**
 * Makes the IVideoData the players are given: an empty one that a card is bound to later, or
 * the one of an ad's video.
 */
public class VideoDataFactory {

    private VideoDataFactory() {
    }

    /** Data with no video yet. */
    public static IVideoData create() {
        // A null card makes every card getter fall back to null or 0, and the type is fixed to
        // AD_FLOW.
        return new VideoData(null, IVideoData.VideoType.AD_FLOW);
    }

    public static IVideoData createDefault() {
        return create();
    }

    public static IVideoData createEmpty() {
        return create();
    }

    /** The video of an ad card, shown as type; autoPlay starts it without a tap. */
    public static IVideoData createVideoData(AdvertisementCard card, IVideoData.VideoType type, boolean autoPlay) {
        // The ad flag goes through setIsAd, which only forwards to setAd.
        VideoData data = new VideoData(card, type);
        data.setIsAd(true);
        data.setAutoPlay(autoPlay);
        return data;
    }

    /** The same, muted when mute is set (as feed ad videos play). */
    public static IVideoData createVideoData(AdvertisementCard card, IVideoData.VideoType type, boolean autoPlay,
                                             boolean mute) {
        // Built by the three-flag overload, then muted; the five-flag overload builds on this one
        // in the same way.
        IVideoData data = createVideoData(card, type, autoPlay);
        data.setMute(mute);
        return data;
    }

    /** The same; loop plays it again at its end. */
    public static IVideoData createVideoData(AdvertisementCard card, IVideoData.VideoType type, boolean autoPlay,
                                             boolean mute, boolean loop) {
        IVideoData data = createVideoData(card, type, autoPlay, mute);
        data.setLoop(loop);
        return data;
    }

    /** The video of a card (not an ad), shown as type. */
    static IVideoData createForCard(Card card, IVideoData.VideoType type) {
        // No flags are set, so ad, autoPlay, mute and loop all stay false.
        return new VideoData(card, type);
    }

    /** The ad item of an ad card, shown beside a video. */
    public static VideoAdapter createAdItem(AdvertisementCard card, Context context) {
        return new VideoAdapter(card);
    }

    /** A video: its card and how it plays. */
    private static final class VideoData implements IVideoData {
        /**
         * May be null for data from create(); all getters check for it.
         */
        private final Card card;
        private final VideoType type;
        private boolean ad;
        private boolean autoPlay;
        private boolean mute;
        private boolean loop;
        private boolean useAdItem;
        private IVideoData adVideo;
        /**
         * Starts empty; setRelatedVideos replaces the reference with the caller's list.
         */
        private List<IVideoData> relatedVideos = new ArrayList<>();
        /**
         * Default player options until setPlayerOptions swaps in others.
         */
        private IVideoPlayerOptions options = new VideoPlayerOptionsImpl();
        private VideoAdapter adItem;
        /**
         * One report record per video data, kept for its whole life.
         */
        private final ReportInfo reportInfo = new ReportInfo();

        VideoData(Card card, VideoType type) {
            this.card = card;
            this.type = type;
        }

        @Override
        public Card getCard() {
            return card;
        }

        @Override
        public String getDocId() {
            // Prefers the card's docid and falls back to its id when docid is null.
            return card == null ? null : card.docid != null ? card.docid : card.id;
        }

        @Override
        public String getTitle() {
            return card == null ? null : card.title;
        }

        @Override
        public String getImageUrl() {
            return card == null ? null : card.image;
        }

        @Override
        public long getDuration() {
            // Only ad cards carry a duration; any other card, or no card, gives 0.
            return card instanceof AdvertisementCard ? ((AdvertisementCard) card).getAdDuration() : 0;
        }

        @Override
        public int getApproveCount() {
            return card == null ? 0 : card.up;
        }

        @Override
        public int getCommentCount() {
            return card == null ? 0 : card.commentCount;
        }

        @Override
        public void setAd(boolean ad) {
            this.ad = ad;
        }

        @Override
        public void setIsAd(boolean isAd) {
            setAd(isAd);
        }

        @Override
        public void setAutoPlay(boolean autoPlay) {
            this.autoPlay = autoPlay;
        }

        @Override
        public void setMute(boolean mute) {
            this.mute = mute;
        }

        @Override
        public void setLoop(boolean loop) {
            this.loop = loop;
        }

        @Override
        public boolean isMute() {
            return mute;
        }

        @Override
        public boolean isLoop() {
            return loop;
        }

        @Override
        public void setAdVideo(IVideoData adVideo) {
            this.adVideo = adVideo;
        }

        @Override
        public void setUseAdItem(boolean useAdItem) {
            this.useAdItem = useAdItem;
        }

        @Override
        public void setRelatedVideos(List<IVideoData> relatedVideos) {
            this.relatedVideos = relatedVideos;
        }

        @Override
        public VideoType getSource() {
            return type;
        }

        @Override
        public IVideoPlayerOptions getConfig() {
            return options;
        }

        @Override
        public void setPlayerOptions(IVideoPlayerOptions options) {
            this.options = options;
        }

        @Override
        public void setAdItem(VideoAdapter adItem) {
            this.adItem = adItem;
        }

        @Override
        public ReportInfo getReportInfo() {
            return reportInfo;
        }
    }
}
