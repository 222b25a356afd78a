/*
 * Sends ad-tracking requests for one AdvertisementCard, turning each URL into a TencentDownloadAd
 * task. When a task completes, the splash state's ad reporter, if one is set, gets the URL and a
 * single success flag. The static create picks a subclass by ThirdAdData.getAdType, so
 * replaceMacros, buildDownloadLink and the enabled flag used by the one-argument trackUrl and
 * trackUrls can differ per ad type. The base versions leave URLs unchanged and build no link. The
 * card field is the shared state: markExposed sets its exposure flag, and reportClickMonitors
 * reads its click monitor URLs and third-party data.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.ad.thirdad.ThirdAdData;
import com.wellatro.news.tasks.BaseTask;

public class AdTracker2 {
    public AdvertisementCard card;

    public AdTracker2(@NonNull AdvertisementCard card) {
        this.card = card;
    }

    public static AdTracker2 create(@NonNull AdvertisementCard card) {
        // Type 1 gets a TencentAdTracker, type 3 an Ad360Tracker, and every other type this base
        // class.
        if (ThirdAdData.getAdType(card) == 1) {
            return new TencentAdTracker(card);
        } else if (ThirdAdData.getAdType(card) == 3){
            return new Ad360Tracker(card);
        } else {
            return new AdTracker2(card);
        }
    }

    /**
     * Returns true only for a third-party card whose thirdAdHasExpose was still false, and sets
     * that flag on the way, so a second call on the same card returns false. Callers can use this
     * to report an exposure once.
     */
    public boolean markExposed() {
        if (ThirdAdData.isThirdAd(card) && !card.thirdAdHasExpose) {
            card.thirdAdHasExpose = true;
            return true;
        } else {
            return false;
        }
    }

    /**
     * The base default passes false as the enabled flag; TencentAdTracker overrides this to pass
     * true.
     */
    public void trackUrl(String url) {
        trackUrl(url, false);
    }

    public void trackUrl(final String url, boolean enabled) {
        // A null or empty URL sends nothing, and no monitor result is reported.
        if (!TextUtils.isEmpty(url)) {
            if (AdImpressionTracker.debugEnabled) {
                LogWrapper.logWarning("YdLogAdvertisement", url);
            }

            // The reported flag is true only when both the task's result and its ad result
            // succeed; a cancelled task reports nothing.
            TencentDownloadAd downloadAd = new TencentDownloadAd(url, new TaskCallback() {
                @Override
                public void onComplete(BaseTask baseTask) {
                    TencentDownloadAd download = (TencentDownloadAd) baseTask;
                    AdActionHandler reporter = SplashAdState.getInstance().getAdReporter();
                    if (reporter != null) {
                        reporter.onMonitorResult(
                                url,
                                download.getResult().isSuccess() && download.getAdResult().isSuccess());
                    }
                }

                @Override
                public void onCancel() {

                }
            });
            downloadAd.setEnabled(enabled);
            downloadAd.execute();
        }
    }

    public void trackUrls(String[] urls) {
        trackUrls(urls, false);
    }

    /**
     * A null array sends nothing; otherwise each entry gets its own task and its own monitor
     * result.
     */
    public void trackUrls(String[] urls, boolean enabled) {
        if (urls != null) {
            for (final String url : urls) {
                if (AdImpressionTracker.debugEnabled) {
                    Log.d("YdLogAdvertisement", url);
                }

                TencentDownloadAd downloadAd = new TencentDownloadAd(url, new TaskCallback() {
                    @Override
                    public void onComplete(BaseTask baseTask) {
                        TencentDownloadAd download = (TencentDownloadAd) baseTask;
                        AdActionHandler reporter = SplashAdState.getInstance().getAdReporter();
                        if (reporter != null) reporter.onMonitorResult(
                                url,
                                download.getResult().isSuccess() && download.getAdResult().isSuccess());
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                downloadAd.setEnabled(enabled);
                downloadAd.execute();
            }
        }
    }

    public void reportClickMonitors() {
        // Runs only when the card has clickMonitorUrls; these tasks are executed without calling
        // setEnabled.
        if (card != null && card.clickMonitorUrls != null) {
            String[] urls = card.clickMonitorUrls;
            ThirdAdData thirdAdData = card.thirdAdData;
            for (String url : urls) {
                // The card's thirdAdData is passed to replaceMacros, so subclasses fill their
                // macros here; the reporter receives this filled URL, not the raw one.
                String monitorUrl = replaceMacros(url, thirdAdData);

                TencentDownloadAd downloadAd = new TencentDownloadAd(monitorUrl, new TaskCallback() {
                    @Override
                    public void onComplete(BaseTask baseTask) {
                        TencentDownloadAd download = (TencentDownloadAd) baseTask;
                        AdActionHandler reporter = SplashAdState.getInstance().getAdReporter();
                        if (reporter != null) {
                            reporter.onMonitorResult(
                                    monitorUrl,
                                    download.getResult().isSuccess() && download.getAdResult().isSuccess());
                        }

                    }

                    @Override
                    public void onCancel() {

                    }
                });
                downloadAd.execute();
            }
        }
    }

    /**
     * Hook for subclasses to fill URL placeholders; the base returns the URL exactly as given,
     * including null.
     */
    public String replaceMacros(String url, ThirdAdData data) {
        return url;
    }

    /**
     * Base ad types have no conversion link, so an empty string comes back for any track name.
     */
    public String buildDownloadLink(String trackName) {
        return "";
    }
}
