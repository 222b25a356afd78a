/*
 * Muted local-video player for ad cards that renders an IJK player into a TextureView and
 * center-crops it with a scale matrix. startPlayback creates the player, while the texture
 * callbacks create the Surface (now or when the texture becomes available) and release it when the
 * texture is destroyed. Completion shows a replay view in the optional video container, and a
 * click on an ad its handler can open records the click, then after one second releases the player
 * and hides the view. The reported flag lets only one video_finish or video_end event through per
 * playback, and playerReleased keeps the player from being released twice.
 */
package com.wellatro.ad.ui.feed;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.ad.ui.widget.AdVideoReplyView;
import com.wellatro.video.VideoManager;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.UUID;

import tv.danmaku.ijk.media.player.IMediaPlayer;

import unnamed.AdClickHandler2;
import unnamed.AdImpressionTracker;
import unnamed.BackgroundExecutor;
import unnamed.FloatingAdState;

@NBSInstrumented
public class ScaleVideoView extends FrameLayout
        implements View.OnClickListener, IMediaPlayer.OnBufferingUpdateListener, IMediaPlayer.OnCompletionListener,
        IMediaPlayer.OnErrorListener, IMediaPlayer.OnVideoSizeChangedListener {

    private TextureView textureView;
    private Surface surface;
    private SurfaceTexture surfaceTexture;
    /**
     * True only between updateSurface creating a Surface and releaseSurface clearing it;
     * transferPlayer requires it.
     */
    private boolean surfaceReady;

    private AdVideoReplyView replyView;
    private View.OnClickListener replayClickListener;

    private IMediaPlayer mediaPlayer;
    /**
     * The player that a click releases: the one this view last started, or one redirected here by
     * transferPlayer.
     */
    private IMediaPlayer previousPlayer;

    private int videoWidth;
    private int videoHeight;

    private FrameLayout videoContainer;

    private boolean completed;
    /**
     * Shared by mediaPlayer and previousPlayer: once either release path sets it, neither releases
     * again until a new playback or transfer clears it.
     */
    private boolean playerReleased;
    private boolean reported;

    private AdvertisementCard advertisement;

    public ScaleVideoView(Context context) {
        super(context);

        initView();
    }

    public ScaleVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView();
    }

    public ScaleVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView();
    }

    public void initView() {
        textureView = new TextureView(getContext());
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        textureView.setLayoutParams(layoutParams);
        addView(textureView);
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                updateSurface(surface);

                if (mediaPlayer != null && !playerReleased) {
                    // Attaches the output when playback began before the texture existed.
                    mediaPlayer.setSurface(getSurface(surface));
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
                // Reuses the last video size from onVideoSizeChanged; it does nothing until that
                // size is known.
                updateTransform(videoWidth, videoHeight, width, height);
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                releaseSurface();
                // Returning true lets the TextureView release the SurfaceTexture itself, after our
                // Surface wrapper has been released.
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {

            }
        });

        setOnClickListener(this);
    }

    /**
     * Points another view's player at this view's Surface without taking it over as mediaPlayer,
     * and does nothing if this view has no Surface yet.
     */
    public void transferPlayer(final ScaleVideoView fromVideoView) {
        if (fromVideoView != null && fromVideoView.mediaPlayer != null && surfaceReady) {
            fromVideoView.mediaPlayer.setSurface(surface);
            previousPlayer = fromVideoView.mediaPlayer;
            playerReleased = false;
        }
    }

    private void updateSurface(@NonNull SurfaceTexture texture) {
        // A new Surface is built only when the texture changes, so repeated calls for the same
        // texture reuse the existing wrapper.
        if (surfaceTexture != texture) {
            releaseSurface();
            surfaceTexture = texture;
            surface = new Surface(surfaceTexture);
            surfaceReady = true;
        }
    }

    private Surface getSurface(@NonNull SurfaceTexture texture) {
        updateSurface(texture);
        return surface;
    }

    private void releaseSurface() {
        if (surface != null) {
            surface.release();
        }
        surface = null;
        surfaceTexture = null;
        surfaceReady = false;
    }

    public void setVideoContainer(FrameLayout videoContainer) {
        this.videoContainer = videoContainer;
    }

    public void detach() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
            // The view is hidden only if it actually had a ViewGroup parent to leave.
            setVisibility(GONE);
        }
    }

    private void updateTransform(int videoWidth, int videoHeight, int width, int height) {
        // Skips work while the video size or the view size is still unknown, which also rules out
        // division by zero below.
        if (videoWidth == 0 || videoHeight == 0 || height == 0 || width == 0) {
            return;
        }

        float vAr = (float) videoWidth / videoHeight;
        float screenAr = (float) width / height;

        // Example: a 1280×720 video (ratio 1.78) in a 1080×1080 view (ratio 1.0) takes the else
        // branch, giving scaleX 1.78 and scaleY 1, so the sides are cropped around the centre
        // 540,540.
        float scaleX = 1, scaleY = 1;
        // Center crop: stretch the axis that the view's aspect ratio squeezes
        if (screenAr > vAr) {
            scaleY = screenAr / vAr;
            scaleX = 1;
        } else {
            scaleX = vAr / screenAr;
            scaleY = 1;
        }

        int px = width / 2;
        int py = height / 2;

        Matrix matrix = new Matrix();
        matrix.setScale(scaleX, scaleY, px, py);

        textureView.setTransform(matrix);
    }

    public boolean startPlayback(AdvertisementCard advertisement, String url) throws IOException {
        if (TextUtils.isEmpty(url) || !fileExists(url.startsWith("file://") ? url.substring(7) : url)) {
            return false;
        }

        if (!url.startsWith("file://")) {
            url = "file://" + url;
        }

        mediaPlayer = VideoManager.getInstance().createPlayer(VideoManager.PlayerType.IJK_PLAYER);
        this.playerReleased = false;
        // If the texture is not ready yet, onSurfaceTextureAvailable attaches the Surface later.
        if (textureView.isAvailable()) {
            mediaPlayer.setSurface(getSurface(textureView.getSurfaceTexture()));
        }
        // Mutes the device's music stream, not just this player, until a release path unmutes it.
        muteAudio();
        mediaPlayer.setDataSource(getContext(), Uri.parse(url));
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnBufferingUpdateListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnVideoSizeChangedListener(this);
        mediaPlayer.prepareAsync();
        mediaPlayer.seekTo(0);
        // Playback starts only when the seek to 0 completes, not when preparation ends.
        mediaPlayer.setOnSeekCompleteListener(new IMediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(IMediaPlayer mp) {
                mediaPlayer.start();
            }
        });

        previousPlayer = mediaPlayer;
        this.advertisement = advertisement;
        this.playerReleased = false;
        this.completed = false;
        // Clearing these lets each new playback report exactly one end or finish event.
        this.reported = false;

        return true;
    }

    private boolean fileExists(String path) {
        return new File(path).exists();
    }

    public void setAdvertisement(AdvertisementCard advertisement) {
        this.advertisement = advertisement;
    }

    private void muteAudio() {
        AudioManager am = ((AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE));
        if (am != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // API 23+ mutes through adjustStreamVolume; earlier versions use setStreamMute.
                am.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_MUTE, 0);
            } else {
                am.setStreamMute(AudioManager.STREAM_MUSIC, true);
            }
        }
    }

    private void unmuteAudio() {
        AudioManager am = ((AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE));
        if (am != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                am.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_UNMUTE, 0);
            } else {
                am.setStreamMute(AudioManager.STREAM_MUSIC, false);
            }
        }
    }

    public void stopPlayback(boolean completed) {
        releaseCurrentPlayer();
        // Called after an onCompletion, this reports nothing more, because the finish event has
        // already been sent.
        reportPlayEvent(completed);
    }

    private void releaseCurrentPlayer() {
        if (mediaPlayer != null && !playerReleased) {
            // Clearing the listeners before release stops this view from getting further callbacks
            // from the released player.
            mediaPlayer.setOnBufferingUpdateListener(null);
            mediaPlayer.setOnCompletionListener(null);
            mediaPlayer.setOnErrorListener(null);
            mediaPlayer.setOnVideoSizeChangedListener(null);
            mediaPlayer.release();
            unmuteAudio();
            playerReleased = true;
        }
    }

    private void releasePlayer(IMediaPlayer mediaPlayer, boolean completed) {

        if (mediaPlayer != null && !playerReleased) {
            mediaPlayer.setOnBufferingUpdateListener(null);
            mediaPlayer.setOnCompletionListener(null);
            mediaPlayer.setOnErrorListener(null);
            mediaPlayer.setOnVideoSizeChangedListener(null);
            mediaPlayer.release();
            unmuteAudio();
            playerReleased = true;
        }

        // Reports even when the player was already released, with the reported flag as the only
        // guard.
        reportPlayEvent(completed);
    }

    private void reportPlayEvent(boolean completed) {
        if (!reported) {
            if (completed) {
                AdImpressionTracker.trackEvent(advertisement, "video_finish", (Map) null);
            } else {
                AdImpressionTracker.trackEvent(advertisement, "video_end", (Map) null);
            }
            reported = true;
        }
    }

    @Override
    public void onBufferingUpdate(IMediaPlayer mp, int percent) {

    }

    @Override
    public void onCompletion(IMediaPlayer mp) {
        // Without a container, completion still marks the video completed and reports the finish
        // event, but no replay view is shown.
        if (videoContainer != null) {
            if (replyView != null) {
                // Replaces any earlier replay view, so the container holds at most one.
                videoContainer.removeView(replyView);
            }
            replyView = FloatingAdState.getInstance().createReplyView(getContext());
            replyView.setOnReplayClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    if (replayClickListener != null) {
                        replayClickListener.onClick(v);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            videoContainer.addView(replyView);
            replyView.setVisibility(VISIBLE);
        }
        completed = true;
        reportPlayEvent(true);
    }

    public void setOnReplayClickListener(View.OnClickListener listener) {
        this.replayClickListener = listener;
    }

    @Override
    public boolean onError(IMediaPlayer mp, int what, int extra) {
        // Reports video_finish if the video had already completed, otherwise video_end.
        stopPlayback(completed);
        return false;
    }

    @Override
    public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sarNum, int sarDen) {
        videoWidth = width;
        videoHeight = height;
        // Uses the TextureView's measured size; if it is still 0, the transform waits for
        // onSurfaceTextureSizeChanged.
        updateTransform(width, height, textureView.getMeasuredWidth(), textureView.getMeasuredHeight());
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Clicks are ignored unless the card's click handler can act in this context; each handled
        // click is tracked with a fresh random UUID.
        if (AdClickHandler2.forCard(advertisement).canHandle(getContext())) {
            AdImpressionTracker.trackClick(advertisement, UUID.randomUUID().toString());

            BackgroundExecutor.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // After one second this releases whichever player last drew here, reports
                    // video_end unless an event has already been sent, and marks the floating ad
                    // hidden.
                    releasePlayer(previousPlayer, false);
                    FloatingAdState.getInstance().setState(FloatingAdState.STATE_HIDDEN);
                    setVisibility(GONE);
                }
            }, 1000);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

}
