package unnamed;

import android.net.Uri;
import android.text.TextUtils;

/**
 * Jump pages: a page whose "url" parameter names the web page it leads to.
 */
public final class UrlRedirectHelper {

    private UrlRedirectHelper() {
    }

    public static boolean isRedirectUrl(String url) {
        return !TextUtils.isEmpty(getRedirectUrl(url));
    }

    /**
     * @return the web page url leads to, or null when it leads to none
     */
    public static String getRedirectUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        Uri uri = Uri.parse(url);
        if (uri.isOpaque()) {
            return null;
        }
        String target = uri.getQueryParameter("url");
        if (target != null && (target.startsWith("http://") || target.startsWith("https://"))) {
            return target;
        }
        return null;
    }
}
