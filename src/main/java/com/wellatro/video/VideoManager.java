package com.wellatro.video;

import android.app.Activity;
import android.app.Application;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsListView;

import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.news.presenter.VideoPresenterFactory;
import com.wellatro.news.ui.newslist.data.BaseVideoLiveCard;
import com.wellatro.refreshlayout.RefreshLayout;
import com.wellatro.video.model.IVideoData;
import com.wellatro.video.view.BaseVideoPlayerView;
import com.wellatro.video.view.VideoPlayerView;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import tv.danmaku.ijk.media.player.IMediaPlayer;

import com.wellatro.news.view.controller.VideoShareControllerView;

import unnamed.AdView;
import unnamed.IVideoPlayerOptions;
import unnamed.MiguErrorRecorder;
import unnamed.TouchHandler;
import unnamed.VideoAdapter;
import unnamed.VideoPresenter;
import unnamed.ViewUtil;

/**
 * The app's video player: which video is in the player, the screen and list it plays over, and
 * the play settings (auto play, Wi-Fi only). A video plays in a player view laid over its image
 * (or full screen) through the player createPlayer makes; the view shows its progress, a tap on
 * it pauses or resumes, and at the end the view goes and the image's play button comes back.
 */
public class VideoManager {

    private static final VideoManager instance = new VideoManager();

