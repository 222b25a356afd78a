package com.wellatro.video;

import android.app.Activity;
import android.app.Application;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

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

    public static VideoManager getInstance() {
        return instance;
    }

    public void init(Application application) {
        this.application = application;
    }

    /** Whether videos in lists start by themselves. */
    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    /** Whether videos start by themselves only on Wi-Fi. */
    public void setWifiOnly(boolean wifiOnly) {
        this.wifiOnly = wifiOnly;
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
}
