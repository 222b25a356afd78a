package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.wellatro.ad.data.AdvertisementCard;

/**
 * What the ad card views do with an ad: start its app download, and report what the user did
 * with it. Reports are recorded through AdImpressionTracker, for the statistics only.
 */
public final class AdUtils {
    private AdUtils() {
    }

    /** An app ad: it names the app's package and the URL its APK downloads from. */
    public static boolean isDownloadAd(AdvertisementCard card) {
        return card != null && !TextUtils.isEmpty(card.getPackageName()) && !TextUtils.isEmpty(card.actionUrl);
    }

    /** Opens the ad's app, or starts its download; source tells where the tap came from. */
    public static void handleDownload(Context context, AdvertisementCard card, int source) {
        AdClickHandler2.create(card).open(context, source, null);
    }

    /** Like handleDownload, with the app's name and the APK's file name. */
    public static void handleDownload(Context context, AdvertisementCard card, String appName, String apkName, int source) {
        card.setApkName(appName);
        AdImpressionTracker.reportDownloadClick(card, apkName, source);
        handleDownload(context, card, source);
    }

    private static Object[] with(AdvertisementCard card, Object[] details) {
        Object[] args = new Object[details.length + 1];
        args[0] = card;
        System.arraycopy(details, 0, args, 1, details.length);
        return args;
    }

    public static void reportClick(AdvertisementCard card, Object... details) {
        AdImpressionTracker.reportClick(with(card, details));
    }

    public static void trackClick(AdvertisementCard card, Object... details) {
        AdImpressionTracker.trackClick(with(card, details));
    }

    /** The time (cid) the ad's landing page url was opened. */
    public static void reportClickTime(AdvertisementCard card, long cid, String url) {
        AdImpressionTracker.reportLandingPage(card, cid, url);
    }

    public static void reportLandingUrl(AdvertisementCard card, long cid, String url) {
        AdImpressionTracker.reportLandingPage(card, cid, url);
    }

    public static void reportVideoPlay(AdvertisementCard card, String uuid) {
        AdImpressionTracker.reportVideoPlay(card, uuid);
    }

    public static void reportWebViewOpen(AdvertisementCard card, boolean inApp, String uuid) {
        AdImpressionTracker.reportView(card, inApp, uuid);
    }

    /** The user's feedback on the ad (a reason, or a call), under its id. */
    public static void saveFeedback(AdvertisementCard card, Object... details) {
        AdImpressionTracker.trackEvent(with(card, details));
    }

    public static void saveUuid(AdvertisementCard card, String uuid) {
        AdImpressionTracker.track(card, uuid);
    }
}
