package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.wellatro.ad.data.AdvertisementCard;

/**
 * The times of a card view's ad: when it was bound and when it was last tapped, for the ad
 * reports. While the view is on screen it also times the ad's exposure: the ad counts as viewed
 * once it was more than half visible for a while, and as exposed once it was visible for the
 * exposure time; each is reported once per ad.
 */
public class AdReportTracker {
    private AdvertisementCard item;
    private long beginTime;
    private long clickTime;
    private long clickEndTime;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long exposureTime;
    private boolean shownReported;
    private boolean viewReported;
    private boolean exposureReported;
    private boolean halfVisibleTimerRunning;
    private boolean visibleTimerRunning;
    private final Runnable halfVisibleTimeout = new Runnable() {
        @Override
        public void run() {
            halfVisibleTimerRunning = false;
            if (item != null && !viewReported) {
                viewReported = true;
                AdImpressionTracker.reportView(item);
            }
        }
    };
    private final Runnable visibleTimeout = new Runnable() {
        @Override
        public void run() {
            visibleTimerRunning = false;
            if (item != null && !exposureReported) {
                exposureReported = true;
                AdImpressionTracker.reportExposure(item);
            }
        }
    };

    /** Forgets the times of the previous ad. */
    public void reset() {
        stop();
        shownReported = false;
        viewReported = false;
        exposureReported = false;
        item = null;
        beginTime = 0;
        clickTime = 0;
        clickEndTime = 0;
    }

    public void begin() {
        beginTime = System.currentTimeMillis();
    }

    public void setItem(AdvertisementCard item) {
        this.item = item;
    }

    public void markClick() {
        clickTime = System.currentTimeMillis();
    }

    /** The tap has been handled; it is reported with the time the ad had been on screen. */
    public void markClickEnd() {
        clickEndTime = System.currentTimeMillis();
        if (item != null) {
            AdImpressionTracker.reportClick(item, clickTime - beginTime, clickEndTime - clickTime);
        }
    }

    /** How long (ms) the ad must stay visible to count as exposed. */
    public void setExposureTime(long exposureTime) {
        this.exposureTime = exposureTime;
    }

    /** The ad is more than half visible: it counts as viewed if it stays so for delay ms. */
    public void startHalfVisibleTimer(long delay) {
        if (!halfVisibleTimerRunning && !viewReported) {
            halfVisibleTimerRunning = true;
            handler.postDelayed(halfVisibleTimeout, delay);
        }
    }

    public void cancelHalfVisibleTimer() {
        halfVisibleTimerRunning = false;
        handler.removeCallbacks(halfVisibleTimeout);
    }

    /** The ad is visible: it counts as exposed if it stays so for the exposure time. */
    public void startVisibleTimer() {
        if (!visibleTimerRunning && !exposureReported) {
            visibleTimerRunning = true;
            handler.postDelayed(visibleTimeout, exposureTime);
        }
    }

    public void cancelVisibleTimer() {
        visibleTimerRunning = false;
        handler.removeCallbacks(visibleTimeout);
    }

    /** The ad came on screen; its first showing is reported. */
    public void onVisible() {
        if (item != null && !shownReported) {
            shownReported = true;
            AdImpressionTracker.reportAdShown(item);
        }
    }

    /** The view left the screen: both timers stop. */
    public void stop() {
        cancelHalfVisibleTimer();
        cancelVisibleTimer();
    }
}
