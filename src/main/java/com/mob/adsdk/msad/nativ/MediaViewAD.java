/*
 * Wraps a VideoView for a Mob ad's video and keeps its own status (IDLE, LOADED, PLAYING, PAUSE,
 * END, ERROR) next to it. Each change is reported to the MediaListener, while the
 * MediaViewListener hears about preparation, attachment and volume. The MediaPlayer can only be
 * reached after preparation, so volume changes made before then live in the muted flag and are
 * applied in onPrepared. start and pause move the status between PLAYING and PAUSE, and release
 * stops playback, returns to IDLE and unregisters the activity tracker.
 */
package com.mob.adsdk.msad.nativ;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.mob.tools.utils.ActivityTracker;

/**
 * Plays the video of a Mob ad (a VideoView), muted until turned on, and tells its listeners how
 * the video goes. The tracker given to it follows the lifecycle of the activity it shows in.
 */
public class MediaViewAD extends FrameLayout {

    /** The stages of the ad's video. */
    public interface MediaListener {
        void onVideoLoaded();

        void onVideoStart();

        void onVideoPause();

        void onVideoResume();

        void onVideoCompleted();

        void onVideoError();

        void onVideoStop();
    }

    /** NATIVE: laid out by the app; EXPRESS: inside a template the SDK draws. */
    public enum MediaMode {
        NATIVE, EXPRESS
    }

    public enum MediaStatus {
        IDLE, LOADED, PLAYING, PAUSE, END, ERROR
    }

    private final VideoView videoView;
    private MediaViewListener mediaViewListener;
    private MediaListener mediaListener;
    private MediaMode mediaMode = MediaMode.NATIVE;
    private MediaStatus mediaStatus = MediaStatus.IDLE;
    /**
     * Set in onPrepared and cleared by release; while it is null, the volume cannot be applied.
     */
    private MediaPlayer player;
    /**
     * Starts true, so a video plays silent until turnOn.
     */
    private boolean muted = true;
    private ActivityTracker tracker;
    private ActivityTracker.Tracker activityTracker;

    public MediaViewAD(Context context) {
        super(context);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Keeping the player lets turnOn and turnOff change the volume later; applying the
                // volume now makes the stored mute take effect before playback starts.
                player = mp;
                applyVolume();
                mediaStatus = MediaStatus.LOADED;
                if (mediaViewListener != null) {
                    mediaViewListener.onMediaViewPrepared();
                }
                if (mediaListener != null) {
                    mediaListener.onVideoLoaded();
                }
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mediaStatus = MediaStatus.END;
                if (mediaListener != null) {
                    mediaListener.onVideoCompleted();
                }
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                mediaStatus = MediaStatus.ERROR;
                if (mediaListener != null) {
                    mediaListener.onVideoError();
                }
                // Returning true marks the error as handled, so VideoView shows no error dialog of
                // its own and does not call the completion listener; the status stays ERROR.
                return true;
            }
        });
    }

    public void setMediaViewListener(MediaViewListener listener) {
        mediaViewListener = listener;
    }

    public void setMediaListener(MediaListener listener) {
        mediaListener = listener;
    }

    public void setMediaMode(MediaMode mode) {
        mediaMode = mode;
    }

    public MediaStatus getMediaStatus() {
        return mediaStatus;
    }

    public void setMediaStatus(MediaStatus status) {
        mediaStatus = status;
    }

    /** Follows the activity this view shows in with tracker. */
    public void setTracker(ActivityTracker.Tracker tracker) {
        // The previous registration is removed first, so the view is registered with at most one
        // tracker; a new registration is made only when the view's context is an Activity.
        if (this.tracker != null && activityTracker != null) {
            this.tracker.removeTracker(activityTracker);
        }
        activityTracker = tracker;
        if (getContext() instanceof Activity) {
            this.tracker = ActivityTracker.getInstance(getContext());
            this.tracker.addTracker(tracker);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Runs on every attach, so a view that is moved between parents reports again.
        if (mediaViewListener != null) {
            mediaViewListener.onMediaViewADLoad(this);
        }
    }

    public void loadVideo(String url) {
        setVideoUrl(url);
    }

    public void setVideoUrl(String url) {
        // A null URL is ignored and the previous video stays set.
        if (url != null) {
            videoView.setVideoURI(Uri.parse(url));
        }
    }

    public void start() {
        // The status is read before starting: after pause() the listener gets onVideoResume, and
        // from IDLE, LOADED, END or ERROR it gets onVideoStart.
        boolean resume = mediaStatus == MediaStatus.PAUSE;
        videoView.start();
        // The status becomes PLAYING without checking that the video has been prepared.
        mediaStatus = MediaStatus.PLAYING;
        if (mediaListener != null) {
            if (resume) {
                mediaListener.onVideoResume();
            } else {
                mediaListener.onVideoStart();
            }
        }
    }

    public void pause() {
        // Only a playing video pauses, so calling pause on a stopped or unprepared view changes no
        // status and sends no callback.
        if (videoView.isPlaying()) {
            videoView.pause();
            mediaStatus = MediaStatus.PAUSE;
            if (mediaListener != null) {
                mediaListener.onVideoPause();
            }
        }
    }

    public void seekTo(int position) {
        videoView.seekTo(position);
    }

    public boolean isPlaying() {
        return videoView.isPlaying();
    }

    public int getDuration() {
        return videoView.getDuration();
    }

    public int getCurrentPosition() {
        return videoView.getCurrentPosition();
    }

    /** Mutes the video. */
    public void turnOff() {
        muted = true;
        applyVolume();
    }

    /** Plays the video's sound. */
    public void turnOn() {
        muted = false;
        applyVolume();
    }

    private void applyVolume() {
        if (player != null) {
            float volume = muted ? 0f : 1f;
            player.setVolume(volume, volume);
        }
        // The listener hears of every volume change, even before preparation when there is no
        // player yet.
        if (mediaViewListener != null) {
            mediaViewListener.volumeChange();
        }
    }

    public void release() {
        videoView.stopPlayback();
        // Clearing the player keeps later turnOn and turnOff calls off the stopped player, and
        // IDLE makes the next start report onVideoStart.
        player = null;
        mediaStatus = MediaStatus.IDLE;
        if (tracker != null && activityTracker != null) {
            tracker.removeTracker(activityTracker);
        }
        if (mediaListener != null) {
            mediaListener.onVideoStop();
        }
    }
}
