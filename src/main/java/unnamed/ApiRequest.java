/*
 * Builds the query URL for one API call. The base, proxy and default URLs and the derived host are
 * static and shared by every request, while each instance keeps its own path and a ContentValues
 * map of string parameters. buildUrl picks a base, switches it to https when needed, and adds
 * device and channel fields. When the account is not verified it also adds guest credentials
 * derived from the session token. It then adds appid, cv, platform, reqid and version, plus a
 * signature for paths in apiPaths, and serializes everything into a query. appendSignature does
 * the same signing for a complete URL string and is used by signUrl.
 */
package unnamed;

import android.content.ContentValues;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.util.sign.SignUtil;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;
import java.util.TreeMap;

public class ApiRequest {
    private static final String TAG = ApiRequest.class.getSimpleName();

    /**
     * Static, so setting any of these affects every request built afterwards.
     */
    private static String baseUrl;
    private static String defaultUrl;
    private static String proxyBaseUrl;
    private static String adVersion;
    /**
     * Holds the host of whichever base or proxy URL was set last; stays "" until a parseable URL
     * is set.
     */
    private static String host = "";

    static {
        // The same API base as the Retrofit calls (ProviderModule).
        setDefaultUrl(ProviderModule.getBaseUrl());
    }

    /**
     * Paths of the apis whose requests get signed.
     */
    private static final String[] apiPaths = new String[]{
            "/Website/channel/news-list-for-best-channel",
            "/Website/channel/news-list-for-theme",
            "/Website/channel/news-list-for-keyword",
            "/Website/channel/news-list-for-hot-channel",
            "/Website/channel/news-list-for-vertical",
            "/Website/channel/news-list-for-widget",
            "/Website/channel/news-list-for-entity",
            "/Website/channel/news-list-for-fallback",
            "/Website/channel/news-list-for-channel",
            "/Website/channel/news-list-for-topic",
            "/Website/channel/news-list-for-discover",
            "/Website/channel/news-list-for-topic",
            "/Website/channel/news-list-for-discover-list",
            "/Website/channel/news-list-for-profile"
    };

    private boolean cacheEnabled;
    private boolean includeAdVersion;

    /**
     * buildUrl writes its own entries into this same map, so they remain for later calls; a second
     * build reuses the generated username but creates a fresh reqid.
     */
    private ContentValues params = new ContentValues();

    private String path;
    private String method = "GET";
    /**
     * Fixed at construction; it only matters when a proxy base URL has also been set.
     */
    private final boolean useProxy;
    private int priority = 1;
    /**
     * Takes the first generated reqid unless a caller has already set one.
     */
    private String requestId;
    /**
     * When non-empty, this replaces the whole URL, and none of the params are added.
     */
    private String signedUrl;

    /**
     * 不需要带appid
     */
    public boolean omitAppId;

    /**
     * 强制使用 https 链接
     */
    public boolean forceHttps;

    public static String getBaseUrl() {
        return baseUrl;
    }

