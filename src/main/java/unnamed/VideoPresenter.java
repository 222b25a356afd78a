package unnamed;

import android.text.TextUtils;

import com.wellatro.news.presenter.VideoPresenterFactory;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.video.VideoManager;
import com.wellatro.video.model.IVideoData;

import java.util.ArrayList;
import java.util.List;

/**
 * Drives one video player: the videos it plays, the like state it shows, its visibility, and
 * the listeners told of what the player does (VideoManager plays the video itself).
 */
public class VideoPresenter {

    /** Told what the user does with the player and which video it moves to. */
    public interface Listener {
        void onVideoSelected(IVideoData data);

        void onScreenModeChanged(IVideoData data, boolean inFullScreenMode);

        void onManualSwitch(IVideoData data);

        void onAutoSwitch(IVideoData data);

        void onFullScreenClicked();

        void onBackClicked();

        void onRelatedVideoSelected(IVideoData data);

        void onPlayerDetached(IVideoData data, boolean state);

        void onCancel(IVideoData data);
    }

    private final VideoPresenterFactory.VIDEO_TYPE type;
    private final List<Object> listeners = new ArrayList<>();
    private final List<Object> data = new ArrayList<>();
    private boolean liked;
    private boolean playerVisible = true;

    public VideoPresenter(VideoPresenterFactory.VIDEO_TYPE type) {
        this.type = type;
    }

    /**
     * Adds a listener: a Listener, or a listener of the player's controls, share button, ad view
     * or playback.
     */
    public void addListener(Object listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void addPlayerListener(Object listener) {
        addListener(listener);
    }

    /** The videos to play, in order. */
    public void setData(List<?> videos) {
        data.clear();
        if (videos != null) {
            data.addAll(videos);
        }
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public void setPlayerVisible(boolean visible) {
        playerVisible = visible;
    }

    public boolean isPlaying() {
        return false;
    }

    /**
     * A video played to its end: when it was the page's video (not a list's), a continuous player
     * prepares the next video of its list and tells its listeners it switched to it (onAutoSwitch).
     */
    public void onPlayComplete(IVideoData played) {
        if ((type != VideoPresenterFactory.VIDEO_TYPE.CONTINUOUS_VIDEO && type != VideoPresenterFactory.VIDEO_TYPE.CONTINUOUS_VIDEO_V2)
                || !isPageVideo(played)) {
            return;
        }
        for (Object video : data) {
            Object card = video instanceof IVideoData ? ((IVideoData) video).getCard() : null;
            if (card instanceof VideoLiveCard && !TextUtils.isEmpty(((VideoLiveCard) card).videoUrl)) {
                VideoManager.getInstance().prepare(((VideoLiveCard) card).videoUrl);
                for (Object listener : new ArrayList<>(listeners)) {
                    if (listener instanceof Listener) {
                        ((Listener) listener).onAutoSwitch((IVideoData) video);
                    }
                }
                return;
            }
        }
    }

    /** The user took the page's video to full screen or back: the listeners are told. */
    public void onFullScreenToggled(IVideoData video, boolean fullScreen) {
        if (!isPageVideo(video)) {
            return;
        }
        for (Object listener : new ArrayList<>(listeners)) {
            if (listener instanceof Listener) {
                ((Listener) listener).onFullScreenClicked();
                ((Listener) listener).onScreenModeChanged(video, fullScreen);
            }
        }
    }

    /** Whether the video is the one on top of a page (not a list's). */
    private static boolean isPageVideo(IVideoData video) {
        return video != null && (video.getSource() == IVideoData.VideoType.ARTICLE_STICK
                || video.getSource() == IVideoData.VideoType.ARTICLE_STICK_V2);
    }

    /** Drops the videos and the listeners. */
    public void release() {
        data.clear();
        listeners.clear();
    }
}
