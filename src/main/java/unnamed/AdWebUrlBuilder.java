package unnamed;

import android.net.Uri;
import android.text.TextUtils;

/**
 * Builds the address of an ad's landing page for the ad web view: the ad's URL, carrying the ad id
 * as its "aid" parameter unless the URL already has one.
 */
public final class AdWebUrlBuilder {

    private AdWebUrlBuilder() {
    }

    public static String build(String url, String aid) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(aid)) {
            return url;
        }
        Uri uri = Uri.parse(url);
        if (!uri.isHierarchical() || uri.getQueryParameter("aid") != null) {
            return url;
        }
        return uri.buildUpon().appendQueryParameter("aid", aid).build().toString();
    }
}
