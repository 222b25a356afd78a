/*
 * Listens to image load events and turns them into logs and analytics. Durations of successful
 * loads add up in a static total, and while the picture load report experiment is on each one is
 * also sent as user action 3280. Success and failure counts are set by the caller through
 * setCounts and sent only when reportCounts is called. Large images are bucketed by size before
 * tracking, and failed URLs are tracked one by one; the counters are static, so all instances
 * share them.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import com.bumptech.glide.load.engine.GlideException;
import com.wellatro.news.report.ReportStatisticsInfo;

/**
 * Image load report
 */
public class ImageLoadStatistics implements ImageStatsListener {

    private static final String LOG_TAG = ImageLoadStatistics.class.getSimpleName();
    private static long totalDuration = 0;
    private static long failCount = 0;
    private static long successCount = 0;

    @Override
    public void setCounts(long success, long fail) {
        // Replaces the counts rather than adding to them, so the caller keeps the running totals.
        successCount = success;
        failCount = fail;
    }

    @Override
    public void onImageLoaded(ReportStatisticsInfo report) {

        // report our elapsed image time
        totalDuration += report.getDuration();

        // only prints this to Log files if we've enabled logging
        if (ImageLoader.getConfig().isEnabled()) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("花费时间为:").append(report.getDuration());
            LogUtils.logWarning(LOG_TAG, stringBuilder.toString());
        }

        //汇报总的请求时间
        if (isReportEnabled()) {
            new UserActionReporter.ActionBuilder(3280)
                    .addContextLong("picture_successful_duration", report.getDuration())
                    .send();
        }
    }

    @Override
    public void reportLargeImage(String url, long imageSize) {
        // Empty URLs, non-positive sizes and sizes below the LARGELEVEL_10MB threshold are not
        // reported.
        if (!TextUtils.isEmpty(url) && imageSize > 0 && imageSize >= ReportStatisticsInfo.LARGEIAMGEENUM.
                LARGELEVEL_10MB.imageSize) {
            // Picks the largest bucket whose threshold the size reaches. A size between the
            // LARGELEVEL_20MB and LARGELEVEL_50MB thresholds gets the LARGELEVEL_20MB level;
            // anything at or above the LARGELEVEL_200MB threshold gets the LARGELEVEL_200MB level.
            String largeLevel = null;
            if (imageSize < ReportStatisticsInfo.LARGEIAMGEENUM.
                    LARGELEVEL_20MB.imageSize) {
                largeLevel = ReportStatisticsInfo.LARGEIAMGEENUM.LARGELEVEL_10MB.largeImageLevel;
            } else if (imageSize < ReportStatisticsInfo.LARGEIAMGEENUM.
                    LARGELEVEL_50MB.imageSize) {
                largeLevel = ReportStatisticsInfo.LARGEIAMGEENUM.LARGELEVEL_20MB.largeImageLevel;
            } else if (imageSize < ReportStatisticsInfo.LARGEIAMGEENUM.
                    LARGELEVEL_100MB.imageSize) {
                largeLevel = ReportStatisticsInfo.LARGEIAMGEENUM.LARGELEVEL_50MB.largeImageLevel;
            } else if (imageSize < ReportStatisticsInfo.LARGEIAMGEENUM.
                    LARGELEVEL_200MB.imageSize) {
                largeLevel = ReportStatisticsInfo.LARGEIAMGEENUM.LARGELEVEL_100MB.largeImageLevel;
            } else {
                largeLevel = ReportStatisticsInfo.LARGEIAMGEENUM.LARGELEVEL_200MB.largeImageLevel;
            }
            // Tracking is skipped if the chosen level string is empty.
            if (!TextUtils.isEmpty(largeLevel)) {
                AnalyticsTracker.trackLargeImage(largeLevel, url);
            }
        }
    }

    @Override
    public void onLoadFailed(GlideException e) {
        LogUtils.logWarning("GlideException", e.getMessage());
        if (TextUtils.equals("yddk", "yddk") && isPreMarshmallow()) {
        }
    }

    @Override
    public void onImageUrlFailed(String failImage) {
        if (!TextUtils.isEmpty(failImage)) {
            AnalyticsTracker.trackImageFailure(failImage);
        }
    }

    /**
     * Sends the counts as last set, under the same action code used for durations; nothing resets
     * them afterwards.
     */
    public static void reportCounts() {
        new UserActionReporter.ActionBuilder(3280)
                .addContextLong("picture_successful_num", successCount)
                .addContextLong("picture_unsuccessful_num", failCount)
                .send();
    }

    private static boolean isReportEnabled() {
        PictureLoadReportExperiment experiment = ExperimentManager.getInstance()
                .getExperiment(PictureLoadReportExperiment.class);
        return experiment.isLoadReport();
    }

    private static boolean isPreMarshmallow() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M;
    }
}
