package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.ad.ui.feed.ScaleVideoView;
import com.wellatro.ad.ui.widget.AdVideoReplyView;

import java.lang.ref.WeakReference;

/**
 * State of the splash ad that scales down into the home feed: the ad card it places in the feed,
 * whether it still covers the home screen and how far its scaling went. Without such an ad the
 * home screen shows at once and the feed refreshes as usual (isReady).
 */
public class FloatingAdState {

    public static final int STATE_IDLE = 0;
    public static final int STATE_DISMISSING = 1;
    public static final int STATE_HIDDEN = 2;

    /** handleBackPress's reason for the back key. */
    public static final int BACK_PRESS_REASON = 1;

    private static FloatingAdState instance;

    private AdvertisementCard adCard;
    private String channelId;
    private WeakReference<Activity> activityRef;
    private FloatingAdAnimator animator;
    private final Object feedScale = new Object();
    private boolean showing;
    private boolean scaleFinished;
    private boolean floatingVisible;
    private boolean buoyVisible;
    private boolean feedAdInScreen;
    private int state = STATE_IDLE;
    private ScaleVideoView playerView;

    public static synchronized FloatingAdState getInstance() {
        if (instance == null) {
            instance = new FloatingAdState();
        }
        return instance;
    }

    /** Drops the state, e.g. when the home screen goes. */
    public static synchronized void clearAll() {
        instance = null;
    }

    /** The ad card the scaling ad places in the feed, or null without one. */
    public AdvertisementCard getAdCard() {
        return adCard;
    }

    /** The ad waiting for its place in the feed, or null. */
    public AdvertisementCard getPendingAd() {
        return feedAdInScreen ? null : adCard;
    }

    /** Whether there is a scaling ad for the feed. */
    public boolean isEnabled() {
        return adCard != null;
    }

    /** Whether the feed may load: no scaling ad waits, or its scaling is over. */
    public boolean isReady() {
        return adCard == null || scaleFinished;
    }

    /** Whether the feed still checks that the ad card is on screen. */
    public boolean isFeedCheckEnabled() {
        return adCard != null && !feedAdInScreen;
    }

    public void setFeedAdInScreen(boolean inScreen) {
        feedAdInScreen = inScreen;
    }

    public boolean isScaleFinished() {
        return adCard == null || scaleFinished;
    }

    /** The mark the ad card's view carries (tag R.id.ad_feed_scale). */
    public Object getFeedScale() {
        return feedScale;
    }

    /** The animator shared by the ad's views. */
    public FloatingAdAnimator getAnimator() {
        if (animator == null) {
            animator = new FloatingAdAnimator();
        }
        return animator;
    }

    /**
     * The home screen covers itself with the ad; that holds only while there is an ad.
     */
    public void setShowing(boolean showing) {
        this.showing = showing && adCard != null;
    }

    public boolean isShowing() {
        return showing;
    }

    /** The channel the ad card goes in. */
    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    /**
     * The player the floating ad's video plays in. The feed's video ad card takes its playback
     * over once the ad has scaled into the card.
     */
    public ScaleVideoView getPlayerView() {
        if (playerView == null) {
            playerView = new ScaleVideoView(AppContext.get());
        }
        return playerView;
    }

    /** A player for a video ad card of the feed, on the card's screen. */
    public ScaleVideoView createPlayerView(Context context) {
        return new ScaleVideoView(context);
    }

    /** The overlay that offers to play an ended ad video again. */
    public AdVideoReplyView createReplyView(Context context) {
        return new AdVideoReplyView(context);
    }

    /** The screen the ad shows over. */
    public void attachActivity(Activity activity) {
        activityRef = new WeakReference<>(activity);
    }

    /** Whether the ad can still float in: it is there and the screen is alive. */
    public boolean canShow() {
        Activity activity = activityRef != null ? activityRef.get() : null;
        return adCard != null && activity != null && !activity.isFinishing();
    }

    /** The ad card's view is in place: the ad floats over it until its scaling ends. */
    public void showFloating(AdvertisementCard card, View anchor) {
        adCard = card;
        floatingVisible = true;
        buoyVisible = true;
        state = STATE_IDLE;
    }

    public void setFloatingVisible(boolean visible) {
        floatingVisible = visible;
        if (visible) {
            scaleFinished = true;
        }
    }

    public void setBuoyVisible(boolean visible) {
        buoyVisible = visible;
    }

    public void setState(int state) {
        this.state = state;
        if (state == STATE_HIDDEN) {
            showing = false;
            scaleFinished = true;
        }
    }

    /** Whether the back key goes to the ad: while it covers the screen. */
    public boolean hasBackHandler() {
        return showing;
    }

    /** The back key (reason BACK_PRESS_REASON) closes the ad. */
    public void handleBackPress(int reason) {
        dismiss();
    }

    /** Closes the ad; the feed goes on without waiting for it. */
    public void dismiss() {
        getAnimator().setState(STATE_DISMISSING);
        showing = false;
        floatingVisible = false;
        buoyVisible = false;
        scaleFinished = true;
        state = STATE_HIDDEN;
    }
}
