/*
 * Builds a video express ad view: a title, a black video area sized from the inner width and
 * aspect ratio, play, loading and progress overlays, and a bottom bar with a label and a close
 * button. buildLayout creates the views and then calls the overridden showAd, which attaches
 * mediaView to the built ad before the base showAd runs, so this order must hold. MediaViewAD
 * callbacks drive the overlays and forward events to the media listener and ad listener. The
 * progressUpdater runnable polls the play position on handler while playing. Activity lifecycle
 * callbacks for the owning activity pause, resume and release the player.
 */
package com.mob.adsdk.msad.nativ.model;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mob.adsdk.R;
import com.mob.adsdk.msad.nativ.ExpressAdListener;
import com.mob.adsdk.msad.nativ.MediaViewAD;
import com.mob.adsdk.msad.nativ.ExpressAdSlot;
import com.mob.adsdk.nativ.express.ExpressAdPadding;
import com.mob.adsdk.nativ.express.MobADSize;
import com.mob.adsdk.service.VideoEventHandler;
import com.mob.tools.utils.ActivityTracker;
import com.mob.tools.utils.ResHelper;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public final class NExpressVideoBean extends NExpressBaseBean implements MediaViewAD.MediaListener, ActivityTracker.Tracker {
    /**
     * Created with no looper argument, so the progress polling runs on the thread that constructed
     * this bean.
     */
    private final Handler handler = new Handler();
    private MediaViewAD mediaView;
    /**
     * Copied from the slot's auto-play flag. When it is true, the player stays silent after start
     * because buildLayout turned sound off and onVideoStart never turns it back on.
     */
    private boolean muted;
    private Activity activity;
    private ImageView playButton;
    private ProgressBar progressBar;
    /**
     * Becomes false after a video error. The play button then stays visible when clicked, because
     * the click handler hides it only while this is true.
     */
    private boolean videoReady = true;
    private ProgressBar loadingBar;
    private long duration;
    private long currentPosition;
    private long lastPosition;
    /**
     * Polling period in milliseconds for progressUpdater.
     */
    private static long progressInterval = 300;
    /**
     * Each tick reads the position. A position equal to the previous tick while still playing is
     * treated as a stall and shows the spinner; otherwise the spinner is hidden and the bar is set
     * to a percentage. For example, 4500 ms of 15000 ms gives 4500 * 100 / 15000 = 30. A position
     * of 0 skips the UI update. The runnable reposts itself only while playing, so it stops on
     * pause or completion.
     */
    private Runnable progressUpdater = new Runnable() {
        public void run() {
            if (mediaView != null) {
                currentPosition = mediaView.getCurrentPosition();
                long tempCurrent = currentPosition;
                if (currentPosition != 0) {
                    if (lastPosition == tempCurrent && mediaView.isPlaying()) {
                        loadingBar.setVisibility(View.VISIBLE);
                    } else {
                        loadingBar.setVisibility(View.GONE);
                        if (duration > 0) {
                            progressBar.setProgress(Math.round(tempCurrent * 100 / duration));
                        }
                    }
                }
                lastPosition = tempCurrent;
                if (mediaView.isPlaying()) {
                    handler.postDelayed(this, progressInterval);
                }
            }
        }
    };


    public NExpressVideoBean(Activity activity, ExpressAdSlot expressAdSlot, MobADSize mobADSize, ExpressAdPadding padding, ExpressAdListener adListener) {
        super(activity, expressAdSlot, mobADSize, padding, adListener);
        this.activity = activity;
        this.muted = expressAdSlot.isAutoPlay();
    }

    @Override
    final void buildLayout(Activity activity) {
        // Video area height is the inner width divided by the aspect ratio, truncated. For
        // example, 600 px at ratio 16/9 gives 337 px.
        int videoHeight = (int) (getInnerWidth() / getAspectRatio());
        LinearLayout linearLayout = new LinearLayout(activity) {
            public boolean dispatchTouchEvent(MotionEvent ev) {
                recordTouch(ev);
                return super.dispatchTouchEvent(ev);
            }
        };
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(getWidth(), LayoutParams.WRAP_CONTENT);
        linearLayout.setBackgroundColor(Color.WHITE);
        linearLayout.setPadding(dipToPx(padding.left), dipToPx(padding.top), dipToPx(padding.right), dipToPx(padding.bottom));
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setLayoutParams(linearParams);

        //标题
        titleView = new TextView(activity);
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        titleParams.bottomMargin = ResHelper.dipToPx(activity, 8);
        titleParams.gravity = Gravity.CENTER_VERTICAL;
        titleView.setTextColor(Color.parseColor("#444444"));
        titleView.setMaxLines(2);
        titleView.setTextSize(15);
        linearLayout.addView(titleView, titleParams);

        FrameLayout frameLayout = new FrameLayout(activity);
        LinearLayout.LayoutParams layoutParams_2 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, videoHeight);
        layoutParams_2.gravity = Gravity.CENTER;


        frameLayout.setBackgroundColor(Color.BLACK);

        mediaView = new MediaViewAD(activity);
        mediaView.setMediaMode(MediaViewAD.MediaMode.EXPRESS);
        // The player starts with sound off. onVideoStart turns it on unless muted is set.
        mediaView.turnOff();
        mediaView.setMediaListener(this);
        mediaView.setTracker(this);
        FrameLayout.LayoutParams mediaViewlParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        mediaViewlParams.gravity = Gravity.CENTER;
        frameLayout.addView(mediaView, mediaViewlParams);

        playButton = new ImageView(activity);
        FrameLayout.LayoutParams playbuttonParams = new FrameLayout.LayoutParams(ResHelper.dipToPx(activity, 45), ResHelper.dipToPx(activity, 45));
        playbuttonParams.gravity = Gravity.CENTER;
        playButton.setImageBitmap(NBSBitmapFactoryInstrumentation.decodeResource(activity.getResources(), R.drawable.madsdk_player_center_play));
        // Hidden until the video completes or fails. Those two callbacks are where it is shown.
        playButton.setVisibility(View.GONE);


        loadingBar = new ProgressBar(activity, null, android.R.attr.progressBarStyleInverse);
        FrameLayout.LayoutParams loadingParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        loadingBar.setIndeterminateDrawable(activity.getResources().getDrawable(R.drawable.madsdk_load_progress));
        loadingParams.gravity = Gravity.CENTER;

        ImageView logoView = new ImageView(activity);
        logoView.setScaleType(ImageView.ScaleType.FIT_XY);
        FrameLayout.LayoutParams logoParams = new FrameLayout.LayoutParams(ResHelper.dipToPx(activity, 36), ResHelper.dipToPx(activity, 12));
        logoParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        logoParams.bottomMargin = ResHelper.dipToPx(activity, 3);
        logoView.setImageBitmap(NBSBitmapFactoryInstrumentation.decodeResource(activity.getResources(), R.drawable.madsdk_logo));
        logoView.setBackgroundColor(Color.parseColor("#66000000"));

        progressBar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
        Drawable drawable = activity.getResources().getDrawable(R.drawable.madsdk_play_progress);
        progressBar.setProgressDrawable(drawable);
        FrameLayout.LayoutParams progressParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, ResHelper.dipToPx(activity, 3));
        progressParams.gravity = Gravity.BOTTOM;

        // Order of adding sets the drawing order: the play button is lowest and the progress bar,
        // added last, draws over everything else in the frame.
        frameLayout.addView(playButton, playbuttonParams);
        frameLayout.addView(loadingBar, loadingParams);
        frameLayout.addView(logoView, logoParams);
        frameLayout.addView(progressBar, progressParams);

        linearLayout.addView(frameLayout, layoutParams_2);


        RelativeLayout bottomLinearLayout = new RelativeLayout(activity);
        LinearLayout.LayoutParams bottomLinearParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, ResHelper.dipToPx(activity, 20));
        bottomLinearParams.topMargin = ResHelper.dipToPx(activity, 8);
        bottomLinearLayout.setLayoutParams(bottomLinearParams);


        closeButton = new ImageView(activity);
        RelativeLayout.LayoutParams params_4 = new RelativeLayout.LayoutParams(ResHelper.dipToPx(activity, 15), ResHelper.dipToPx(activity, 15));
        params_4.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params_4.addRule(RelativeLayout.CENTER_VERTICAL);
        closeButton.setImageBitmap(NBSBitmapFactoryInstrumentation.decodeResource(activity.getResources(), R.drawable.madsdk_close));
        closeButton.setLayoutParams(params_4);


        TextView trademarkText = new TextView(activity);
        RelativeLayout.LayoutParams textLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        textLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        trademarkText.setTextColor(Color.parseColor("#aaaaaa"));
        trademarkText.setText("示例广告");
        trademarkText.setTextSize(12);
        trademarkText.setGravity(Gravity.CENTER_VERTICAL);


        bottomLinearLayout.addView(trademarkText, textLayoutParams);
        bottomLinearLayout.addView(closeButton);

        linearLayout.addView(bottomLinearLayout, bottomLinearParams);
        setRootView(linearLayout);

        showAd();
        bindTitle();
    }


    @Override
    public final void showAd() {
        // The built ad needs mediaView, and the lines below touch progressBar and playButton, so
        // this override only works after buildLayout has created them.
        nativeExpress = getBuilder().setMediaView(mediaView).build();
        progressBar.setProgress(0);
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingBar.setVisibility(View.VISIBLE);
                // A click always replays from the start, whether the video ended or failed.
                mediaView.seekTo(0);
                if (videoReady) {
                    playButton.setVisibility(View.GONE);

                }
                // Moving an ended video to PAUSE also lets onResumed restart it later, since
                // onResumed skips only the END status.
                if (mediaView.getMediaStatus() == MediaViewAD.MediaStatus.END) {
                    mediaView.setMediaStatus(MediaViewAD.MediaStatus.PAUSE);
                }
                mediaView.start();
                // Removing first keeps one polling loop at a time. Without it, repeated clicks
                // would stack updaters that each reschedule themselves.
                handler.removeCallbacks(progressUpdater);
                handler.postDelayed(progressUpdater, progressInterval);
            }
        });
        super.showAd();
    }

    /**
     * No images to fetch for video. The render result comes from onVideoLoaded or onVideoError
     * instead.
     */
    @Override
    public final void loadImage() {

    }


    @Override
    public final void onVideoLoaded() {
        if (nativeExpress != null && nativeExpress.getExpressAdMediaListener() != null) {
            nativeExpress.getExpressAdMediaListener().onVideoLoaded();
        }

        if (getAdListener() != null) {
            // Loading alone is not enough: the render is reported as successful only if the view
            // is shown at that moment, and otherwise it fails with code 224.
            if (isViewShown()) {
                getAdListener().onRenderSuccess();
            } else {
                getAdListener().onRenderFail(224, "广告或者广告容器不可见。");
            }

        }

    }

    @Override
    public final void onVideoStart() {
        playButton.setVisibility(View.GONE);
        videoReady = true;
        // Read here because progressUpdater sets the bar only when the duration is positive.
        duration = mediaView.getDuration();
        // Starts polling. The runnable keeps itself going while the player reports playing.
        handler.post(progressUpdater);
        VideoEventHandler.handleVideoStart(getAdData(), activity);
        if (nativeExpress != null && nativeExpress.getExpressAdMediaListener() != null) {
            nativeExpress.getExpressAdMediaListener().onVideoStart();
        }
        if (getAdListener() != null) {
            getAdListener().onADExposure();
        }
        // Sound comes on only when auto-play was off for this slot.
        if (!muted) {
            mediaView.turnOn();
        }
    }

    @Override
    public final void onVideoStop() {

    }

    @Override
    public final void onVideoPause() {
        if (nativeExpress != null && nativeExpress.getExpressAdMediaListener() != null) {
            nativeExpress.getExpressAdMediaListener().onVideoPause();
        }
    }

    @Override
    public final void onVideoCompleted() {
        // Shows the replay button. progressUpdater stops by itself on its next tick, once the
        // player is no longer playing.
        playButton.setVisibility(View.VISIBLE);
        VideoEventHandler.handleVideoComplete(getAdData(), activity);
        if (nativeExpress != null && nativeExpress.getExpressAdMediaListener() != null) {
            nativeExpress.getExpressAdMediaListener().onVideoCompleted();
        }

    }

    @Override
    public final void onVideoResume() {
        playButton.setVisibility(View.GONE);
        loadingBar.setVisibility(View.GONE);
        // Restarts polling without leaving a second loop running.
        handler.removeCallbacks(progressUpdater);
        handler.post(progressUpdater);
        if (nativeExpress != null && nativeExpress.getExpressAdMediaListener() != null) {
            nativeExpress.getExpressAdMediaListener().onVideoResume();
        }
    }

    @Override
    public final void onVideoError() {
        loadingBar.setVisibility(View.GONE);
        // Makes the next play-button click leave the button visible.
        videoReady = false;
        playButton.setVisibility(View.VISIBLE);
        if (getAdListener() != null) {
            getAdListener().onRenderFail(221, "视频内容加载出错");
        }
        if (nativeExpress != null && nativeExpress.getExpressAdMediaListener() != null) {
            nativeExpress.getExpressAdMediaListener().onVideoError(221, "视频内容加载出错");
        }
    }

    @Override
    public final void onCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public final void onStarted(Activity activity) {

    }

    @Override
    public final void onResumed(Activity activity) {
        // Reacts only to the activity this bean was built with, and does not restart a video that
        // has already ended.
        if (mediaView != null && activity == this.activity && mediaView.getMediaStatus() != MediaViewAD.MediaStatus.END) {
            mediaView.start();
        }
    }

    @Override
    public final void onPaused(Activity activity) {
        if (mediaView != null && activity == this.activity) {
            mediaView.pause();
        }
    }

    @Override
    public final void onStopped(Activity activity) {

    }

    @Override
    public final void onDestroyed(Activity activity) {
        // For the owning activity, polling stops before the player is released, so no queued tick
        // reads a released player.
        if (activity == this.activity) {
            if (progressUpdater != null) {
                handler.removeCallbacks(progressUpdater);
            }
            mediaView.release();
        }
    }

    @Override
    public final void onSaveInstanceState(Activity activity, Bundle outState) {
    }
}
