/*
 * Feed ad card with a large cover image, a video duration badge and a play button, whose bottom
 * panel layout depends on two things: whether the ad is a video and whether it is a download ad.
 * initViews rebuilds the views and panel on first use, and again whenever the ad's template type
 * differs from the one last recorded in dateDisplayMode by initBottomPanel. bindData sizes the
 * title background for template 241, formats the duration and loads the cover. onClick sends a tap
 * to the ad video page, to inline playback through playVideo, to the feedback popup, or to the
 * base class click handling.
 */
package com.wellatro.ad.ui.feed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.ad.R;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.image.YdRatioImageView;
import com.wellatro.video.VideoManager;
import com.wellatro.video.model.IVideoData;

import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AdTemplateType;
import unnamed.AdUtils;
import unnamed.Router;
import unnamed.ThemeManager;
import unnamed.ToggleEventBuilder;
import unnamed.VideoDataFactory;

@NBSInstrumented
public class AdCardTemplate41 extends AdCardBasedTemplate{
    ImageView videoPlayButton;
    /**
     * Height-to-width ratio applied to largeImage; playVideo also checks whether the measured
     * height equals width times this value to tell if the cover already has its final size.
     */
    private float aspectRatio = 0.5636f;
    YdRatioImageView largeImage;
    private TextView videoDuration;
    View titleBackground;

    public AdCardTemplate41(Context context) {
        super(context);
    }

    public AdCardTemplate41(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdCardTemplate41(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void initViews() {
        // A rebuild also happens when the ad's template type changed since the last build, because
        // the bottom panel layout depends on it; initBottomPanel runs before super.initViews, so
        // the panel's children are already inflated when the base class initializes.
        if (!initialized || dateDisplayMode != AdTemplateType.typeOf(adCard)) {
            initBottomPanel();
            super.initViews();

            videoPlayButton = (ImageView) findViewById(R.id.video_play_button);
            videoDuration = (TextView) findViewById(R.id.video_duration);
            largeImage = (YdRatioImageView) findViewById(R.id.large_image);
            largeImage.setLengthWidthRatio(aspectRatio);
            largeImage.setScaleType(ImageView.ScaleType.FIT_XY);
            titleBackground = findViewById(R.id.title_background);

            // The play button, footer, toggle, title and bottom panel all report to this view's
            // onClick, which tells them apart by view id.
            videoPlayButton.setOnClickListener(this);

            if (footerView != null) {
                footerView.setOnClickListener(this);
            }

            findViewById(R.id.btnToggle).setOnClickListener(this);
            titleView.setOnClickListener(this);
            findViewById(R.id.bottom_ad_panel).setOnClickListener(this);
        }
    }

    @Override
    protected void initBottomPanel() {
        footerView = findViewById(R.id.bottom_ad_panel);
        // Only a FrameLayout panel is refilled; its old children are removed first so a rebind
        // with a different ad type does not stack a second panel.
        if (footerView instanceof FrameLayout) {
            ((FrameLayout) footerView).removeAllViews();

            LayoutInflater inflater = LayoutInflater.from(getContext());
            // initViews compares against the type recorded here to decide whether a rebuild is
            // needed.
            dateDisplayMode = AdTemplateType.typeOf(adCard);
            View panelView;
            // Four layouts: video or not, crossed with download ad or not.
            if (dateDisplayMode == AdTemplateType.VIDEO) {
                if (AdUtils.isDownloadAd(adCard)) {
                    panelView = inflater.inflate(R.layout.ad_video_panel_download, null);
                } else {
                    panelView = inflater.inflate(R.layout.ad_video_panel, null);
                }
            } else {
                if (AdUtils.isDownloadAd(adCard)) {
                    panelView = inflater.inflate(R.layout.ad_panel_download, null);
                } else {
                    panelView = inflater.inflate(R.layout.ad_panel, null);
                }
            }
            ((FrameLayout) footerView).addView(panelView);
        }
        // The base panel setup runs after the new layout is attached, and also when footerView is
        // not a FrameLayout.
        super.initBottomPanel();
    }

    @Override
    protected int getAdjustPaddingType() {
        // Template 241 returns -1; any other template, or no ad, returns 1.
        if (adCard == null || adCard.getTemplate() != 241) {
            return 1;
        } else {
            return -1;
        }

    }


    @Override
    protected void bindData() {
        super.bindData();
        if (adCard == null) {
            return;
        }

        // For template 241 the title background is set to 35% of the cover height once layout
        // gives the cover a real height, and the listener removes itself so it runs once per bind;
        // for example, a 563 px cover gives a 197 px background.
        if (adCard.getTemplate() == 241) {
            titleBackground.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    ViewGroup.LayoutParams layoutParams = titleBackground.getLayoutParams();
                    int height = largeImage.getHeight();
                    layoutParams.height = (int) (height * 0.35);
                    titleBackground.setLayoutParams(layoutParams);
                    // removeOnGlobalLayoutListener exists only from API 16; older versions use the
                    // deprecated removeGlobalOnLayoutListener.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        titleBackground.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } else {
                        titleBackground.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                }
            });
        }

        // video duration
        int duration = adCard.videoDuration;
        // A zero or negative duration hides the badge.
        if (duration <= 0) {
            videoDuration.setVisibility(View.GONE);
        } else {
            // Duration is taken in seconds: 125 gives 02:05, while 3725 gives mm 62, which is 60
            // or more, so it becomes 01:02:05.
            int ss = duration % 60;
            int mm = duration / 60;

            if (mm < 60) {
                videoDuration.setText(String.format("%02d:%02d", mm, ss));
            } else {
                int hh = mm / 60;
                mm = mm % 60;
                videoDuration.setText(String.format("%02d:%02d:%02d", hh, mm, ss));
            }
            if (!TextUtils.isEmpty(videoDuration.getText())) {
                videoDuration.setVisibility(View.VISIBLE);
            } else {
                videoDuration.setVisibility(View.GONE);
            }
        }

