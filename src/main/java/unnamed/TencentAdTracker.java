/*
 * Type 1 tracker that fills placeholder macros in tracking URLs from the card's TencentAdData
 * before sending them. replaceMacros fills the click macros (touch points and view size),
 * replaceVideoMacros fills playback macros for finish monitors, and buildDownloadLink fills the
 * click and action id macros for conversion links. All three scan with AdMacroPatterns.pattern and
 * rewrite only the keys they know. Any other match stays in the URL as it was. Sends use the
 * enabled flag true by default, and trackDownload also passes the response's download data on to a
 * callback.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.ad.thirdad.TencentAdData;
import com.wellatro.ad.thirdad.ThirdAdData;
import com.wellatro.news.tasks.BaseTask;

import java.util.regex.Matcher;

public class TencentAdTracker extends AdTracker2 {

    public TencentAdTracker(AdvertisementCard card) {
        super(card);
    }

    /**
     * The data is cast to TencentAdData, so a card of this type must carry that subtype. An empty
     * URL or null data comes back unchanged, and only click macros are filled here.
     */
    @Override
    public String replaceMacros(String url, ThirdAdData thirdAdData) {
        if (!TextUtils.isEmpty(url) && thirdAdData != null) {
            TencentAdData tencentAdData = (TencentAdData) thirdAdData;
            url = replaceClickMacros(url, tencentAdData.getClickData());
        }
        return url;
    }

    /**
     * True when any of the six click macro names appears, so the regex scan is skipped when
     * nothing would change.
     */
    private boolean hasClickMacros(@NonNull String url) {
        return !TextUtils.isEmpty(url) && (url.contains("__WIDTH__") || url.contains("__HEIGHT__") || url.contains("__DOWN_X__") || url.contains("__DOWN_Y__") || url.contains("__UP_X__") || url.contains("__UP_Y__"));
    }

    /**
     * The same pre-check for the two download id macros.
     */
    private boolean hasDownloadMacros(@NonNull String url) {
        return !TextUtils.isEmpty(url) && (url.contains("__CLICK_ID__") || url.contains("__ACTION_ID__"));
    }

    /**
     * Pre-check for the nine video macros; its only caller tests the URL for emptiness before this
     * runs.
     */
    private boolean hasVideoMacros(@NonNull String url) {
        return url.contains("__VIDEO_TIME__") || url.contains("__BEGIN_TIME__") || url.contains("__END_TIME__") || url.contains("__PLAY_FIRST_FRAME__") || url.contains("__PLAY_LAST_FRAME__") ||
                url.contains("__SCENE__") || url.contains("__TYPE__") || url.contains("__BEHAVIOR__") || url.contains("__STATUS__");
    }

    /**
     * Returns url unchanged unless it holds a click macro and clickData is present.
     */
    private String replaceClickMacros(@NonNull String url, TencentAdData.ClickData clickData) {
        if (!TextUtils.isEmpty(url) && hasClickMacros(url) && clickData != null) {
            StringBuffer sb = new StringBuffer();
            Matcher m = AdMacroPatterns.pattern.matcher(url);
            // Each match is compared with the six keys. For example, a match __DOWN_X__ with downX
            // 120 is written to sb as 120, while a match equal to none of the keys is left to be
            // copied as it is by the next append.
            while (m.find()) {
                String key = m.group();
                if ("__DOWN_X__".equals(key)) {
                    m.appendReplacement(sb, String.valueOf(clickData.getDownX()));
                } else if ("__DOWN_Y__".equals(key)) {
                    m.appendReplacement(sb, String.valueOf(clickData.getDownY()));
                } else if ("__UP_X__".equals(key)) {
                    m.appendReplacement(sb, String.valueOf(clickData.getUpX()));
                } else if ("__UP_Y__".equals(key)) {
                    m.appendReplacement(sb, String.valueOf(clickData.getUpY()));
                } else if ("__WIDTH__".equals(key)) {
                    m.appendReplacement(sb, String.valueOf(clickData.getWidth()));
                } else if ("__HEIGHT__".equals(key)) {
                    m.appendReplacement(sb, String.valueOf(clickData.getHeight()));
                }
            }

            // appendTail copies the text after the last match; without it everything after the
            // final macro would be lost.
            m.appendTail(sb);

            url = sb.toString();
        }

        return url;
    }

    /**
     * downloadData is dereferenced once a download macro matches, so callers pass non-null data;
     * buildDownloadLink checks this before calling.
     */
    private String replaceDownloadMacros(String url, TencentAdData.DownloadData downloadData) {
        if (!TextUtils.isEmpty(url) && hasDownloadMacros(url)) {
            StringBuffer sb = new StringBuffer();
            Matcher m = AdMacroPatterns.pattern.matcher(url);
            while (m.find()) {
                String key = m.group();
                if ("__ACTION_ID__".equals(key)) {
                    m.appendReplacement(sb, String.valueOf(downloadData.getActionId()));
                } else if ("__CLICK_ID__".equals(key)) {
                    m.appendReplacement(sb, String.valueOf(downloadData.getClickId()));
                }
            }
            m.appendTail(sb);
            url = sb.toString();
        }
        return url;
    }

    /**
     * getVideoData is read once before the scan and must be set whenever a video macro is present,
     * since every matched key reads from it; ThirdAdDataFactory.applyVideoParams is what sets it.
     */
    public String replaceVideoMacros(String url, TencentAdData thirdAdData) {
        if (!TextUtils.isEmpty(url) && hasVideoMacros(url) && thirdAdData != null) {
            StringBuffer sb = new StringBuffer();
            Matcher m = AdMacroPatterns.pattern.matcher(url);

            TencentAdData.VideoPlayData videoData = thirdAdData.getVideoData();

            while (m.find()) {
                String key = m.group();
                if ("__VIDEO_TIME__".equals(key)) {
                    m.appendReplacement(sb, String.valueOf(videoData.getVideoTime()));
                } else if ("__BEGIN_TIME__".equals(key)) {
                    m.appendReplacement(sb, String.valueOf(videoData.getBeginTime()));
                } else if ("__END_TIME__".equals(key)) {
                    m.appendReplacement(sb, String.valueOf(videoData.getEndTime()));
                } else if ("__PLAY_FIRST_FRAME__".equals(key)) {
                    m.appendReplacement(sb, String.valueOf(videoData.getPlayFirstFrame()));
                } else if ("__PLAY_LAST_FRAME__".equals(key)) {
                    m.appendReplacement(sb, String.valueOf(videoData.getPlayLastFrame()));
                } else if ("__SCENE__".equals(key)) {
                    m.appendReplacement(sb, String.valueOf(videoData.getScene()));
                } else if ("__TYPE__".equals(key)) {
                    m.appendReplacement(sb, String.valueOf(videoData.getType()));
                } else if ("__BEHAVIOR__".equals(key)) {
                    m.appendReplacement(sb, String.valueOf(videoData.getBehavior()));
                } else if ("__STATUS__".equals(key)) {
                    m.appendReplacement(sb, String.valueOf(videoData.getStatus()));
                }
            }
            m.appendTail(sb);
            url = sb.toString();
        }
        return url;
    }

    public void reportFinishMonitors() {
        // Sends each finish monitor URL once with its video macros filled. thirdAdData is cast, so
        // it must be a TencentAdData or null. With null, the URLs are sent unfilled.
        if (card != null && card.finishMonitorUrls != null) {
            String[] urls = card.finishMonitorUrls;
            TencentAdData thirdAdData = (TencentAdData) card.thirdAdData;
            for (String url : urls) {
                String monitorUrl = replaceVideoMacros(url, thirdAdData);

                TencentDownloadAd downloadAd = new TencentDownloadAd(monitorUrl, new TaskCallback() {
                    @Override
                    public void onComplete(BaseTask baseTask) {
                        TencentDownloadAd download = (TencentDownloadAd) baseTask;
                        AdActionHandler adActionHandler = SplashAdState.getInstance().getAdReporter();
                        if (adActionHandler != null) {
                            adActionHandler.onMonitorResult(monitorUrl, download.getResult().isSuccess() && download.getAdResult().isSuccess());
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
     * For this type, sends pass true as the enabled flag by default, unlike the base class.
     */
    @Override
    public void trackUrl(String url) {
        trackUrl(url, true);
    }

    @Override
    public void trackUrls(String[] urls) {
        trackUrls(urls, true);
    }

    /**
     * Sends the URL as an enabled task with status 1. On completion it reports the monitor result
     * first and then hands the task's download data to the callback. An empty URL sends nothing
     * and never calls the callback.
     */
    public static void trackDownload(String url, final DownloadCallback callback) {
        if (!TextUtils.isEmpty(url)) {
            TencentDownloadAd downloadAd = new TencentDownloadAd(url, new TaskCallback() {
                @Override
                public void onComplete(BaseTask baseTask) {
                    TencentDownloadAd download = (TencentDownloadAd) baseTask;
                    AdActionHandler adActionHandler = SplashAdState.getInstance().getAdReporter();
                    if (adActionHandler != null) {
                        adActionHandler.onMonitorResult(url, download.getResult().isSuccess() && download.getAdResult().isSuccess());
                    }
                    callback.onDownloadData(download.getDownloadData());
                }

                @Override
                public void onCancel() {

                }
            });
            downloadAd.setEnabled(true);
            downloadAd.setStatus(1);
            downloadAd.execute();
        }
    }

    /**
     * Maps the track name to an action id: app_start_download to 5, app_install_success to 6,
     * app_download_success to 7. For example, app_download_success sets id 7, so __ACTION_ID__ in
     * conversionLink becomes 7. Unknown names, or missing third-party or download data, give an
     * empty string.
     */
    @Override
    public String buildDownloadLink(String trackName) {
        TencentAdData thirdAdData = (TencentAdData) card.thirdAdData;

        if (thirdAdData != null) {
            TencentAdData.DownloadData downloadData = thirdAdData.getDownloadData();
            if (downloadData != null) {
                int actionId = -1;
                if (TextUtils.equals(trackName, "app_start_download")) {
                    actionId = 5;
                } else if (TextUtils.equals(trackName, "app_download_success")) {
                    actionId = 7;
                } else if (TextUtils.equals(trackName, "app_install_success")) {
                    actionId = 6;
                }

                if (actionId != -1) {
                    // replaceDownloadMacros fills __ACTION_ID__ from downloadData.getActionId(),
                    // so the id is set before the replacement.
                    thirdAdData.getDownloadData().setActionId(actionId);

                    return replaceDownloadMacros(card.conversionLink, downloadData);
                }

            }
        }

        return "";
    }

    /**
     * Receives whatever getDownloadData returns from the completed trackDownload task.
     */
    public interface DownloadCallback {
        void onDownloadData(TencentAdData.DownloadData data);
    }
}