    public static void setBaseUrl(String baseUrl) {
        ApiRequest.baseUrl = baseUrl;
        try {
            // On MalformedURLException the URL is still stored, but host keeps its previous value.
            host = new URL(baseUrl).getHost();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    public static String getDefaultUrl() {
        return defaultUrl;
    }

    public static String getHost2() {
        return host;
    }

    public static void setDefaultUrl(String defaultUrl) {
        // The default also becomes the base URL, replacing any earlier setBaseUrl value.
        ApiRequest.defaultUrl = defaultUrl;
        ApiRequest.setBaseUrl(defaultUrl);
    }

    public static void setProxyBaseUrl(String proxyBaseUrl) {
        ApiRequest.proxyBaseUrl = proxyBaseUrl;
        try {
            // host then reports the proxy's host until a base or default URL is set again.
            host = new URL(proxyBaseUrl).getHost();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    public static void setAdVersion(String adv) {
        adVersion = adv;
    }

    public ApiRequest(String path) {
        this.path = path;
        useProxy = false;
    }

    public ApiRequest(String path, boolean useProxy) {
        this.path = path;
        this.useProxy = useProxy;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * Pre-signs url.
     *
     * @param url pre-signed url.
     */
    public void signUrl(String url) {
        // Only URLs matching apiPaths receive a signature; any non-empty result makes buildUrl
        // return it unchanged.
        signedUrl = appendSignature(url);
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    /**
     * 对提交的内容组织参数列表，将向服务器请求资源
     *
     * @param key   表示提交到服务器的参数名
     * @param value 表示向服务器提交的参数值
     */
    public void putParam(String key, String value) {
        params.put(key, value);
    }

    public void putParam(String key, int value) {
        String v = String.valueOf(value);
        // Every parameter is stored as text, so each value in params is a String.
        params.put(key, v);
    }

    public void putParam(String key, long value) {
        String v = String.valueOf(value);
        params.put(key, v);
    }

    public void putParam(String key, boolean value) {
        // Booleans are stored as the literal strings "true" or "false".
        if (value) {
            params.put(key, "true");
        } else {
            params.put(key, "false");
        }
    }

    private String buildBaseUrl() {
        String url;
        // Precedence is signedUrl, then proxy (only when useProxy is set and a proxy URL exists),
        // then base, then default; every branch ends with "?".
        if (!TextUtils.isEmpty(signedUrl)) {
            url = signedUrl + "?";
        } else if (useProxy && !TextUtils.isEmpty(proxyBaseUrl)) {
            url = joinPath(proxyBaseUrl, path) + "?";
        } else if (!TextUtils.isEmpty(baseUrl)) {
            url = joinPath(baseUrl, path) + "?";
        } else {
            url = joinPath(defaultUrl, path) + "?";
        }
        // Switches to https when forceHttps is set or the host equals a1.news.example in any case;
        // a URL that is already https is left unchanged.
        if (forceHttps || "a1.news.example".equalsIgnoreCase(Uri.parse(url).getHost())) {
            url = url.replaceFirst("http://", "https://");
        }
        return url;
    }

    private String joinPath(String url, String path) {
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(path)
                && url.endsWith("/") && path.startsWith("/")) {
            return url + path.substring(1);
        }
        return url + path;
    }

    public String buildUrl() {
        if (!TextUtils.isEmpty(signedUrl)) {
            // signed url, no need to append params.
            return signedUrl;
        }

        String url = buildBaseUrl();
        StringBuilder sb = new StringBuilder();
        sb.append(url);

        if (params == null) {
            params = new ContentValues();
        }
        String distribution = ChannelUtils.getChannel();
        if (TextUtils.isEmpty(distribution)) {
            // An empty channel falls back to "newsapp".
            distribution = "newsapp";
        }
        params.put("distribution", distribution);
        params.put("apk_meta_channel", ChannelUtils.getMetaChannel());
        params.put("os", String.valueOf(Build.VERSION.SDK_INT));
        params.put("brand", String.valueOf(Build.BRAND));
        params.put("personalRec", String.valueOf(GlobalPrefs.getInstance().getPersonalRecommendationAllowed()));
        if (includeAdVersion) {
            params.put("ad_version", adVersion);
        }
        // Keeps an androidId the caller already put.
        if (!params.containsKey("androidId")) {
            params.put("androidId", DeviceInfo.getAndroidId());
        }
        // Guest credentials: password is the hash of the lowercased token with the token, secret
        // is the hash of the lowercased token with the referrer, and tok is the hash of secret.
        if (!GlobalDataCache.getInstance().isAccountVerified()
                && !params.containsKey("username")
                && !params.containsKey("password")) {
            try {
                AccountManager loginService = ModuleRegistry.get(AccountManager.class);
                final String sessionToken = loginService.getSessionToken();

                String username, password, secret, tok;
                username = sessionToken;
                password = HashUtil.hash(username.toLowerCase(), username);
                secret = HashUtil.hash(username.toLowerCase(), CommonBusinessModule.getInstance().getReferrer());
                tok = HashUtil.hash(secret);

                // Values are put only after all three hashes succeed, so a failure, such as a null
                // token, adds none of the four.
                params.put("username", username);
                params.put("password", password);
                params.put("secret", secret);
                params.put("tok", tok);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (LogUtils.isDebugEnabled()) {
                // At this point sb holds only the base URL.
                LogUtils.logWarning(TAG, "api request before create account = " + sb.toString());
            }
        }

        // append base params
        addBaseParams(url);

        if (params != null) {
            // Null or empty values are skipped. Each kept pair ends with '&', so the net field
            // that follows needs no separator, and values are appended as they are.
            for (Map.Entry<String, Object> p : params.valueSet()) {
                String key = p.getKey();
                // The cast holds because every put in this class stores a String.
                String value = (String) p.getValue();
                if (value == null || value.length() < 1) {
                    continue;
                }
                value = p.getValue().toString();
                sb.append(key).append('=').append(value).append('&');
            }
        }
        // append netType
        sb.append("net=");
        // net always comes after the map's parameters; origin and the proxy device codes follow
        // it.
        sb.append(NetTypeUtil.getNetworkType());

        String origin = CommonBusinessModule.getInstance().getOriginTag();
        if (!TextUtils.isEmpty(origin)) {
            sb.append("&origin=").append(origin);
        }

        // Paths containing "proxy/" also carry the device secondary code as androidid and the
        // model code as macid.
        if (!TextUtils.isEmpty(path) && path.contains("proxy/")) {
            String andriodId = CommonBusinessModule.getInstance().getDeviceSecondaryCode();
            if (!TextUtils.isEmpty(andriodId)) {
                sb.append("&androidid=").append(andriodId);
            }
            String mac = CommonBusinessModule.getInstance().getDeviceModelCode();
            if (!TextUtils.isEmpty(mac)) {
                sb.append("&macid=").append(mac);
            }
        }

        // log only the base url, the query may carry credentials
        LogWrapper.logError(TAG, "Url: \n" + url);
        // From here url holds the full query, not just the base.
        url = sb.toString();

        return url;
    }

    public static String appendSignature(String url) {
        // Returns the input unchanged when it is empty, already signed, or matches no listed path.
        if (TextUtils.isEmpty(url) || url.contains("&signature=")) {
            return url;
        }

        boolean signed = false;
        // check url equals signed apis
        for (String path : apiPaths) {
            // Substring match, so the "news-list-for-discover" entry also matches URLs for
            // "news-list-for-discover-list".
            if (url.contains(path)) {
                signed = true;
                break;
            }
        }

        if (!signed) {
            // doesn't need to sign.
            return url;
        }
        try {
            // appid, cv, platform, reqid, version
            final Uri uri = Uri.parse(url);
            if (uri == null) {
                return url;
            }
            // A TreeMap iterates keys in sorted order (appid, cv, platform, reqid, version), so
            // the signed string joins the values in that order with no separator, e.g.
            // "A"+"B"+"1"+"R"+"024800" gives "AB1R024800".
            final TreeMap<String, String> baseParams = new TreeMap<String, String>();
            baseParams.put("appid", firstNonEmpty(uri.getQueryParameter("appid"), CommonBusinessModule.getInstance().getReferrer()));
            baseParams.put("cv", firstNonEmpty(uri.getQueryParameter("cv"), ChannelUtils.getExtraInfo()));
            baseParams.put("platform", firstNonEmpty(uri.getQueryParameter("platform"), String.valueOf(1)));
            final StringBuilder unsignedQuery = new StringBuilder();

            final StringBuilder tempBuilder = new StringBuilder();
            final HipuAccount hipuAccount = GlobalDataCache.getInstance().getAccount();
            if (hipuAccount != null && !TextUtils.isEmpty(hipuAccount.utk)) {
                tempBuilder.append(hipuAccount.utk);
                tempBuilder.append('_');
            }
            // reqid is utk_millis_threadId, or millis_threadId with no utk, e.g. "u1_123_7".
            tempBuilder.append(System.currentTimeMillis())
                    .append('_').append(Thread.currentThread().getId());

            baseParams.put("reqid", firstNonEmpty(uri.getQueryParameter("reqid"), tempBuilder.toString()));
            baseParams.put("version", firstNonEmpty(uri.getQueryParameter("version"), "024800"));
            for (Map.Entry<String, String> entry : baseParams.entrySet()) {
                final String value = entry.getValue();
                unsignedQuery.append(value);
                // Only keys that are absent or empty in the URL are appended, each prefixed with
                // '&'; values already present are still used in the signature.
                if (TextUtils.isEmpty(uri.getQueryParameter(entry.getKey()))) {
                    url += "&" + entry.getKey() + "=" + entry.getValue();
                }
            }
            try {
                // If signing throws, the literal fake_signature is appended; if anything earlier
                // throws, the URL is returned with whatever was appended so far.
                url += "&signature=" + SignUtil.sign(AppContext.getContext(),
                        unsignedQuery.toString());
            } catch (Throwable t) {
                url += "&signature=fake_signature";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return url;
    }

    private static String firstNonEmpty(String value, String fallback) {
        // Null and "" both select the fallback.
        return !TextUtils.isEmpty(value) ? value : fallback;
    }

    private void addBaseParams(String url) {
        final TreeMap<String, String> baseParams = new TreeMap<String, String>();
        // With omitAppId set, appid is left out, so the signed string starts with the cv value.
        if (!omitAppId) {
            baseParams.put("appid", CommonBusinessModule.getInstance().getReferrer());
        }
        baseParams.put("cv", ChannelUtils.getExtraInfo());
        baseParams.put("platform", String.valueOf(1));
        final StringBuilder stringBuilder = new StringBuilder();
        final HipuAccount hipuAccount = GlobalDataCache.getInstance().getAccount();
        if (hipuAccount != null && !TextUtils.isEmpty(hipuAccount.utk)) {
            stringBuilder.append(hipuAccount.utk);
            stringBuilder.append('_');
        }
        final String rid = stringBuilder.append(System.currentTimeMillis())
                .append('_').append(Thread.currentThread().getId()).toString();
        baseParams.put("reqid", rid);
        if (TextUtils.isEmpty(requestId)) {
            requestId = rid;
        }
        baseParams.put("version", "024800");
        final StringBuilder unsignedQuery = new StringBuilder();
        for (Map.Entry<String, String> entry : baseParams.entrySet()) {
            // These overwrite any caller-set appid, cv, platform, reqid or version on every build.
            params.put(entry.getKey(), entry.getValue());
            unsignedQuery.append(entry.getValue());
        }
        // The url checked here is the base URL without its query, so only the path decides whether
        // a signature is added.
        putSignature(url, unsignedQuery.toString());
    }

    private void putSignature(String url, final String unsignedQuery) {
        //sign request
        boolean signed = false;
        // check url equals signed apis
        for (String path : apiPaths) {
            if (url.contains(path)) {
                signed = true;
                break;
            }
        }
        //sign parameters
        if (signed) {
            try {
                params.put("signature", SignUtil.sign(AppContext.getContext(),
                        unsignedQuery));
            } catch (Throwable t) {
                // If signing fails, the literal fake_signature is sent in place of a real
                // signature.
                params.put("signature", "fake_signature");
                t.printStackTrace();
            }
        }
    }

    public boolean isCacheEnabled() {
        return cacheEnabled;
    }

    public void setCacheEnabled(boolean cacheEnabled) {
        this.cacheEnabled = cacheEnabled;
    }

    public void setIncludeAdVersion(boolean enabled) {
        includeAdVersion = enabled;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getRequestId() {
        // Returns "unknown_rid" until a build or setRequestId supplies a non-empty id.
        return TextUtils.isEmpty(requestId) ? "unknown_rid" : requestId;
    }
}
