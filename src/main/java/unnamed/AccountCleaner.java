package unnamed;

import android.content.Context;
import android.webkit.CookieManager;

/**
 * On sign-off, drops what the web pages kept of the signed-off account: the web views' cookies.
 */
public final class AccountCleaner {

    private AccountCleaner() {
    }

    public static void clear(Context context) {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookies(null);
        cookieManager.flush();
    }
}
