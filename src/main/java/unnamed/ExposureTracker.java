/*
 * Drives ad exposure tracking from two position-keyed maps of visible and hidden items, which
 * callers refill before each reportExposures call. Visible views tagged with an AdReportTracker
 * get an exposure time, and their half-visible and visible timers start or cancel by exposed
 * percent. Hidden views with that tag have the tracker stopped. Views tagged with a News get their
 * view monitor reported once while they stay visible. reportedNews remembers them until they
 * appear among hidden items, after which a new appearance reports again.
 */
package unnamed;

import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.news.R;
import com.wellatro.news.data.card.News;

import java.util.HashSet;
import java.util.Set;
import java.util.TreeMap;

/**
 * Both maps are handed out mutable and filled by ExposureUtil.updateExposure. This class only
 * reads them.
 */
public class ExposureTracker {

    /**
     * TreeMap iterates in ascending key order, so reports run in that order.
     */
    private final TreeMap<Integer, ExposureUtil.ExposureItem> visibleAds = new TreeMap<>();
    private final TreeMap<Integer, ExposureUtil.ExposureItem> hiddenAds = new TreeMap<>();
    private final Set<News> reportedNews = new HashSet<>();

    public TreeMap<Integer, ExposureUtil.ExposureItem> getHiddenAds() {
        return hiddenAds;
    }

    public TreeMap<Integer, ExposureUtil.ExposureItem> getVisibleAds() {
        return visibleAds;
    }

    public void reportExposures() {
        //上报可见view
        for (ExposureUtil.ExposureItem item : visibleAds.values()) {
            // Null entries and entries without a view are skipped.
            if (item == null || item.view == null)
                continue;

            // 曝光跟曝光计时器开启
            Object object = item.view.getTag(R.id.ad_view_report);
            if (object instanceof AdReportTracker) {
                // A view tagged with ad_feed_scale waits until the floating ad scale finishes, and
                // its timers are left untouched until then.
                if (item.view.getTag(R.id.ad_feed_scale) != null && !FloatingAdState.getInstance().isScaleFinished()) {
                    continue;
                }
                AdReportTracker viewReportTracker = (AdReportTracker) object;
                // The configured duration is multiplied by 1000, so a value of 2 becomes 2000.
                viewReportTracker.setExposureTime(AdConfig2.getInstance().getExposureDuration() * 1000);
                // Strictly above 50, so exactly 50 percent cancels the half-visible timer.
                if (item.exposedPercent > 50) {
                    viewReportTracker.startHalfVisibleTimer(1000);
                } else {
                    viewReportTracker.cancelHalfVisibleTimer();
                }
                if (item.exposedPercent > 0) {
                    viewReportTracker.startVisibleTimer();
                    viewReportTracker.onVisible();
                } else {
                    viewReportTracker.cancelVisibleTimer();
                }
            }

            Object newsObj = item.view.getTag(com.wellatro.ad.R.id.ad_advertiorial_report);
            if (newsObj instanceof News) {
                // Set.add returns false for news already in the set, so repeated scroll events do
                // not report it again.
                if (reportedNews.add((News) newsObj)){
                    AdWebUrlBuilder.reportViewMonitor(AdvertisementCard.convertStringArray(((News) newsObj).viewMonitorStrs), ((News) newsObj).id, true);
                }
            }
        }

        for (ExposureUtil.ExposureItem item : hiddenAds.values()) {
            if (item == null || item.view == null)
                continue;

            //停止计时器
            Object object = item.view.getTag(R.id.ad_view_report);
            if (object instanceof AdReportTracker) {
                AdReportTracker viewReportTracker = (AdReportTracker) object;
                viewReportTracker.stop();
            }
            Object newsObj = item.view.getTag(com.wellatro.ad.R.id.ad_advertiorial_report);
            if (newsObj instanceof News) {
                // Removing it lets the next visible pass report it again.
                reportedNews.remove(newsObj);
            }
        }
    }
}
