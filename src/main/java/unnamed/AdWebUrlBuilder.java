package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import java.util.List;

/**
 * Builds the address of an ad's landing page for the ad web view: the ad's URL, carrying the ad id
 * as its "aid" parameter unless the URL already has one.
 */
public final class AdWebUrlBuilder {

    private AdWebUrlBuilder() {
    }

    /**
     * Sends the view monitor URLs of an advertorial (an ad shown as a news item): each carries the
     * item's id as "aid" (replace: instead of one it already has). Empty entries are skipped.
     */
    public static void reportViewMonitor(List<String> urls, String aid, boolean replace) {
        if (urls == null) {
            return;
        }
        for (String url : urls) {
            if (!TextUtils.isEmpty(url)) {
                new TencentDownloadAd(build(url, aid, replace), null).execute();
            }
        }
    }

    public static String build(String url, String aid) {
        return build(url, aid, false);
    }

    /** With replace, an "aid" the URL already carries gives way to this ad's id. */
    public static String build(String url, String aid, boolean replace) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(aid)) {
            return url;
        }
        Uri uri = Uri.parse(url);
        if (!uri.isHierarchical()) {
            return url;
        }
        if (uri.getQueryParameter("aid") != null) {
            if (!replace) {
                return url;
            }
            Uri.Builder builder = uri.buildUpon().clearQuery();
            for (String name : uri.getQueryParameterNames()) {
                if (!"aid".equals(name)) {
                    for (String value : uri.getQueryParameters(name)) {
                        builder.appendQueryParameter(name, value);
                    }
                }
            }
            uri = builder.build();
        }
        return uri.buildUpon().appendQueryParameter("aid", aid).build().toString();
    }
}
