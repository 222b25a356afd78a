/*
 * Binds an AdvertisementCard into a full-screen immersive video item. The cover image is loaded
 * and sized to the screen width, the source, title and ad tag are filled in, and the card is
 * stored in the report parameters tagged on the item view. Taps on the title, source or action
 * button and a left swipe all go through openAd, while taps on the image toggle playback through
 * the listener. startHighlight runs a 3-second HighlightTimer that switches the action view to the
 * highlight drawable. Attach and detach reset it to the normal drawable, and detach also cancels
 * the timer.
 */
package unnamed;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.ad.thirdad.ThirdAdData;
import com.wellatro.news.R;
import com.wellatro.news.image.YdAutoFitWidthImageView;
import com.wellatro.news.ui.content.video.vine.view.VineSwipeLeftDetectView;
import com.wellatro.vine.view.VineFloatView;

import java.lang.ref.WeakReference;

/**
 * Vine ad view holder.
 *
 */
@NBSInstrumented
public class VineAdViewHolder extends VineBaseViewHolder<AdvertisementCard> implements View.OnClickListener, OnSwipeLeftListener {
    // Display
    public static final int VINE_BACKGROUND_COLOR_NORMAL = R.drawable.bg_rounded_rect_radius15_805a5a5a;
    public static final int VINE_BACKGROUND_COLOR_HIGHLIGHT = R.drawable.bg_rounded_rect_radius15_fc4246;
    /**
     * Delay in milliseconds before the action view switches to the highlight drawable. Its ticks
     * every 500 ms do nothing, so only the finish at 3000 ms has an effect.
     */
    static final int DEFAULT_HIGHLIGHT_DURATION = 3000;
    static final long HIGHLIGHT_TIMER_INTERVAL = 500;
    // Views
    private final View actionView;
    private final TextView sourceNameView;
    private final TextView titleView;
    private final TextView adTagView;
    public VineFloatView fullVideoView;
    public YdAutoFitWidthImageView videoImage;
    // Data
    private ReportParams reportParams;
    private AdvertisementCard card;
    /**
     * Touch and slot coordinates passed to third-party ad clicks in openAd. They start at -999 and
     * are passed on as they stand.
     */
    private int adPosX = -999;
    private int adPosY = -999;
    private int adSlotX = -999;
    private int adSlotY = -999;
    /**
     * Size last computed for the video image: the screen width, and either that width times the
     * card's height/width ratio or a 16:9 portrait fallback. openAd reads them through the
     * getters.
     */
    private int displayWidth;
    private int displayHeight;
    private HighlightTimer highlightTimer;

    /**
     * Constructor.
     *
     * @param itemView The item view.
     */
    public VineAdViewHolder(View itemView) {
        super(itemView);

        fullVideoView = (VineFloatView) itemView.findViewById(R.id.fullVideo);
        videoImage = (YdAutoFitWidthImageView) itemView.findViewById(R.id.videoImage);
        sourceNameView = (TextView) itemView.findViewById(R.id.sourceName);
        titleView = (TextView) itemView.findViewById(com.wellatro.core.R.id.title);
        actionView = itemView.findViewById(R.id.doAdAction);
        adTagView = (TextView) itemView.findViewById(R.id.adTag);

        VineSwipeLeftDetectView swipeView = (VineSwipeLeftDetectView) itemView.findViewById(R.id.swipeLeftDetector);

        // The report parameters are attached to the item view under ad_view_report, so code that
        // holds only the view can reach them. bindReport refills this same object on each bind.
        reportParams = new ReportParams();
        reportParams.put("view_type", "full_screen_immersive");
        itemView.setTag(R.id.ad_view_report, reportParams);

        swipeView.setOnSwipeLeftListener(this);
        videoImage.setOnClickListener(this);
        sourceNameView.setOnClickListener(this);
        titleView.setOnClickListener(this);
        actionView.setOnClickListener(this);

        videoImage.setOnFitWidthChangeListener(new FitWidthListener(this));
    }

    /**
     * Passes fit-width changes from the image view into applyAspectRatio as height/width; for
     * example, 1080x1920 gives a ratio of 1.7778.
     */
    static class FitWidthListener implements YdAutoFitWidthImageView.OnFitWidthChangeListener {
        private VineAdViewHolder owner;

        FitWidthListener(VineAdViewHolder o) {
            owner = o;
        }

        @Override
        public void onFitWidthChange(int width, int height) {
            float ratio = (float) height / width;
            owner.applyAspectRatio(ratio);
        }
    }