        loadImage(largeImage, adCard.getImageUrl(), 0);
    }

    /**
     * Only an enabled ToggleEventBuilder event restores the cover.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IBaseEvent event) {
        if (event instanceof ToggleEventBuilder) {
            if (((ToggleEventBuilder)event).enabled) {
                restoreCoverViews();
            }
        }
    }

    /**
     * Shows the cover and duration again and unregisters from the default EventBus, checking
     * registration first so repeated calls only unregister once.
     */
    private void restoreCoverViews() {
        largeImage.setVisibility(VISIBLE);
        videoDuration.setVisibility(VISIBLE);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onClick(View v) {
        // Every tap is tracked before routing, including taps that then do nothing else.
        trackClick();
        int viewId = v.getId();
        // video ads without a landing url open the ad video page
        if (adCard != null && adCard.video_type == 1 && !TextUtils.isEmpty(adCard.videoUrl) && TextUtils.isEmpty(adCard.getClickUrl())) {
            // In this branch the toggle still opens feedback, and every other view leads to the ad
            // video page.
            if (viewId == R.id.btnToggle) {
                showFeedbackPopup(this, findViewById(R.id.btnToggle));
            } else {
                // An open feedback popup takes the tap through isSpecialType instead of starting
                // the video.
                if (feedbackPopup != null && feedbackPopup.isShowing()) {
                    isSpecialType();
                    return;
                }

                VideoManager videoPlayerManager = VideoManager.getInstance();
                // If this ad's video is already the current one, the tap does nothing; otherwise
                // the click, click time and video play are reported, any current video is stopped,
                // the new url is prepared and the ad video page opens.
                boolean playing = videoPlayerManager.isCurrentVideo(adCard.videoUrl, false);
                if (!playing) {
                    // The click timestamp doubles as cid, so the reported click time and the route
                    // carry the same value.
                    long cid = System.currentTimeMillis();
                    AdUtils.reportClick(adCard, true, UUID.randomUUID().toString());
                    AdUtils.reportClickTime(adCard, cid, adCard.getClickUrl());
                    AdUtils.reportVideoPlay(adCard, UUID.randomUUID().toString());
                    VideoManager.getInstance().stopCurrent();
                    VideoManager.getInstance().prepare(adCard.videoUrl);
                    Router.getInstance().build("/m/advideo").withBoolean("is_night", ThemeManager.getInstance().isNightMode()).withObject("ad_card", adCard).withLong("cid", cid).navigate(getContext());
                }
            }
        } else if (viewId == R.id.video_play_button) {
            // Playback is reported only when playVideo returns true.
            if (adCard != null && !TextUtils.isEmpty(adCard.videoUrl) && playVideo(false)) {
                AdUtils.reportVideoPlay(adCard, UUID.randomUUID().toString());
            }
        } else if (viewId == R.id.btnToggle) {
            showFeedbackPopup(this, findViewById(R.id.btnToggle));
        } else if (feedbackPopup != null && feedbackPopup.isShowing()) {
            isSpecialType();
        } else if (viewId == R.id.summary || viewId == R.id.bottom_ad_panel || viewId == R.id.large_image || v == this) {
            handleClick();
        }
    }

    /**
     * Plays the video inline without animation, and only when an ad with a video url is bound.
     */
    private final View.OnClickListener playVideoClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (adCard == null || TextUtils.isEmpty(adCard.videoUrl)) {
                return;
            }
            playVideo(false);
        }
    };

    private IVideoData.VideoType getVideoType() {
        // Template 41 plays as an in-feed video; every other template, such as 241, plays as a
        // large video.
        return adCard.getTemplate() == 41 ? IVideoData.VideoType.AD_FLOW : IVideoData.VideoType.AD_LARGE;
    }

    boolean playVideo(boolean playAnimation) {
        final IVideoData params = VideoDataFactory.createVideoData(adCard, getVideoType(), playAnimation, true);
        final VideoManager videoPlayerManager = VideoManager.getInstance();
        // The animated path needs the cover's final size: a width of 1000 needs a height of (int)
        // 563.6 = 563 to start at once; otherwise playback waits for the next pre-draw, uses the
        // size measured then, and removes the listener so it fires once.
        if (playAnimation) {
            int imgWidth = largeImage.getMeasuredWidth();
            int imgHeight = largeImage.getMeasuredHeight();

            if (imgWidth != 0 && imgHeight != 0 && aspectRatio != 0 && imgHeight == (int) (imgWidth * aspectRatio)) {
                return videoPlayerManager.playWithAnimation((Activity) getContext(), largeImage, videoPlayButton, imgWidth, imgHeight, params);
            } else {
                largeImage.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        videoPlayerManager.playWithAnimation((Activity) getContext(), largeImage, videoPlayButton, largeImage.getMeasuredWidth(), largeImage.getMeasuredHeight(), params);
                        largeImage.getViewTreeObserver().removeOnPreDrawListener(this);
                        return true;
                    }
                });
                // In the deferred case the result only says whether a context exists, not whether
                // playback started.
                return getContext() != null;
            }
        } else {
            // Without animation the video goes fullscreen using the cover's current measured size;
            // getContext() must be an Activity for the cast to succeed.
            return videoPlayerManager.playFullscreen((Activity) getContext(), largeImage, videoPlayButton, largeImage.getMeasuredWidth(), largeImage.getMeasuredHeight(), params);
        }
    }
}
