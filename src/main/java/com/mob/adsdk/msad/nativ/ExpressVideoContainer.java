/*
 * Hosts one ad's MediaViewAD in a FrameLayout with a centered play button, a buffering spinner and
 * a thin bottom progress bar, acting as the media view's listener and activity tracker. The
 * constructor builds the views and registers itself; onMediaViewADLoad wraps the slot's data,
 * hands the list to the AdListener and, for video slots, loads the video. notifyExposure then
 * starts the video or reports image exposure, and onVideoStart reports video exposure. Playback
 * events update the overlay, fire VideoEventHandler tracking and are forwarded to an optional
 * MediaListener, while the host activity's resume, pause and destroy drive start, pause and
 * release.
 */
package com.mob.adsdk.msad.nativ;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.mob.adsdk.R;
import com.mob.adsdk.service.VideoEventHandler;
import com.mob.tools.utils.ActivityTracker;
import com.mob.tools.utils.ResHelper;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public final class ExpressVideoContainer extends FrameLayout implements MediaViewAD.MediaListener, MediaViewListener,
        ActivityTracker.Tracker {

    /**
     * Poll period in ms for progressRunnable; it is static, so every container shares it.
     */
    private static long progressInterval = 300;
    private ExpressAdSlot adSlot;
    private Context context;

    private AdListener adListener;
    private MediaViewAD.MediaListener mediaListener;
    private MediaViewAD mediaView;
    private ImageView playButton;

    private final Handler handler = new Handler();
    /**
     * Filled by onMediaViewADLoad; notifyExposure and onVideoStart read element 0, so that
     * callback must have run first.
     */
    private List<NativeAdData> adDataList = new ArrayList<>();
    private ProgressBar loadingBar;
    private ProgressBar progressBar;
    private long currentPosition;
    private long lastPosition;
    private long duration;

    /**
     * Runs on the handler during playback. A position unchanged since the previous tick while the
     * media still plays counts as buffering and shows the spinner; otherwise the percent uses long
     * division before rounding, e.g. 4999 ms of 15000 gives 499900 / 15000 = 33. A position of 0
     * leaves both views untouched. It reschedules itself only while playing, so a pause ends the
     * loop.
     */
    private Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            if (mediaView != null) {
                currentPosition = mediaView.getCurrentPosition();
                long tempCurrentPosition = currentPosition;
                if (currentPosition != 0) {
                    // 视频加载
                    if (lastPosition == tempCurrentPosition && mediaView.isPlaying()) {
                        loadingBar.setVisibility(View.VISIBLE);
                    } else {
                        loadingBar.setVisibility(View.GONE);
                        // 更新视频进度
                        if (duration > 0) {
                            progressBar.setProgress(Math.round(100 * tempCurrentPosition / duration));
                        }
                    }
                }
                lastPosition = tempCurrentPosition;
                if (mediaView.isPlaying()) {
                    handler.postDelayed(progressRunnable, progressInterval);
                }
            }
        }
    };

    public ExpressVideoContainer(@NonNull Context context, ExpressAdSlot adSlot,
                                 AdListener listener) {
        super(context);
        this.context = context;
        this.adSlot = adSlot;
        adListener = listener;
        mediaView = new MediaViewAD(this.context);
        // The container is both view listener and media listener, so every playback callback below
        // comes from this media view.
        mediaView.setMediaViewListener(this);
        mediaView.setMediaListener(this);
        mediaView.setMediaMode(MediaViewAD.MediaMode.NATIVE);

        mediaView.turnOff();

        // Registers for activity lifecycle callbacks, which drive onResumed, onPaused and
        // onDestroyed below.
        mediaView.setTracker((ActivityTracker.Tracker) this);

        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        addView(mediaView, layoutParams);

        playButton = new ImageView(this.context);
        playButton.setImageBitmap(NBSBitmapFactoryInstrumentation.decodeResource(this.context.getResources(), R.drawable.madsdk_player_center_play));
        int playerWidth = ResHelper.dipToPx(this.context, 50);
        LayoutParams buttonLayoutParam = new LayoutParams(playerWidth, playerWidth);
        buttonLayoutParam.gravity = Gravity.CENTER;
        addView(playButton, buttonLayoutParam);
        // Hidden until playback completes or fails.
        playButton.setVisibility(View.GONE);

        loadingBar = new ProgressBar(this.context, null,
                android.R.attr.progressBarStyleInverse);
        loadingBar.setIndeterminateDrawable(this.context.getResources().getDrawable(R.drawable.madsdk_load_progress));
        // Reuses the play button's centered 50 dp params, so the spinner sits where the button
        // does; it is visible from the start.
        addView(loadingBar, buttonLayoutParam);

        progressBar = new ProgressBar(this.context, null,
                android.R.attr.progressBarStyleHorizontal);
        progressBar.setProgress(0);
        progressBar.setProgressDrawable(this.context.getResources().getDrawable(R.drawable.madsdk_play_progress));
        int progressHeight = ResHelper.dipToPx(this.context, 3);
        LayoutParams barParams = new LayoutParams(LayoutParams.MATCH_PARENT, progressHeight);
        barParams.gravity = Gravity.BOTTOM;
        addView(progressBar, barParams);

        // Replays from the beginning: seeks to 0, moves an ended media to PAUSE before start(),
        // and queues the progress poll so the bar restarts.
        playButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingBar.setVisibility(View.VISIBLE);
                playButton.setVisibility(View.GONE);
                if (mediaView != null) {
                    mediaView.seekTo(0);
                    if (mediaView.getMediaStatus() == MediaViewAD.MediaStatus.END) {
                        mediaView.setMediaStatus(MediaViewAD.MediaStatus.PAUSE);
                    }
                    handler.postDelayed(progressRunnable, progressInterval);
                    mediaView.start();
                }
            }
        });
    }

    public MediaViewAD getMediaView() {
        return mediaView;
    }

    @Override
    public void onMediaViewPrepared() {

    }

    @Override
    public void onMediaViewADLoad(MediaViewAD mediaViewAD) {
        // The builder is an inner class of NativeAdDataImpl, so an instance tied to this slot is
        // created first.
        NativeAdDataImpl.NativeAdDataBuilder adBean = new NativeAdDataImpl(adSlot).new NativeAdDataBuilder();
        adBean.setImageUrl(adSlot.getImageUrl());
        adBean.setIconUrl(adSlot.getIconUrl());
        adBean.setAdType(adSlot.getAdType());
        adBean.setDesc(adSlot.getDescription());
        adBean.setImpressionUrls(adSlot.getImpressionUrls());
        adBean.setMediaView(this);

        // The same list object goes out on each call, so a second load would deliver two entries.
        this.adDataList.add(adBean.getBean());
        if (adListener != null) {
            adListener.onAdLoaded(adDataList);
        }
        // The listener hears about the ad before the video is requested, and only adType 2 loads
        // videoUrl.
        if (adSlot.getAdType() == 2) {// 视频 加载视频
            mediaViewAD.loadVideo(adSlot.getVideoUrl());
        }
    }

    @Override
    public void onMediaViewWaiting() {

    }

    @Override
    public void volumeChange() {

    }

    @Override
    public void onVideoLoaded() {
        if (mediaListener != null) {
            mediaListener.onVideoLoaded();
        }
    }

    /**
     * Video slots start playback here and report exposure later from onVideoStart; image slots
     * report exposure at once with position 0.
     */
    public void notifyExposure() {
        if (adSlot.getAdType() == 2) {// 视频 开始播放
            if (mediaView != null) {
                mediaView.start();
            }
        } else {// 图片
            if (adListener != null) {
                adListener.onADExposure(adDataList.get(0).getAdView(), 0);
            }
        }
    }

    @Override
    public void onVideoStart() {
        if (playButton != null) {
            playButton.setVisibility(View.GONE);
        }
        // Duration is read once playback starts and feeds the percent in progressRunnable;
        // removing before posting keeps a single poll loop running.
        duration = mediaView.getDuration();
        handler.removeCallbacks(progressRunnable);
        handler.post(progressRunnable);
        // Fires the slot's video-start tracking, then forwards the event and reports exposure of
        // the first ad entry.
        VideoEventHandler.handleVideoStart(adSlot, context);
        if (mediaListener != null) {
            mediaListener.onVideoStart();
        }
        if (adListener != null) {
            adListener.onADExposure(adDataList.get(0).getAdView(), 0);
        }
    }

    @Override
    public void onVideoCompleted() {
        if (playButton != null) {
            // Showing the play button offers a replay through its click handler.
            playButton.setVisibility(View.VISIBLE);
        }
        VideoEventHandler.handleVideoComplete(adSlot, context);
        if (mediaListener != null) {
            mediaListener.onVideoCompleted();
        }
    }

    @Override
    public void onVideoError() {
        if (playButton != null) {
            playButton.setVisibility(View.VISIBLE);
        }
        if (loadingBar != null) {
            loadingBar.setVisibility(View.GONE);
        }
        if (mediaListener != null) {
            mediaListener.onVideoError();
        }
    }

    @Override
    public void onVideoStop() {
        if (mediaListener != null) {
            mediaListener.onVideoStop();
        }
    }

    @Override
    public void onVideoPause() {
        if (mediaListener != null) {
            mediaListener.onVideoPause();
        }
    }

    @Override
    public void onVideoResume() {
        if (playButton != null) {
            playButton.setVisibility(View.GONE);
        }
        if (loadingBar != null) {
            loadingBar.setVisibility(View.GONE);
        }
        // Removed before posting, so a resume while a loop is pending does not start a second one.
        handler.removeCallbacks(progressRunnable);
        handler.post(progressRunnable);
        if (mediaListener != null) {
            mediaListener.onVideoResume();
        }
    }

    public void setMediaListener(MediaViewAD.MediaListener listener) {
        mediaListener = listener;
    }

    @Override
    public void onCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onStarted(Activity activity) {

    }

    @Override
    public void onResumed(Activity activity) {
        // Only the activity hosting this view counts; an ended video is not restarted on resume.
        if (null != mediaView && activity == this.context) {
            if (mediaView.getMediaStatus() != MediaViewAD.MediaStatus.END) {
                mediaView.start();
            }
        }
    }

    @Override
    public void onPaused(Activity activity) {
        if (null != mediaView && activity == this.context) {
            mediaView.pause();
        }
    }

    @Override
    public void onStopped(Activity activity) {

    }

    @Override
    public void onDestroyed(Activity activity) {
        // Stops pending progress ticks before releasing the media view, so no tick runs after the
        // release.
        if (activity == this.context) {
            if (progressRunnable != null)
                handler.removeCallbacks(progressRunnable);
            mediaView.release();
        }
    }

    @Override
    public void onSaveInstanceState(Activity activity, Bundle outState) {

    }
}