    @Override
    public void bind(AdvertisementCard card) {
        // A null card leaves the previous card and views untouched. Otherwise the image
        // (reloaded), the text and the report data are bound in that order.
        if (card != null) {
            this.card = card;
            bindImage(true);
            bindText();
            bindReport();
        }
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Image taps toggle playback through listener, which is not null-checked here and so must
        // be set before any tap. The title, action button and source name all open the ad.
        switch (v.getId()) {
            case R.id.videoImage:
                listener.onPlayPauseClick();
                break;
            case com.wellatro.core.R.id.title:
            case R.id.doAdAction:
            case R.id.sourceName:
                openAd(card);
                break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    public int getDisplayWidth() {
        return displayWidth;
    }

    public int getDisplayHeight() {
        return displayHeight;
    }

    public AdvertisementCard getCard() {
        return card;
    }

    public ImageView getVideoImage() {
        return videoImage;
    }

    @Override
    public void onAttached() {
        setActionBackground();
    }

    /**
     * The timer is cancelled before the drawable is reset, so a pending finish cannot highlight a
     * view that has left the screen or is being reused.
     */
    @Override
    public void onDetached() {
        cancelHighlight();
        setActionBackground();
    }

    @Override
    public void onSwipeLeft() {
        openAd(card);
    }

    /**
     * Third-party ads get a click handler built from the touch coordinates and the display size;
     * every other ad takes the default click path. A null card, for example before the first bind,
     * makes taps and swipes do nothing.
     */
    private void openAd(AdvertisementCard card) {
        if (card == null) {
            return;
        }
        final Context context = itemView.getContext();
        if (ThirdAdData.isThirdAd(card)) {
            TouchParams touchParams = new TouchParams(adPosX, adPosY, adSlotX, adSlotY,
                    getDisplayWidth(), getDisplayHeight());
            AdClickHandler2.create(card).handleClick(itemView.getContext(),
                    ClickHandlerFactory.createClickHandler(context, card, touchParams));
        } else {
            AdClickHandler2.create(card).handleDefaultClick(context);
        }
    }

    private void bindReport() {
        reportParams.clear();
        reportParams.setCard(card);
    }

    /**
     * With isLoad false, the sizing is refreshed without reloading the image. With a known card
     * size, the ratio goes to both the image view and the layout constraints. Otherwise the ratio
     * is cleared and only displayWidth and displayHeight change, leaving the constraints as they
     * were.
     */
    public void bindImage(boolean isLoad) {
        if (card != null) {
            if (isLoad) {
                ImageLoaderUtil.loadImage(videoImage, card.getImageUrl(), 7);
            }
            if (card.width > 0 && card.height > 0) {
                float ratio = (float) card.height / card.width;
                videoImage.setLengthWidthRatio(ratio);
                applyAspectRatio(ratio);
            } else {
                videoImage.setLengthWidthRatio(-1f);
                // Fall back to a 16:9 size
                float width = DensityUtil.getScreenWidth();
                float height = DensityUtil.getScreenHeight();
                // A zero screen size returns before setFitWidth, so in that case the fit width is
                // not set either.
                if (width == 0 || height == 0) {
                    return;
                }
                displayWidth = (int) width;
                // The height is 16/9 of the width; for example, a 1080-pixel-wide screen gives
                // 1920.
                displayHeight = (int) (1.7777778F * width);
            }
            videoImage.setFitWidth(DensityUtil.getScreenWidth());
        }
    }

    /**
     * Cancelling first clears highlightTimer, so a new 3-second timer is always created and
     * started, replacing any timer already running.
     */
    public void startHighlight() {
        cancelHighlight();
        if (highlightTimer == null) {
            highlightTimer = new HighlightTimer(this, actionView);
            highlightTimer.start();
        }
    }

    private void setActionBackground() {
        actionView.setBackground(itemView.getContext().getResources().getDrawable(VINE_BACKGROUND_COLOR_NORMAL));
    }

    /**
     * Sizes the video image to the full screen width by that width times ratio; for example, width
     * 1080 and ratio 1.7778 give 1080x1920. The screen height serves only as a guard against a
     * zero size. The constraints change only when the item view is a ConstraintLayout, while the
     * display size fields are updated either way.
     */
    private void applyAspectRatio(float ratio) {
        if (videoImage == null || itemView == null || fullVideoView == null) {
            return;
        }
        float width = DensityUtil.getScreenWidth();
        float height = DensityUtil.getScreenHeight();
        if (width == 0 || height == 0) {
            return;
        }
        displayWidth = (int) width;
        displayHeight = (int) (width * ratio);
        if ((itemView) instanceof ConstraintLayout) {
            ConstraintLayout layout = (ConstraintLayout) itemView;
            ConstraintSet set = new ConstraintSet();
            set.clone(layout);
            set.constrainWidth(R.id.videoImage, displayWidth);
            set.constrainHeight(R.id.videoImage, displayHeight);
            set.applyTo(layout);
            layout.invalidate();
        }
    }

    private void bindText() {
        if (card != null) {
            sourceNameView.setText(getString(R.string.vine_source_name, card.getSource()));
            titleView.setText(card.title);
            // When the tag is shown, an empty ad tag is replaced with the default string and
            // written back into the card, so later binds see the default as the card's own value.
            if (card.noAdTag) {
                adTagView.setVisibility(View.GONE);
            } else {
                adTagView.setVisibility(View.VISIBLE);
                card.adTag = TextUtils.isEmpty(card.adTag) ?
                        getString(R.string.ad_default_tag) :
                        card.adTag;
                adTagView.setText(card.adTag);
            }
        }
    }

    /**
     * A timer that highlights the action background when it finishes.
     */
    static class HighlightTimer extends CountDownTimer {
        /**
         * Weak references let the holder and the view be collected while the timer is pending;
         * onFinish does nothing if either one is gone.
         */
        private WeakReference<VineAdViewHolder> holderRef;
        private WeakReference<View> viewRef;

        HighlightTimer(VineAdViewHolder holder, View actionView) {
            super(DEFAULT_HIGHLIGHT_DURATION, HIGHLIGHT_TIMER_INTERVAL);
            holderRef = new WeakReference<>(holder);
            viewRef = new WeakReference<>(actionView);
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            View view = viewRef.get();
            VineAdViewHolder holder = holderRef.get();
            if (view != null && holder != null) {
                // Sets the highlight drawable, then clears the holder's timer field so the holder
                // no longer keeps the finished timer.
                view.setBackground(view.getContext().getResources().getDrawable(VINE_BACKGROUND_COLOR_HIGHLIGHT));
                holder.cancelHighlight();
            }
        }
    }

    private void cancelHighlight() {
        if (highlightTimer != null) {
            highlightTimer.cancel();
            highlightTimer = null;
        }
    }

    /**
     * Returns an empty string instead of formatting when the item view has no context.
     */
    private String getString(int id, Object... args) {
        if (itemView == null || itemView.getContext() == null) {
            return "";
        }
        return itemView.getContext().getString(id, args);
    }

}
