package unnamed;

import android.text.TextUtils;

/**
 * Reports an ad's report URLs, each carrying the ad's id. Like the other ad events
 * (AdImpressionTracker), they are recorded for the statistics only.
 */
public final class AdUrlUtils {
    private AdUrlUtils() {
    }

    /** replaceAid: an aid the URL already carries gives way to this one. Empty URLs are skipped. */
    public static void reportUrls(String[] urls, String aid, boolean replaceAid) {
        if (urls == null) {
            return;
        }
        for (String url : urls) {
            if (!TextUtils.isEmpty(url)) {
                AdImpressionTracker.track("report_url", AdWebUrlBuilder.build(url, aid, replaceAid));
            }
        }
    }
}
