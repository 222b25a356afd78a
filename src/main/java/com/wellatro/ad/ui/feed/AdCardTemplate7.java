/*
 * Shows a video ad card on the AdCardTemplate3 layout, with a large image, a play button, a
 * formatted duration label and an optional strip of four bottom images. initViews looks up and
 * wires the extra views, bindData fills them from adCard, and onClick chooses between four
 * actions: opening the dedicated ad video screen, playing the video in place through VideoManager,
 * showing or dismissing the feedback popup, or the standard click handling. playVideo reads the
 * measured size of ratioImage and the lengthWidthRatio that initDefaults sets, and bindContent
 * posts a VideoCardEvent after playback starts. A main-thread EventBus handler restores the image
 * and duration label when an enabled ToggleEventBuilder arrives, then unregisters.
 */
package com.wellatro.ad.ui.feed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.ad.R;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.video.VideoManager;
import com.wellatro.video.model.IVideoData;

import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.VideoDataFactory;
import unnamed.AdTemplateType;
import unnamed.AdUtils;
import unnamed.VideoCardEvent;
import unnamed.Router;
import unnamed.ToggleEventBuilder;
import unnamed.DisplayUtils;
import unnamed.NightModeManager;

@NBSInstrumented
public class AdCardTemplate7 extends AdCardTemplate3 {
    /**
     * Height-to-width ratio of ratioImage; playVideo compares the measured height against width
     * times this value to decide whether playback can start at once.
     */
    protected float lengthWidthRatio = 0.5636F;
    ImageView playButtonView;
    TextView durationView;
    View bottomImageLine;