    private Application application;
    private WeakReference<Activity> activityRef;
    private ViewGroup toolbarContainer;
    private String videoUrl;
    private boolean autoPlay;
    private boolean wifiOnly = true;
    private boolean active;
    private boolean playEnabled = true;
    private boolean adapterEnabled;
    private boolean useAdItem;
    private boolean touchIntercepted;
    private WeakReference<View> autoPlayView;
    private View autoPlayFrame;
    private IVideoData autoPlayData;
    private TouchHandler touchHandler;
    private VideoAdapter adItem;
    private IVideoData adVideo;
    private IVideoPlayerOptions adVideoOptions;
    private AdView adView;
    private VideoShareControllerView.OnShareListener shareListener;
    private final Map<VideoPresenterFactory.VIDEO_TYPE, VideoPresenterFactory.PresenterConfig> presenters =
            new EnumMap<>(VideoPresenterFactory.VIDEO_TYPE.class);
    private Object floatHost;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private IMediaPlayer player;
    private IVideoData videoData;
    private BaseVideoPlayerView playerView;
    private View playButton;
    private ViewGroup playerParent;
    private int playerIndex;
    private ViewGroup.LayoutParams playerParams;
    private boolean prepared;
    private boolean paused;
    private boolean fullScreen;
    /** Hidden as its row left the screen, and whether it played then. */
    private boolean hidden;
    private boolean resumeOnShow;
    private final RecyclerView.OnScrollListener listScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView list, int dx, int dy) {
            if (list.getContext() instanceof Activity) {
                onListScrolled((Activity) list.getContext());
            }
        }
    };
    private final Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            if (playerView != null && prepared) {
                playerView.setProgress(player.getCurrentPosition(), player.getDuration());
                handler.postDelayed(this, 1000);
            }
        }
    };

    public static VideoManager getInstance() {
        return instance;
    }

    /** The player engines a video view may ask for; ijkplayer is not served, so the platform's plays. */
    public enum PlayerType {
        IJK_PLAYER
    }

    /** A new player for a video view. */
    public IMediaPlayer createPlayer(PlayerType type) {
        return new AndroidMediaPlayer();
    }

    public void init(Application application) {
        this.application = application;
    }

    /** Whether videos in lists start by themselves. */
    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    /** The user's setting: videos start by themselves. */
    public boolean isAutoPlay() {
        return autoPlay;
    }

    /** Whether videos start by themselves only on Wi-Fi. */
    public void setWifiOnly(boolean wifiOnly) {
        this.wifiOnly = wifiOnly;
    }

    /** Whether videos may start by themselves on a mobile network too. */
    public boolean canAutoPlayOnMobile() {
        return !wifiOnly;
    }

    /** The screen videos play over, and the toolbar container their controls go under. */
    public void attachToActivity(Activity activity, ViewGroup toolbarContainer) {
        activityRef = new WeakReference<>(activity);
        this.toolbarContainer = toolbarContainer;
    }

    public void setToolbarContainer(Activity activity, ViewGroup toolbarContainer) {
        attachToActivity(activity, toolbarContainer);
    }

    /** The screen goes: the player lets it go. */
    public void detachActivity(Activity activity) {
        if (activityRef != null && activityRef.get() == activity) {
            activityRef = null;
            toolbarContainer = null;
        }
    }

    /** A screen is in front: videos play on it. */
    public void onActivityResumed(Activity activity) {
        activityRef = new WeakReference<>(activity);
        playEnabled = true;
    }

    public void onActivityPaused(Activity activity) {
        pausePlayback();
    }

    public void onActivityDestroyed(Activity activity) {
        if (playerView != null && playerView.getContext() == activity) {
            releasePlayer();
        }
        detachActivity(activity);
    }

    /** A screen's fragment is back in front: its videos may play again. */
    public void onFragmentResumed(Fragment fragment) {
        playEnabled = true;
    }

    /** A screen's fragment leaves the front: its videos may not start until it is back. */
    public void onFragmentPaused(Fragment fragment) {
        playEnabled = false;
    }

    /** A screen's fragment is shown again (its tab is back): its videos may play again. */
    public void onFragmentVisible(Fragment fragment) {
        playEnabled = true;
    }

    public void onFragmentInvisible(Fragment fragment) {
        stopVideo();
    }

    public void onFragmentViewDestroyed(Fragment fragment) {
        stopPlayback();
    }

    public void releaseFragment(Fragment fragment) {
        if (fragment == floatHost) {
            presenters.clear();
            floatHost = null;
        }
        releasePlayer();
    }

    /** Whether the player follows the screen (false once the home screen goes). */
    public void setActive(boolean active) {
        this.active = active;
    }

    public void setPlaybackActive(boolean active) {
        this.active = active;
    }

    public boolean isPlayerActive() {
        return active && videoUrl != null;
    }

    public boolean isPlayEnabled() {
        return playEnabled;
    }

    public void setPlayEnabled(boolean playEnabled) {
        this.playEnabled = playEnabled;
    }

    /** Whether playing goes on while the app is in the background. */
    public boolean isKeepPlayingInBackground() {
        return false;
    }

    public void setAdapterEnabled(boolean enabled) {
        adapterEnabled = enabled;
    }

    public void setUseAdItem(boolean useAdItem) {
        this.useAdItem = useAdItem;
    }

    /** Whether an ad may play before the video. */
    public boolean canPlayAd() {
        return false;
    }

    public boolean isPlaying() {
        return player != null && prepared && player.isPlaying();
    }

    /** Whether a video is in the player and paused. */
    public boolean isPaused() {
        return player != null && paused;
    }

    /** Where the video is, in milliseconds; 0 before it is ready. */
    public long getCurrentPosition() {
        return player != null && prepared ? player.getCurrentPosition() : 0;
    }

    /** The video's length, in milliseconds; 0 before it is ready. */
    public long getDuration() {
        return player != null && prepared ? player.getDuration() : 0;
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public boolean isFullScreenPlaying() {
        return fullScreen && isPlaying();
    }

    /** Nothing in the app puts the player in a small window (no caller asks for one), so it is never in one. */
    public boolean isSmallWindow() {
        return false;
    }

    /** Whether the video is the one in the player (playing says only while it plays). */
    public boolean isCurrentVideo(String url, boolean playing) {
        return !TextUtils.isEmpty(url) && url.equals(videoUrl) && (!playing || isPlaying());
    }

    public boolean isCurrentVideo(CharSequence url) {
        return url != null && isCurrentVideo(url.toString(), false);
    }

    /** The video the next play starts. */
    public void setVideoUrl(String url) {
        videoUrl = url;
    }

    public void prepare(String url) {
        videoUrl = url;
    }

    /** Plays the video (full screen or not) on the screen it was attached to; false: it did not start. */
    public boolean play(String url, boolean fullScreen) {
        Activity activity = activityRef != null ? activityRef.get() : null;
        return activity != null && start(activity, null, null, url, null, fullScreen);
    }

    /**
     * Plays the video over the image (image) with its play button (playButton), opening from the
     * image's size; false: it did not start.
     */
    public boolean playWithAnimation(Activity activity, View image, View playButton, int width, int height,
                                     IVideoData videoData) {
        return start(activity, image, playButton, urlOf(videoData), videoData, false);
    }

    /** Plays the video full screen from the image and its play button; false: it did not start. */
    public boolean playFullscreen(Activity activity, View image, View playButton, int width, int height,
                                  IVideoData videoData) {
        return start(activity, image, playButton, urlOf(videoData), videoData, true);
    }

    /** The video of a feed or ad card. */
    private static String urlOf(IVideoData data) {
        if (data == null) {
            return null;
        }
        if (data.getCard() instanceof BaseVideoLiveCard) {
            return ((BaseVideoLiveCard) data.getCard()).videoUrl;
        }
        return data.getCard() instanceof AdvertisementCard ? ((AdvertisementCard) data.getCard()).videoUrl : null;
    }

    /**
     * Puts a player view over the image (or over the whole screen) and starts the video in it;
     * false when there is no video, playing is off, or the player does not take the video.
     */
    private boolean start(Activity activity, View image, View playButton, String url, final IVideoData data,
                          boolean fullScreen) {
        if (activity == null || TextUtils.isEmpty(url) || !playEnabled) {
            return false;
        }
        releasePlayer();
        player = createPlayer(PlayerType.IJK_PLAYER);
        player.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer mp) {
                prepared = true;
                if (data != null && data.isMute()) {
                    mp.setVolume(0f, 0f);
                }
                if (!paused) {
                    mp.start();
                }
                handler.post(progressUpdater);
            }
        });
        player.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer mp) {
                if (data != null && data.isLoop()) {
                    mp.seekTo(0);
                    mp.start();
                } else {
                    onPlayComplete();
                }
            }
        });
        player.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer mp, int what, int extra) {
                onPlayError("what=" + what + ", extra=" + extra);
                return true;
            }
        });
        activityRef = new WeakReference<>(activity);
        videoUrl = url;
        videoData = data;
        this.playButton = playButton;
        playerView = new VideoPlayerView(activity);
        playerView.setPlayer(player);
        if (image != null && image.getParent() instanceof ViewGroup) {
            playerParent = (ViewGroup) image.getParent();
            playerIndex = playerParent.indexOfChild(image) + 1;
            playerParams = new ViewGroup.LayoutParams(image.getLayoutParams());
            playerParent.addView(playerView, playerIndex, playerParams);
        }
        if (playButton != null) {
            playButton.setVisibility(View.GONE);
        }
        setFullScreen(fullScreen || playerParent == null);
        try {
            player.setDataSource(activity, Uri.parse(url));
        } catch (IOException | RuntimeException e) {
            onPlayError(String.valueOf(e));
            return false;
        }
        player.prepareAsync();
        return true;
    }

    /**
     * The player could not play the video: it is let go and its view says so; a Migu short video's
     * error is kept for the test screen's list.
     */
    private void onPlayError(String message) {
        if (videoData != null && videoData.getCard() instanceof BaseVideoLiveCard
                && ((BaseVideoLiveCard) videoData.getCard()).isMiguShortVideo()) {
            MiguErrorRecorder.getInstance().addErrorInfo(videoData.getCard(), message);
        }
        handler.removeCallbacks(progressUpdater);
        player.release();
        player = null;
        prepared = false;
        playerView.showError();
    }

    /**
     * The video ended: its view goes and the image's play button comes back; the presenters of the
     * screen bound to the floating view are told (a continuous one moves on to the next video).
     */
    private void onPlayComplete() {
        BaseVideoPlayerView view = playerView;
        IVideoData data = videoData;
        releasePlayer();
        if (view != null) {
            view.onPlayComplete(data);
        }
        for (VideoPresenter presenter : boundPresenters()) {
            presenter.onPlayComplete(data);
        }
    }

    /** The presenters of the screen bound to the floating view. */
    private List<VideoPresenter> boundPresenters() {
        List<VideoPresenter> bound = new ArrayList<>();
        for (VideoPresenterFactory.VIDEO_TYPE type : presenters.keySet()) {
            if (getPresenter(type) != null) {
                bound.add(getPresenter(type));
            }
        }
        return bound;
    }

    /** Pauses the video in the player, or goes on with it. */
    public void togglePause() {
        if (paused) {
            resumePlayback();
        } else {
            pausePlayback();
        }
    }

    /** Goes on with the paused video. */
    public void resumePlayback() {
        if (player != null && paused) {
            paused = false;
            if (prepared) {
                player.start();
                handler.post(progressUpdater);
            }
        }
    }

    /** The player's full-screen button: full screen or back, and the bound presenters are told. */
    public void toggleFullScreen() {
        if (playerView != null) {
            setFullScreen(!fullScreen);
            for (VideoPresenter presenter : boundPresenters()) {
                presenter.onFullScreenToggled(videoData, fullScreen);
            }
        }
    }

    /** Moves the player view over the whole screen, or back over the image it plays from. */
    private void setFullScreen(boolean on) {
        Activity activity = activityRef != null ? activityRef.get() : null;
        if (playerView == null || activity == null || (!on && playerParent == null)) {
            return;
        }
        if (playerView.getParent() instanceof ViewGroup) {
            ((ViewGroup) playerView.getParent()).removeView(playerView);
        }
        if (on) {
            ((ViewGroup) activity.findViewById(android.R.id.content)).addView(playerView,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            playerParent.addView(playerView, Math.min(playerIndex, playerParent.getChildCount()), playerParams);
        }
        fullScreen = on;
        playerView.setFullScreen(on);
    }

    /**
     * Hands the player's listeners an event about the video just asked to play (VideoCardEvent: the
     * ad card it belongs to), on the app's event bus.
     */
    public void post(Object event) {
        EventBus.getDefault().post(event);
    }

    /** Starts the video attachAutoPlay put on the screen, muted as the list plays it. */
    public void startAutoPlay(Activity activity) {
        View view = autoPlayView != null ? autoPlayView.get() : null;
        if (view != null) {
            start(activity, view, autoPlayFrame, urlOf(autoPlayData), autoPlayData, false);
        }
        autoPlayView = null;
        autoPlayFrame = null;
        autoPlayData = null;
    }

    public void exitFullScreen() {
        if (fullScreen && playerParent != null) {
            setFullScreen(false);
        } else if (fullScreen) {
            releasePlayer();
        }
    }

    public void pausePlayback() {
        if (player != null && !paused) {
            paused = true;
            if (prepared) {
                player.pause();
            }
            handler.removeCallbacks(progressUpdater);
        }
    }

    public void stopPlayback() {
        releasePlayer();
    }

    public void stopVideo() {
        stopPlayback();
    }

    public void stopCurrent() {
        stopPlayback();
    }

    /**
     * Stops the video and takes its player view away; the image's play button comes back. A video
     * only prepared for the next page stays prepared.
     */
    public void releasePlayer() {
        handler.removeCallbacks(progressUpdater);
        if (playerView == null) {
            return;
        }
        if (player != null) {
            player.release();
            player = null;
        }
        if (playerView != null && playerView.getParent() instanceof ViewGroup) {
            ((ViewGroup) playerView.getParent()).removeView(playerView);
        }
        if (playButton != null) {
            playButton.setVisibility(View.VISIBLE);
        }
        playerView = null;
        playButton = null;
        playerParent = null;
        hidden = false;
        videoData = null;
        videoUrl = null;
        prepared = false;
        paused = false;
        fullScreen = false;
    }

    public void releaseVideo() {
        releasePlayer();
    }

    public void release() {
        releasePlayer();
    }

    public void reset() {
        releasePlayer();
        videoUrl = null;
    }

    public void resetPlayer() {
        reset();
    }

    public void resetPlayback() {
        reset();
    }

    /** Whether the back key goes to the player: only while it is full screen. */
    public boolean canHandleBack() {
        return isFullScreen();
    }

    public void handleBack() {
        exitFullScreen();
    }

    /**
     * The list's items changed under the player: a video playing over a row of a list stops, as the
     * row may now show another item.
     */
    public void onListUpdated() {
        if (!fullScreen && inList(playerParent)) {
            stopPlayback();
        }
    }

    private static boolean inList(View view) {
        for (ViewParent parent = view != null ? view.getParent() : null; parent != null; parent = parent.getParent()) {
            if (parent instanceof RecyclerView || parent instanceof AbsListView) {
                return true;
            }
        }
        return false;
    }

    /** The user leaves the list for a page. */
    public void onLeaveList() {
        pausePlayback();
    }

    /**
     * The screen's list moved under the player: the video hides when the row it plays over leaves
     * the screen and shows when the row is back; it stops when the list let the row go (the row
     * may come back with another item).
     */
    public void onListScrolled(Activity activity) {
        if (playerParent == null || fullScreen || activityRef == null || activityRef.get() != activity) {
            return;
        }
        if (!playerParent.isAttachedToWindow()) {
            stopPlayback();
        } else if (ViewUtil.isVisibleOnScreen(playerParent)) {
            showVideo();
        } else {
            hideVideo();
        }
    }

    /** The pager moved to another page: the video of the page left stops. */
    public void onPageChanged() {
        stopPlayback();
    }

    /** The row the video plays over is back on the screen: the video shows, and goes on if it played when hidden. */
    public void showVideo() {
        if (playerView != null && hidden) {
            hidden = false;
            playerView.setVisibility(View.VISIBLE);
            if (resumeOnShow) {
                resumePlayback();
            }
        }
    }

    /** The row the video plays over left the screen: the video hides and pauses. */
    public void hideVideo() {
        if (playerView != null && !hidden && !fullScreen) {
            hidden = true;
            resumeOnShow = !paused;
            playerView.setVisibility(View.GONE);
            pausePlayback();
        }
    }

    public void setTouchIntercepted(boolean intercepted) {
        touchIntercepted = intercepted;
    }

    /** Who handles touches on the player, or null for none. */
    public void setTouchHandler(TouchHandler handler) {
        touchHandler = handler;
    }

    /**
     * The players a screen (an activity or a fragment) uses, shown over its floating view; each
     * kind's presenter is kept for getPresenter.
     */
    public void bindFloatView(Object host, View floatView, VideoPresenterFactory.PresenterConfig... configs) {
        floatHost = host;
        for (VideoPresenterFactory.PresenterConfig config : configs) {
            presenters.put(config.type, config);
        }
    }

    /**
     * The presenter of the player of that kind (a screen binds it as the player's view), or null
     * when no screen bound one.
     */
    public VideoPresenter getPresenter(VideoPresenterFactory.VIDEO_TYPE type) {
        VideoPresenterFactory.PresenterConfig config = presenters.get(type);
        Object presenter = config == null ? null : config.presenter != null ? config.presenter : config.view;
        return presenter instanceof VideoPresenter ? (VideoPresenter) presenter : null;
    }

    /** The pull-to-refresh list of a page; the player follows its scrolling (onListScrolled). */
    public void attachRefreshLayout(Fragment fragment, RefreshLayout refreshLayout) {
        followScrolling(refreshLayout);
    }

    public void attachRefreshLayout(FragmentActivity activity, RefreshLayout refreshLayout) {
        followScrolling(refreshLayout);
    }

    public void bindScrollView(Fragment fragment, RefreshLayout refreshLayout) {
        followScrolling(refreshLayout);
    }

    /** Listens to the layout's list once, however often a page attaches it. */
    private void followScrolling(RefreshLayout refreshLayout) {
        View list = refreshLayout != null && refreshLayout.getRefreshContent() != null
                ? refreshLayout.getRefreshContent().getView() : null;
        if (list instanceof RecyclerView) {
            ((RecyclerView) list).removeOnScrollListener(listScrollListener);
            ((RecyclerView) list).addOnScrollListener(listScrollListener);
        }
    }

    /** Puts the video over the view (in frame, width by height) to start by itself. */
    public void attachAutoPlay(Activity activity, View view, View frame, int width, int height, IVideoData data) {
        autoPlayView = new WeakReference<>(view);
        autoPlayFrame = frame;
        autoPlayData = data;
    }

    /** Plays the video over the view because the user asked. */
    public void playManually(Activity activity, View view, View frame, int width, int height, IVideoData data) {
        start(activity, view, frame, urlOf(data), data, false);
    }

    /** The ad item shown beside the next video, or null for none. */
    public void setVideoAdapter(VideoAdapter adItem) {
        this.adItem = adItem;
    }

    public void setAdItem(VideoAdapter adItem) {
        setVideoAdapter(adItem);
    }

    /** The ad video played before the next video, with how it is shown. */
    public void setAdVideo(IVideoData adVideo, IVideoPlayerOptions options) {
        this.adVideo = adVideo;
        this.adVideoOptions = options;
    }

    /** The ad layer shown over the player. */
    public void setAdView(AdView adView) {
        this.adView = adView;
    }

    /** Who shares the video when the user picks a share target in the player. */
    public void setShareListener(VideoShareControllerView.OnShareListener listener) {
        shareListener = listener;
    }

    /**
     * Plays the video over the image by itself: when the user lets videos start so, or when it is
     * the video prepared for the page (the one a list played or opened).
     */
    public void autoPlay(Activity activity, View image, View playButton, int width, int height, IVideoData data) {
        if (autoPlay || isCurrentVideo(urlOf(data), false)) {
            start(activity, image, playButton, urlOf(data), data, false);
        }
    }

    /** Plays the video over the image because the user tapped it. */
    public void playOnClick(Activity activity, View image, View playButton, int width, int height, IVideoData data) {
        start(activity, image, playButton, urlOf(data), data, false);
    }

    /** Plays the video over the image again where it stopped. */
    public void resumePlay(Activity activity, View image, View playButton, int width, int height, IVideoData data) {
        if (isCurrentVideo(urlOf(data), false)) {
            resumePlayback();
        } else {
            playOnClick(activity, image, playButton, width, height, data);
        }
    }
}
