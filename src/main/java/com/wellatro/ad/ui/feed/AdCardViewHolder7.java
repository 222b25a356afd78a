/*
 * Binds a video ad card. It shows a cover image, a formatted duration, a play button and an
 * optional row of four bottom images. Tapping play starts fullscreen playback. onResume runs
 * checkAutoPlay, which plays inline or, when the floating feature is enabled and canAutoPlay
 * allows it, starts or dismisses the floating player. The floating path relies on a shared player
 * view and animator from FloatingAdState: the constructor links them, a pre-draw listener anchors
 * the animation, and the animation callback hands playback to the shared player. onPause stops
 * playback and hides both players.
 */
package com.wellatro.ad.ui.feed;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.PointF;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.ad.R;
import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.image.YdRatioImageView;
import com.wellatro.video.VideoManager;
import com.wellatro.video.model.IVideoData;

import java.util.Map;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AdImpressionTracker;
import unnamed.AdLayoutType;
import unnamed.FloatingAdAnimator;
import unnamed.FloatingAdState;
import unnamed.DensityUtils;
import unnamed.BackgroundExecutor;
import unnamed.NetTypeUtil;
import unnamed.ToggleEventBuilder;
import unnamed.VideoDataFactory;

/**
 * 视频样式
 */
@NBSInstrumented
public class AdCardViewHolder7 extends AdCardViewHolder3 {
    /**
     * The constructor passes this to the cover image's setLengthWidthRatio. A subclass can set a
     * different ratio after super returns.
     */
    protected float aspectRatio = 9.0f / 16.0f;

    private final ImageView playButton;
    private final TextView durationView;
    private final View bottomLineView;

    private FrameLayout videoFrame;
    private ScaleVideoView playerView;
    private ScaleVideoView miniPlayerView;
    protected IVideoData videoData;

    private final Rect visibleRect = new Rect();

    /**
     * The animator comes from the shared floating-ad state when the holder is created. It gets
     * this holder's callback only in initSharedVideo.
     */
    FloatingAdAnimator animationController = FloatingAdState.getInstance().getAnimator();