    public AdCardTemplate7(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public AdCardTemplate7(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdCardTemplate7(Context context) {
        this(context, null);
    }

    @Override
    protected int getAdjustPaddingType() {
        // Template 207 gets adjust type -1; every other template, and a null card, gets 1.
        if (adCard != null && adCard.getTemplate() == 207) {
            return -1;
        }
        return 1;
    }

    @Override
    protected void initViews() {
        // Runs on first use, and again whenever dateDisplayMode differs from the type
        // AdTemplateType reports for the current card, so the extra views and listeners are looked
        // up again for that card.
        if (!initialized || dateDisplayMode != AdTemplateType.typeOf(adCard)) {
            super.initViews();
            playButtonView = findViewById(R.id.video_play_button);
            durationView = findViewById(R.id.video_duration);
            bottomImageLine = findViewById(R.id.ad_bottom_imgLine);
            // Only the bottom image strip is null-checked; the play button, image, title and
            // toggle are used without a check, so the layout must contain them.
            if (bottomImageLine != null) {
                bottomImageLine.setOnClickListener(this);
            }
            playButtonView.setOnClickListener(this);
            ratioImage.setScaleType(ImageView.ScaleType.FIT_XY);
            ratioImage.setOnClickListener(this);
            titleView.setOnClickListener(this);
            findViewById(R.id.btnToggle).setOnClickListener(this);
        }
    }

    @Override
    protected void bindData() {
        super.bindData();

        // Compact cards get a 13sp source label, converted to pixels.
        if (AdTemplateType.typeOf(adCard) == AdTemplateType.COMPACT) {
            sourceView.setTextSize(DisplayUtils.spToPx(13.0F));
        }

        if(null == adCard){
            return;
        }

        // Duration is in seconds. It shows as mm:ss below an hour and as hh:mm:ss from an hour up:
        // 125 gives 02:05, and 3725 gives 62 minutes and 5 seconds, so hours 1 and minutes 2, that
        // is 01:02:05. Zero or a negative value hides the label.
        int duration = adCard.videoDuration;
        if (duration <= 0) {
            durationView.setVisibility(View.GONE);
        } else {
            int seconds = duration % 60;
            int minutes = duration / 60;

            if (minutes < 60) {
                durationView.setText(String.format("%02d:%02d", minutes, seconds));
            } else {
                int hours = minutes / 60;
                int minutesTmp = minutes % 60;
                durationView.setText(String.format("%02d:%02d:%02d", hours, minutesTmp, seconds));
            }
            if (!TextUtils.isEmpty(durationView.getText())) {
                durationView.setVisibility(View.VISIBLE);
            } else {
                durationView.setVisibility(View.GONE);
            }
        }
        // The strip shows only when the card has no bottomLineText and refresh() confirms at least
        // four URLs; only the first four are loaded, and every other case hides the strip.
        if (bottomImageLine != null) {
            if (!TextUtils.isEmpty(adCard.bottomLineText)) {
                bottomImageLine.setVisibility(GONE);
            } else {
                if (refresh()) {
                    bottomImageLine.setVisibility(VISIBLE);
                    YdNetworkImageView imageView = findViewById(R.id.bottom_img1);
                    imageView.setImageUrl(adCard.bottomImageUrls[0], 3, true);
                    imageView = findViewById(R.id.bottom_img2);
                    imageView.setImageUrl(adCard.bottomImageUrls[1], 3, true);
                    imageView = findViewById(R.id.bottom_img3);
                    imageView.setImageUrl(adCard.bottomImageUrls[2], 3, true);
                    imageView = findViewById(R.id.bottom_img4);
                    imageView.setImageUrl(adCard.bottomImageUrls[3], 3, true);

                } else {
                    bottomImageLine.setVisibility(GONE);
                }
            }
        }
    }

    /**
     * True when bottomImageUrls holds at least four entries, which bindData then indexes 0 to 3
     * without further checks.
     */
    private boolean refresh() {
        return adCard.bottomImageUrls != null && adCard.bottomImageUrls.length >= 4 ;
    }

    /**
     * Only an enabled ToggleEventBuilder event has any effect here. Other events are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IBaseEvent event) {
        if (event instanceof ToggleEventBuilder) {
            ToggleEventBuilder videoStateEvent = (ToggleEventBuilder) event;
            if (videoStateEvent.enabled) {
                applyTagBackground();
            }
        }
    }

    /**
     * Makes the large image visible and reapplies the bindData rule for the duration label, which
     * needs a positive duration and non-empty text. It then unregisters from the default EventBus
     * so later toggle events no longer reach this card.
     */
    private void applyTagBackground() {
        ratioImage.setVisibility(View.VISIBLE);
        durationView.setVisibility(adCard != null && adCard.videoDuration > 0
                && !TextUtils.isEmpty(durationView.getText()) ? View.VISIBLE : View.GONE);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void initDefaults() {
        // Resets the ratio before applying it, because the size check in playVideo depends on this
        // exact value; the image loads with type 7.
        lengthWidthRatio = 0.5636F;
        ratioImage.setLengthWidthRatio(lengthWidthRatio);
        loadImage(ratioImage, adCard.getImageUrl(), 7);
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // Every click is tracked first, before any branch below.
        trackClick();

        int id = view.getId();

        // Cards with video_type 1, a video URL and no click URL open the dedicated ad video
        // screen; every other card takes the inline branch further down.
        if (adCard != null && adCard.video_type == 1 && !TextUtils.isEmpty(adCard.videoUrl)
                && TextUtils.isEmpty(adCard.getClickUrl())) {
            if (id == R.id.btnToggle) {
                showFeedbackPopup(this, findViewById(R.id.btnToggle));
            } else if (feedbackPopup != null && feedbackPopup.isShowing()) {
                isSpecialType();
            } else {
                // The timestamp serves as the click id, passed both to the tracking call and to
                // the opened screen so they share one value. Any playback in progress is stopped
                // and the ad video prepared before the route opens.
                final long cid = System.currentTimeMillis();
                AdUtils.trackClick(adCard, true, UUID.randomUUID().toString());
                AdUtils.trackClick(adCard, cid, adCard.getClickUrl());
                AdUtils.saveUuid(adCard, UUID.randomUUID().toString());
                VideoManager.getInstance().stopPlayback();
                VideoManager.getInstance().prepare(adCard.videoUrl);
                Router.getInstance().build("/m/advideo")
                        .with("is_night", NightModeManager.getInstance().isNightMode())
                        .with("ad_card", adCard)
                        .with("cid", cid)
                        .open(getContext());
            }
        } else {
            if (id == R.id.video_play_button) {
                // playVideo(false) plays fullscreen; the new uuid is saved only when playback
                // reports that it started.
                if (adCard != null && !TextUtils.isEmpty(adCard.videoUrl) && playVideo(false)) {
                    AdUtils.saveUuid(adCard, UUID.randomUUID().toString());
                }
            } else if (id == R.id.btnToggle) {
                showFeedbackPopup(this, findViewById(R.id.btnToggle));
            } else {
                // An open popup is dismissed instead of handling the click; the instrumentation
                // exit call runs before this early return so enter and exit stay paired.
                if (feedbackPopup != null && feedbackPopup.isShowing()) {
                    isSpecialType();
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                // && binds tighter than ||, so the adCard null check guards only the large image
                // and the card itself; the title, bottom panel and image strip always reach
                // handleClick.
                if (id == R.id.title
                        || id == R.id.bottom_ad_panel
                        || id == R.id.ad_bottom_imgLine
                        || (id == R.id.large_image || view == this) && adCard != null) {
                    handleClick();
                }
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Starts playback of adCard's video and returns whether it started. With needScreenshot the
     * animated inline player is used, otherwise fullscreen; both paths cast the context to
     * Activity, so the card must be hosted in an Activity.
     */
    boolean playVideo(boolean needScreenshot) {
        IVideoData videoInfo = VideoDataFactory.createVideoData(adCard, getVideoType(), needScreenshot,
                true);
        VideoManager manager = VideoManager.getInstance();
        boolean playResult;
        if (needScreenshot) {
            int width = ratioImage.getMeasuredWidth();
            int height = ratioImage.getMeasuredHeight();
            // Starts at once only when the image is laid out at the expected ratio: for width 1080
            // and ratio 0.5636 the height must be (int) 608.688, which is 608.
            if (width != 0 && height != 0 && 0 != lengthWidthRatio && (height == (int) (width * lengthWidthRatio))) {
                playResult = manager.playWithAnimation((Activity) getContext(), ratioImage, playButtonView, width, height, videoInfo);
                bindContent();
            } else {
                // wait until the image is measured before starting inline playback
                ViewTreeObserver vto = ratioImage.getViewTreeObserver();
                vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        manager.playWithAnimation((Activity) getContext(), ratioImage, playButtonView,
                                ratioImage
                                .getMeasuredWidth(), ratioImage.getMeasuredHeight(), videoInfo);
                        // Removes itself so playback starts once, on the first pre-draw, and not
                        // on every frame.
                        ratioImage.getViewTreeObserver().removeOnPreDrawListener(this);
                        bindContent();
                        return true;
                    }
                });
                // The real play result is unknown until the pre-draw callback runs, so this value
                // only reflects whether the view still has a context.
                playResult = getContext() != null;
            }
        } else {
            playResult = manager.playFullscreen((Activity) getContext(),
                    ratioImage,
                    playButtonView,
                    ratioImage.getMeasuredWidth(), ratioImage.getMeasuredHeight(),
                    videoInfo
            );
            bindContent();
        }
        return playResult;
    }

    protected void bindContent() {
        // Posts a VideoCardEvent for the card through VideoManager after each playback start.
        VideoManager.getInstance().post(new VideoCardEvent(adCard));
    }


    IVideoData.VideoType getVideoType() {
        // Template 7 plays as AD_FLOW; every other template plays as AD_LARGE.
        return adCard.getTemplate() == 7 ? IVideoData.VideoType.AD_FLOW : IVideoData
                .VideoType.AD_LARGE;
    }
}
