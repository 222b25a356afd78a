package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.wellatro.news.HipuService;
import com.wellatro.news.ui.content.web.WebViewCard;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * The config of the app's hybrid (H5) pages, as the server sends it at app open ("hbpack"): the
 * pack id and version, the domains whose pages are trusted by the JavaScript bridges, the bridge
 * methods other pages may call, the start page web pages open once, and the script page injected
 * into articles. The pack id is kept for the next app open, and so is the version once its pack
 * is held.
 */
public final class AppConfigProvider {
    private static final String KEY_HID = "hbpack_hid";
    static final String KEY_VERSION = "hbpack_version";
    /** The app's own hybrid pages (and its article page's host) are trusted without any config. */
    private static final String APP_DOMAIN = "news-app.example";

    private static final AppConfigProvider INSTANCE = new AppConfigProvider();

    private final Set<String> trustedDomains = Collections.synchronizedSet(new HashSet<String>());
    private final Set<String> allowedMethods = Collections.synchronizedSet(new HashSet<String>());
    private final UrlFilter urlFilter = new UrlFilter();
    private final StartPageConfig startPageConfig = new StartPageConfig();
    private final PackConfig config = new PackConfig();
    private final SecurityChecker securityChecker = new SecurityChecker(urlFilter, allowedMethods);

    private AppConfigProvider() {
        trustedDomains.add(APP_DOMAIN);
        trustedDomains.add(Uri.parse(WebViewCard.articleUrl()).getHost());
    }

    public static AppConfigProvider getInstance() {
        return INSTANCE;
    }

    /**
     * Takes the config the server sent; null leaves it unchanged. A pack of another version than
     * the one held, with a download_url, is fetched and unpacked by HipuService, which keeps its
     * version once it is in place.
     */
    public void apply(JSONObject hbpack) {
        if (hbpack == null) {
            return;
        }
        String url = hbpack.optString("download_url");
        if (!TextUtils.isEmpty(url) && !hbpack.optString("version").equals(getPackVersion())) {
            Intent command = new Intent(AppContext.getContext(), HipuService.class);
            command.putExtra("service_type", HipuService.UPDATE_HYBRID_APP);
            command.putExtra("download_url", url);
            command.putExtra("md5", hbpack.optString("md5"));
            command.putExtra("version", hbpack.optString("version"));
            HipuService.launchService(AppContext.getContext(), command);
        } else {
            KeyValueStore.putString(KEY_VERSION, hbpack.optString("version"));
        }
        KeyValueStore.putString(KEY_HID, hbpack.optString("hid"));
        addAll(trustedDomains, hbpack.optJSONArray("trusted_domains"));
        addAll(allowedMethods, hbpack.optJSONArray("allowed_methods"));
        startPageConfig.startPageUrl = hbpack.optString("start_page", null);
        config.injectUrl = hbpack.optString("inject_url", null);
    }

    private static void addAll(Set<String> set, JSONArray array) {
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                String value = array.optString(i);
                if (!TextUtils.isEmpty(value)) {
                    set.add(value);
                }
            }
        }
    }

    /**
     * @return the id of the hybrid pack the app holds; "" before the server sent one
     */
    public String getHid() {
        String hid = KeyValueStore.getString(KEY_HID);
        return hid == null ? "" : hid;
    }

    public String getPackVersion() {
        String version = KeyValueStore.getString(KEY_VERSION);
        return version == null ? "" : version;
    }

    public UrlFilter getUrlFilter() {
        return urlFilter;
    }

    public SecurityChecker getSecurityChecker() {
        return securityChecker;
    }

    public StartPageConfig getStartPageConfig() {
        return startPageConfig;
    }

    public PackConfig getConfig() {
        return config;
    }

    /**
     * Tells the trusted pages: those of a trusted domain or its subdomains.
     */
    public final class UrlFilter {
        public boolean isTrustedUrl(String url) {
            if (TextUtils.isEmpty(url)) {
                return false;
            }
            String host = Uri.parse(url).getHost();
            if (TextUtils.isEmpty(host)) {
                return false;
            }
            synchronized (trustedDomains) {
                for (String domain : trustedDomains) {
                    if (host.equals(domain) || host.endsWith("." + domain)) {
                        return true;
                    }
                }
            }
            return false;
        }
    }

    /**
     * The start page a web page opens once its first page has finished; none unless configured.
     */
    public static final class StartPageConfig {
        private volatile String startPageUrl;
        private final Map<ContentWebController, Boolean> handled = new WeakHashMap<>();

        /**
         * @return true when the page of controller needs no start page: none is configured, or
         * it was given already. The first call for a controller gives it.
         */
        public synchronized boolean isHandled(ContentWebController controller) {
            if (TextUtils.isEmpty(startPageUrl)) {
                return true;
            }
            return handled.put(controller, Boolean.TRUE) != null;
        }

        public String getStartPageUrl() {
            return startPageUrl;
        }
    }

    /**
     * The script page loaded into articles that are not plain text; none unless configured.
     */
    public static final class PackConfig {
        private volatile String injectUrl;

        public String getInjectUrl() {
            return injectUrl;
        }
    }
}
