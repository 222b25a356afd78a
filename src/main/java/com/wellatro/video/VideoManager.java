package com.wellatro.video;

import android.app.Activity;
import android.app.Application;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.presenter.VideoPresenterFactory;
import com.wellatro.refreshlayout.RefreshLayout;
import com.wellatro.video.model.IVideoData;

import java.lang.ref.WeakReference;
import java.util.EnumMap;
import java.util.Map;

import tv.danmaku.ijk.media.player.IMediaPlayer;

import com.wellatro.news.view.controller.VideoShareControllerView;

import unnamed.AdView;
import unnamed.IVideoPlayerOptions;
import unnamed.TouchHandler;
import unnamed.VideoAdapter;
import unnamed.VideoPresenter;

/**
 * The app's video player: which video is in the player, the screen and list it plays over, and
 * the play settings (auto play, Wi-Fi only). The player engine is not part of this build, so no
 * video ever plays: the player is never playing, never full screen and never in a small window;
 * the calls that would start a video only note the video and report that nothing started.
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
    private TouchHandler touchHandler;
    private VideoAdapter adItem;
    private IVideoData adVideo;
    private IVideoPlayerOptions adVideoOptions;
    private AdView adView;
    private VideoShareControllerView.OnShareListener shareListener;
    private final Map<VideoPresenterFactory.VIDEO_TYPE, VideoPresenterFactory.PresenterConfig> presenters =
            new EnumMap<>(VideoPresenterFactory.VIDEO_TYPE.class);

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

    public void onActivityResumed(Activity activity) {
        activityRef = new WeakReference<>(activity);
    }

    public void onActivityPaused(Activity activity) {
        pausePlayback();
    }

    public void onActivityDestroyed(Activity activity) {
        detachActivity(activity);
    }

    public void onFragmentResumed(Fragment fragment) {
    }

    public void onFragmentPaused(Fragment fragment) {
    }

    public void onFragmentVisible(Fragment fragment) {
    }

    public void onFragmentInvisible(Fragment fragment) {
        stopVideo();
    }

    public void onFragmentViewDestroyed(Fragment fragment) {
        stopPlayback();
    }

    public void releaseFragment(Fragment fragment) {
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
        return false;
    }

    public boolean isFullScreen() {
        return false;
    }

    public boolean isFullScreenPlaying() {
        return false;
    }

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

    /** Plays the video (full screen or not); false: it did not start. */
    public boolean play(String url, boolean fullScreen) {
        videoUrl = url;
        return false;
    }

    /**
     * Plays the video over the image (image) with its play button (playButton), opening from the
     * image's size; false: it did not start.
     */
    public boolean playWithAnimation(Activity activity, View image, View playButton, int width, int height,
                                     IVideoData videoData) {
        return false;
    }

    /** Plays the video full screen from the image and its play button; false: it did not start. */
    public boolean playFullscreen(Activity activity, View image, View playButton, int width, int height,
                                  IVideoData videoData) {
        return false;
    }

    /** Hands the player an event about the video it plays (nothing plays, so none is used). */
    public void post(Object event) {
    }

    /** Starts the first video of the list on the screen that plays by itself. */
    public void startAutoPlay(Activity activity) {
    }

    public void exitFullScreen() {
    }

    public void pausePlayback() {
    }

    public void stopPlayback() {
        videoUrl = null;
    }

    public void stopVideo() {
        stopPlayback();
    }

    public void stopCurrent() {
        stopPlayback();
    }

    public void releasePlayer() {
        videoUrl = null;
    }

    public void releaseVideo() {
        releasePlayer();
    }

    public void release() {
        releasePlayer();
    }

    public void reset() {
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

    /** The list's items changed under the player. */
    public void onListUpdated() {
    }

    /** The user leaves the list for a page. */
    public void onLeaveList() {
        pausePlayback();
    }

    public void onListScrolled(Activity activity) {
    }

    public void onPageChanged() {
    }

    public void showVideo() {
    }

    public void hideVideo() {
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
        for (VideoPresenterFactory.PresenterConfig config : configs) {
            presenters.put(config.type, config);
        }
    }

    /** The presenter of the player of that kind, or null when no screen bound one. */
    public VideoPresenter getPresenter(VideoPresenterFactory.VIDEO_TYPE type) {
        VideoPresenterFactory.PresenterConfig config = presenters.get(type);
        return config != null ? (VideoPresenter) config.presenter : null;
    }

    /** The pull-to-refresh list of a page; the player follows its scrolling. */
    public void attachRefreshLayout(Fragment fragment, RefreshLayout refreshLayout) {
    }

    public void attachRefreshLayout(FragmentActivity activity, RefreshLayout refreshLayout) {
    }

    public void bindScrollView(Fragment fragment, RefreshLayout refreshLayout) {
    }

    /** Puts the video over the view (in frame, width by height) to start by itself. */
    public void attachAutoPlay(Activity activity, View view, View frame, int width, int height, IVideoData data) {
    }

    /** Plays the video over the view because the user asked; nothing starts without the engine. */
    public void playManually(Activity activity, View view, View frame, int width, int height, IVideoData data) {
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

    /** Plays the video over the image by itself (auto play); nothing starts without the engine. */
    public void autoPlay(Activity activity, View image, View playButton, int width, int height, IVideoData data) {
    }

    /** Plays the video over the image because the user tapped it. */
    public void playOnClick(Activity activity, View image, View playButton, int width, int height, IVideoData data) {
    }

    /** Plays the video over the image again where it stopped. */
    public void resumePlay(Activity activity, View image, View playButton, int width, int height, IVideoData data) {
    }
}