    FloatingAdAnimator.AnimationCallback videoListener = new FloatingAdAnimator.AnimationCallback() {
        @Override
        public void onAnimationFinished(boolean error) {
            // Both views exist only if initSharedVideo took the floating path. Otherwise the
            // callback does nothing.
            if(playerView == null || miniPlayerView == null)
                return;

            // On success, playback moves from the mini view to the shared player, which is bound
            // to this card, and a video start is recorded. On error none of that happens.
            if (error == false) {
                miniPlayerView.transferPlayer(playerView);
                playerView.setAdvertisement(card);
                notifyVideoStart();
            }
            final Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    playerView.detach();
                }
            };
            // The shared player is detached 100 ms later through BackgroundExecutor, whether or
            // not the animation succeeded.
            BackgroundExecutor.postDelayed(runnable, 100L);
        }

        @Override
        public void onValueUpdated(ValueAnimator animation) {
            if(playerView == null)
                return;

            // Each animation frame places the shared player at the animated point.
            PointF point = (PointF) animation.getAnimatedValue();
            playerView.setX(point.x);
            playerView.setY(point.y);
        }

        private void notifyVideoStart() {
            // This counts as an ad interaction and sends a "video_start" tracking event with no
            // extra parameters.
            beginAdInteraction();
            AdImpressionTracker.trackEvent(card, "video_start", (Map) null);
        }
    };

    public AdCardViewHolder7(ViewGroup viewGroup) {
        this(viewGroup, R.layout.ad_news_list_7);
    }

    public AdCardViewHolder7(ViewGroup viewGroup, int layoutId) {
        super(viewGroup, layoutId);
        // The item view is tagged with the feed scale from the floating-ad state under
        // ad_feed_scale.
        itemView.setTag(R.id.ad_feed_scale, FloatingAdState.getInstance().getFeedScale());

        playButton = findView(R.id.video_play_button);
        durationView = findView(R.id.video_duration);
        bottomLineView = findView(R.id.ad_bottom_imgLine);
        // The bottom image row is optional in the layout. It gets this holder's click and touch
        // handling only when it exists.
        if (bottomLineView != null) {
            bottomLineView.setOnClickListener(this);
            bottomLineView.setOnTouchListener(this);
        }
        playButton.setOnClickListener(this);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setLengthWidthRatio(aspectRatio);
        videoData = VideoDataFactory.createDefault();

        // This runs last, after the cover image is configured. It calls canAutoPlay, so a subclass
        // override decides whether the floating player is set up.
        initSharedVideo();
    }

    @Override
    public void onResume() {
        super.onResume();
        checkAutoPlay();
    }

    @Override
    public void onPause() {
        super.onPause();
        //当前页面切走后，停止播放
        VideoManager.getInstance().stopVideo();
        if(playerView != null){
            playerView.setVisibility(View.GONE);
            // The shared player is hidden and its playback stopped. The mini player is only
            // hidden.
            playerView.stopPlayback(false);
        }
        if(miniPlayerView != null){
            miniPlayerView.setVisibility(View.GONE);
        }
    }

    /**
     * Brings back the cover image and duration, and unregisters this holder from the EventBus if
     * it is registered.
     */
    public void showCoverImage(){
        imageView.setVisibility(View.VISIBLE);
        durationView.setVisibility(View.VISIBLE);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    protected boolean canAutoPlay(){
        return true;
    }

    @Override
    protected int getViewType() {
        return 1;
    }

    @Override
    protected void bindData() {
        super.bindData();
        if (card != null){
            if (miniPlayerView != null)
                miniPlayerView.setAdvertisement(card);
            // Duration is in seconds. For example, 125 becomes "02:05", and 3725 gives minute 62,
            // so hour 1, minute 2, second 5 shows "01:02:05". A zero or negative value hides the
            // view.
            int duration = card.videoDuration;
            if (duration > 0) {
                int second = duration % 60;
                int minute = (duration / 60);
                if(minute < 60){
                    String text = String.format("%02d:%02d", minute, second);
                    durationView.setText(text);
                }
                else {
                    int hour = minute / 60;
                    minute = minute % 60;
                    String text = String.format("%02d:%02d:%02d", hour, minute, second);
                    durationView.setText(text);
                }
                if (!TextUtils.isEmpty(durationView.getText())) {
                    durationView.setVisibility(View.VISIBLE);
                } else {
                    durationView.setVisibility(View.GONE);
                }
            } else {
                durationView.setVisibility(View.GONE);
            }

            if (bottomLineView != null) {
                // A card with a GIF URL never shows the bottom image row.
                if(!TextUtils.isEmpty(card.gifUrl)){
                    bottomLineView.setVisibility(View.GONE);
                }else {
                    // The row needs at least four URLs and shows only the first four, each loaded
                    // with style 3.
                    if (hasBottomImages()) {
                        bottomLineView.setVisibility(View.VISIBLE);
                        ((YdRatioImageView) findView(R.id.bottom_img1)).setImageUrl(card.bottomImageUrls[0], 3, true);
                        ((YdRatioImageView) findView(R.id.bottom_img2)).setImageUrl(card.bottomImageUrls[1], 3, true);
                        ((YdRatioImageView) findView(R.id.bottom_img3)).setImageUrl(card.bottomImageUrls[2], 3, true);
                        ((YdRatioImageView) findView(R.id.bottom_img4)).setImageUrl(card.bottomImageUrls[3], 3, true);
                    }else
                    {
                        bottomLineView.setVisibility(View.GONE);
                    }
                }
            }
        }

    }

    private boolean hasBottomImages() {
        return card.bottomImageUrls != null && card.bottomImageUrls.length >= 4;
    }

    @Override
    protected float getTextSize() {
        // LARGE layouts use a scaled 14 text size. Other layouts keep the parent's size.
        if (AdLayoutType.resolve(card) == AdLayoutType.LARGE)
            return   DensityUtils.scaleTextSize(14);
        else
            return super.getTextSize();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IBaseEvent iBaseEvent) {
        // Only an enabled ToggleEventBuilder restores the cover. The instanceof check also rules
        // out null.
        if (iBaseEvent != null && iBaseEvent instanceof ToggleEventBuilder
                && ((ToggleEventBuilder) iBaseEvent).enabled) {
            showCoverImage();
        }
    }

    public void checkAutoPlay() {
        // When the floating feature applies and is not ready, the card only prepares the floating
        // player and stops here. When it is ready, the floating player is dismissed and inline
        // auto-play continues below.
        if (canAutoPlay() && FloatingAdState.getInstance().isEnabled()) {
            if (FloatingAdState.getInstance().isReady() == false) {
                prepareAutoPlay();
                return;
            }else{
                FloatingAdState.getInstance().dismiss();
            }
        }
        boolean isWifi = "wifi".equalsIgnoreCase(NetTypeUtil.getNetworkType());

        // Template 207 never auto-plays inline, and nothing auto-plays while the video is
        // fullscreen. Otherwise wifi, or permission for mobile auto-play, is required.
        if(card.getTemplate() != 207 && !VideoManager.getInstance().isFullScreen()){
            if(isWifi || VideoManager.getInstance().canAutoPlayOnMobile()){
                if(playerView != null){
                    playerView.setVisibility(View.GONE);
                }
                playVideo(true);
            }
        }
    }

    @Override
    public void bindImage() {
        showImage(imageView, card.getImageUrl(), 7);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        beginAdInteraction();
        // Every click starts an ad interaction first. The branches below decide whether it is
        // ended here.
        int id = v.getId();
        if (id == R.id.btnToggle) {
            showFeedbackDialog(itemView, findView(R.id.btnToggle));
        } else if (id == R.id.video_play_button) {
            // Cards with video_type 1 do not play from this button. For other cards, a click is
            // tracked with a random UUID only when the video URL is non-empty and fullscreen
            // playback starts.
            if (card != null && card.video_type != 1) {
                if (!(TextUtils.isEmpty((( AdvertisementCard)card).videoUrl)) && playVideo(false)) {
                    AdImpressionTracker.trackClick(card, UUID.randomUUID().toString());
                }
            } else {
                endAdInteraction();
            }
        } else {
            endAdInteraction();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Rebuilds videoData for this card on each call. Auto-play animates into the cover image's
     * size. Manual play goes fullscreen.
     */
    protected boolean playVideo(boolean autoPlay) {
        boolean isResumed = false;

        videoData = VideoDataFactory.createVideoData(card, getVideoType(), autoPlay, true);
        VideoManager manager = VideoManager.getInstance();
        if (autoPlay) {
            int width = imageView.getMeasuredWidth();
            int height = imageView.getMeasuredHeight();

            // When the cover has not been measured yet, playback waits for the next pre-draw. The
            // method then reports true whenever a context exists, even though playback has not
            // started.
            if (width == 0 || height == 0) {
                imageView.getViewTreeObserver().addOnPreDrawListener(getVideoPreDrawListener());
                isResumed = (getContext() != null);
            } else {
                isResumed = manager.playWithAnimation((Activity) getContext(), imageView, playButton,
                            width, height, videoData);
            }
        } else {
            isResumed = manager.playFullscreen((Activity) getContext(), imageView, playButton,
                        imageView.getMeasuredWidth(), imageView.getMeasuredHeight(), videoData);
        }

        return isResumed;
    }

    /**
     * 视频共享
     */
    private void initSharedVideo() {
        // Runs only when canAutoPlay is true and the floating feature is enabled. The mini player
        // is created for this holder, while the shared player comes from the state, which is bound
        // to the current activity.
        if (canAutoPlay() && FloatingAdState.getInstance().isEnabled()) {
            videoFrame = (FrameLayout) findView(R.id.videoFrame);
            miniPlayerView = FloatingAdState.getInstance().createPlayerView(getContext());
            playerView = FloatingAdState.getInstance().getPlayerView();
            FloatingAdState.getInstance().attachActivity((Activity) getContext());

            if (videoFrame != null) {
                // The mini player goes into videoFrame, which also becomes the shared player's
                // container. Replay hides the shared player and restarts in fullscreen.
                videoFrame.addView(miniPlayerView);
                playerView.setVideoContainer(videoFrame);
                playerView.setOnReplayClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        playerView.setVisibility(View.GONE);
                        playVideo(false);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }
            animationController.setListener(videoListener);
        }
    }

    /**
     * Builds auto-play video data and waits for the next pre-draw, when the cover's window
     * position is known.
     */
    private void prepareAutoPlay() {
        videoData = VideoDataFactory.createVideoData(card, getVideoType(), true, true);
        imageView.getViewTreeObserver().addOnPreDrawListener(createPlayerPreDrawListener());
    }

    protected ViewTreeObserver.OnPreDrawListener createPlayerPreDrawListener() {
        return new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The animator is anchored at the cover's position in the window, and the floating
                // player is shown when allowed. Otherwise it is dismissed. The listener removes
                // itself, so this runs once per registration.
                if (FloatingAdState.getInstance().canShow()) {
                    int[] location = new int[2];
                    imageView.getLocationInWindow(location);
                    animationController.setAnchorPoint(new PointF(location[0], location[1]));
                    FloatingAdState.getInstance().showFloating(card, imageView);
                } else {
                    FloatingAdState.getInstance().dismiss();
                }
                imageView.getViewTreeObserver().removeOnPreDrawListener(this);
                return true;
            }
        };
    }

    /**
     * Created once and kept. It removes itself after one pass and can be registered again by later
     * deferred auto-plays.
     */
    protected ViewTreeObserver.OnPreDrawListener preDrawListener;

    protected ViewTreeObserver.OnPreDrawListener getVideoPreDrawListener() {
        if (preDrawListener == null) {
            preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    VideoManager.getInstance().playWithAnimation((Activity) getContext(), imageView, playButton,
                            imageView.getMeasuredWidth(), imageView.getMeasuredHeight(), videoData);
                    imageView.getViewTreeObserver().removeOnPreDrawListener(this);
                    return true;
                }
            };
        }

        return preDrawListener;
    }

    protected IVideoData.VideoType getVideoType() {
        // Template 7 uses AD_FLOW. Every other template uses AD_LARGE.
        return card.getTemplate() == 7 ? IVideoData.VideoType.AD_FLOW
                : IVideoData.VideoType.AD_LARGE;
    }
}
