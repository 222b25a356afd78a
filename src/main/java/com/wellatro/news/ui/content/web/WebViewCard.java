/*
 * Binds a news card to a hybrid content web view. Text cards (mediaType 0) open the hybrid article
 * page and get a JSON payload through JavaScript bridge calls; other cards load their own URL, or
 * cached HTML when there is any. bindCard is the entry point: it skips reloading when the new card
 * matches the bound one, and otherwise goes through loadCardContent to renderContent, which picks
 * the path. Later changes reach the page through the page tracker's callbacks, the reload
 * callback, the console client, the font size listener and configuration events. These share the
 * bound card, the pending bottom ad and flags for content readiness, pending night mode and scroll
 * restore. onDestroy, driven by the host lifecycle, releases the web view and the listeners the
 * constructor registered.
 */
package com.wellatro.news.ui.content.web;

import android.annotation.TargetApi;
import android.app.Activity;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.ConsoleMessage;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.wellatro.news.R;
import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.data.card.News;
import com.wellatro.news.db.HipuDBUtil;
import com.wellatro.news.ui.content.NewsContentView;
import com.wellatro.news.ui.newslist.data.PictureGalleryCard;
import com.wellatro.news.ui.newsmain.NewsActivity;

import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppConfigProvider;
import unnamed.BaseWebChromeClient;
import unnamed.CardStyleManager;
import unnamed.ChannelEditFlags;
import unnamed.TimeUtils;
import unnamed.ConfigurationChangedEvent;
import unnamed.ContentWebController;
import unnamed.DensityUtil;
import unnamed.DensityUtils;
import unnamed.WebFileDownloader;
import unnamed.ExperimentManager;
import unnamed.FeatureFlags;
import unnamed.GlobalDataCache;
import unnamed.HashUtil;
import unnamed.ImageWebViewClient;
import unnamed.LogUtils;
import unnamed.LogWrapper;
import unnamed.NetTypeUtil;
import unnamed.NetworkUtil;
import unnamed.NewUiTestExperiment;
import unnamed.NightModeManager;
import unnamed.ToastUtil2;
import unnamed.VipIconHelper;

/**
 * A component to display a web-based card in any news content view
 * 在针对任何新闻内容的page显示Web卡片的组件。
 */
@NBSInstrumented
public class WebViewCard implements LifecycleObserver, ImageWebViewClient.WebViewCallback, DensityUtils.FontSizeListener {
    private static final String TAG = WebViewCard.class.getSimpleName();
    /**
     * Web view client built with this object as its callback; bindCard, loadCardContent and
     * onPageLoaded hand it the activity, the page id and the target host.
     */
    private final ImageWebViewClient pageTracker = new ImageWebViewClient(this);
    public Card card; //card to bind
    /**
     * Bottom ad JSON waiting to be injected; setBottomAd stores it and injectBottomAd clears it
     * once the script call returns, so an ad set before the content is ready is delivered later
     * from renderContent.
     */
    private String bottomAdJson;
    /**
     * Only renderContent sets it, right after the content data script runs; until then
     * injectBottomAd does nothing.
     */
    private boolean contentReady; // Set true if setcontent is called.
    public int defaultStyle = 112;
    /**
     * Set by setNightMode; the console client reacts to the missing-function error only while it
     * is set, then clears it.
     */
    private boolean nightModePending;
    public NewsContentView contentView;
    private ContentWebController contentSession;
    public YdContentWebView webView;
    /**
     * Milliseconds from the controller's createTime to the page-finished callback; renderContent
     * resets it to zero, which getLoadTiming reads as no page-finished time recorded yet.
     */
    private long loadStartOffset;
    /**
     * True only after a URL-loaded (non-text) card renders; it makes onReloadComplete adjust the
     * scroll positions.
     */
    private boolean shouldRestoreScroll;
    /**
     * Hybrid article URL at construction time, replaced by the constructor's url argument when
     * that is non-empty; renderContent loads it for text cards.
     */
    private String homeUrl = articleUrl();

    /**
     * Order matters: the web view must be taken from contentView before setupWebView configures
     * it. Event bus registration is guarded against registering twice, and the lifecycle observer
     * is added only when the context is a LifecycleOwner; otherwise onDestroy is never reached
     * through the lifecycle.
     */
    public WebViewCard(NewsContentView contentView, String url) {
        this.contentView = contentView;
        this.webView = (YdContentWebView) contentView.getWebView();
        if (!TextUtils.isEmpty(url)) {
            homeUrl = url;
        }
        setupWebView(contentView);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        DensityUtils.addFontSizeListener(this);
        //监听生命周期
        Context context = contentView.getContext();
        if (context instanceof LifecycleOwner) {
            ((LifecycleOwner) context).getLifecycle().addObserver(this);
        }
    }

    /**
     * The hybrid article page; the system property wellatro.api.base points its host at that
     * server's origin.
     */
    public static String articleUrl() {
        String api = System.getProperty("wellatro.api.base");
        int pathStart = api == null ? -1 : api.indexOf('/', api.indexOf("//") + 2);
        // Without the property the fixed default host is used, and "/hybrid/main/article" is
        // appended in either case.
        String host = api == null ? "http://m.news-app.example" : pathStart < 0 ? api : api.substring(0, pathStart);
        return host + "/hybrid/main/article";
    }

    /**
     * mediaType 0 marks a text card. These render through the hybrid page and a JSON payload
     * instead of their own URL.
     */
    private static boolean isTextCard(Card card) {
        return card.mediaType == 0;
    }

    /**
     * Parses the document JSON, rewrites its string values through encodeJsonStrings and
     * serializes it again. Null or empty input is returned unchanged, and so is the input after
     * any parse or encode failure, which is logged.
     */
    private static String formatJsonContent(String jsonData) {
        if (!TextUtils.isEmpty(jsonData)) {
            try {
                Object object = NBSJSONObjectInstrumentation.init(jsonData);
                encodeJsonStrings((JSONObject) object);
                return !(object instanceof JSONObject) ? object.toString() : NBSJSONObjectInstrumentation.toString((JSONObject) object);
            } catch (Exception e) {
                LogUtils.logThrowable(e);
            }
        }
        return jsonData;
    }

    /**
     * Walks every key recursively, including objects nested inside arrays, and replaces qualifying
     * string values in place; values of other types are left as they are.
     */
    private static void encodeJsonStrings(JSONObject jsonObject) throws JSONException {
        if (jsonObject != null) {
            Iterator<String> iterator = jsonObject.keys();
            while (iterator.hasNext()) {
                String nextKey = iterator.next();
                Object value = jsonObject.opt(nextKey);
                if (value instanceof String) {
                    String oldKey = (String) value;
                    // A string that looks like JSON, raw or URL-encoded (an opening brace followed
                    // by a quote), is URL-decoded and stored as "Base64|" followed by its Base64
                    // text without line wraps. The bytes use the platform default charset.
                    if (oldKey.contains("%7B%22") || oldKey.contains("{\"")) {
                        jsonObject.put(nextKey, "Base64|" + Base64.encodeToString(URLDecoder.decode(oldKey).getBytes(), Base64.NO_WRAP));
                    } else if (oldKey.contains("%")) {
                        jsonObject.put(nextKey, oldKey.replace("%", "%25"));
                    }
                } else if (value instanceof JSONObject) {
                    encodeJsonStrings((JSONObject) value);
                } else if (value instanceof JSONArray) {
                    encodeJsonArray((JSONArray) value);
                }
            }
        }
    }

    /**
     * Visits each element by index and recurses only into nested objects and arrays; strings held
     * directly in an array are left unchanged.
     */
    private static void encodeJsonArray(JSONArray jsonArray) throws JSONException {
        if (jsonArray != null && jsonArray.length() != 0) {
            for (int i = 0; i <= jsonArray.length() - 1; i++) {
                Object obj = jsonArray.get(i);
                if (obj instanceof JSONObject) {
                    encodeJsonStrings((JSONObject) obj);
                } else if (obj instanceof JSONArray) {
                    encodeJsonArray((JSONArray) obj);
                }
            }
        }
    }

    /**
     * Appends the "no_image" flag. With imageEmbeddedAsHtml false, as renderContent passes it,
     * only image mode counts: false when image mode is on, true when it is off. With it true, a
     * placeholder request also gives false.
     */
    private static void appendNoImage(StringBuilder builder, boolean imageEmbeddedAsHtml, boolean placeHoldImage) {
        if (imageEmbeddedAsHtml) {
            if (placeHoldImage || VipIconHelper.isImageModeEnabled()) {
                builder.append("\"no_image\":false,");
            } else {
                builder.append("\"no_image\":true,");
            }
        } else {
            if (VipIconHelper.isImageModeEnabled()) {
                builder.append("\"no_image\":false,");
            } else {
                builder.append("\"no_image\":true,");
            }
        }

    }

    /**
     * Appends the network type name as the "net" string field. Like every append helper here, it
     * leaves a trailing comma for the next field.
     */
    private static void appendNetwork(StringBuilder builder) {
        builder.append("\"net\":\"").append(NetTypeUtil.getNetTypeName()).append("\",");

    }

    /**
     * Builds the style class from the font size index plus one. Index 2 gives "style":"f-3 night"
     * in night mode and "style":"f-3" in day mode.
     */
    private static void appendStyle(StringBuilder builder) {
        int fontSizeStyle = DensityUtils.getFontSizeIndex();
        builder.append("\"style\":\"f-");
        builder.append(fontSizeStyle + 1);
        if (NightModeManager.getInstance().isNightMode()) {
            builder.append(" night");
        }
        builder.append("\",");
    }

    /**
     * For card URLs that contain the fixed path below, adds a "wellatroRequestId" query parameter
     * holding a hash of the user id. card.url itself is rewritten, so later loads of this card
     * read the new URL.
     */
    private static void appendRequestId(Card card) {
        String url = card.url;
        HipuAccount userInfo = GlobalDataCache.getInstance().getAccount();

        if (!TextUtils.isEmpty(url)) {
            if (url.contains("m.dianping.com/toutiao/") && !TextUtils.isEmpty(String.valueOf(userInfo.userId))) {
                final String str = HashUtil.hash(String.valueOf(userInfo.userId));
                final Uri uri = Uri.parse(url);
                final Uri.Builder builder = uri.buildUpon();
                final String newUrl = builder.appendQueryParameter("wellatroRequestId", str).toString();
                card.url = newUrl;
            }
        }
    }

    /**
     * Decides whether bindCard may skip reloading. The same reference or equal ids match, and one
     * null card never matches. With different ids, both cards need the same mediaType and cType;
     * then non-text cards match on equal URLs (both null counts as equal), and text ContentCards
     * match on equal document JSON. Any other mix does not match.
     */
    private static boolean isSameCard(Card oldCard, Card newCard) {
        if (oldCard == newCard) {
            return true;
        }
        if (oldCard == null || newCard == null) {
            return false;
        }

        if (!TextUtils.equals(oldCard.id, newCard.id)) {
            if (!(oldCard.mediaType == newCard.mediaType && oldCard.cTypeIs(newCard.cType))) {
                return false;
            }
            if (!isTextCard(oldCard)) {
                return (oldCard.url == null) ? (newCard.url == null) : (oldCard.url.equals(newCard.url));
            } else if (oldCard instanceof ContentCard && newCard instanceof ContentCard) {
                ContentCard oldContent = (ContentCard) oldCard;
                ContentCard newContent = (ContentCard) newCard;
                return TextUtils.equals(oldContent.fullJsonContent, newContent.fullJsonContent);
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    /**
     * Sets up storage, caching, viewport and mixed-content settings, tags the user agent, and
     * attaches the client, download, console and reload handlers. It then paints the background
     * for the current theme and creates the controller held in contentSession, which later calls
     * rely on.
     */
    private void setupWebView(NewsContentView contentView) {
        WebSettings setting = webView.getSettings();
        setting.setDatabaseEnabled(true);
        setting.setAppCacheEnabled(true);
        setting.setAllowFileAccess(true);
        setting.setRenderPriority(WebSettings.RenderPriority.HIGH);

        setting.setLightTouchEnabled(false);
        setting.setDatabaseEnabled(true);
        setting.setUseWideViewPort(true);
        setting.setDomStorageEnabled(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setting.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        setting.setCacheMode(WebSettings.LOAD_DEFAULT);
        String userAgent = setting.getUserAgentString();
        // The contains check stops a repeated setup on the same web view from appending the marker
        // twice.
        if (!TextUtils.isEmpty(userAgent) && userAgent.contains("WellatroZixun") == false) {
            setting.setUserAgentString((userAgent + " WellatroZixun"));
        }

        webView.setWebViewClient(pageTracker);
        webView.setDownloadListener(new DownloadHandler(webView.getContext()));
        webView.setWebChromeClient(new ConsoleErrorChromeClient());
        webView.setReloadUrlListener(new ReloadListener());

        if (NightModeManager.getInstance().isNightMode()) {
            webView.setBackgroundColor(webView.getResources().getColor(R.color.panel_bg_nt));
        } else {
            webView.setBackgroundColor(webView.getResources().getColor(R.color.panel_bg));
        }
        // The web view's context must be an Activity for this cast to pass.
        contentSession = new ContentWebController(webView, (Activity) (webView.getContext()), "content");
        contentSession.setContentView(contentView);
        contentSession.initWebView();
    }

    /**
     * Reloads only when newCard is non-null and differs from the bound card per isSameCard. The
     * controller receives newCard either way, even when it is null, and the start time is logged
     * on every call.
     */
    public void bindCard(@NonNull Activity activity, Card newCard) {
        if (newCard != null && !isSameCard(this.card, newCard)) {
            this.card = newCard;
            pageTracker.setActivity(activity);
            loadCardContent(card);
        }
        contentSession.setCard(newCard);
        NewsActivity.logStartTime(activity, "WebList");
    }

    private void loadCardContent(Card card) {
        // The request id is appended to card.url before rendering, because loadFromUrl and
        // buildCardUrl read that field.
        appendRequestId(card);
        pageTracker.setPageUrl(card.id);

        renderContent();
    }

    /**
     * Resets the timing, then branches on card type. Non-text cards clear the page and load their
     * URL. Text cards reuse the hybrid page when it is already open, build a JSON object of flags,
     * screen size and document, and pass it in through bridge calls that skip silently when the
     * function is missing.
     */
    private void renderContent() {
        if (card != null) {
            // Zeroed timings make getLoadTiming measure from the new createTime until the page
            // reports back.
            contentSession.loadTime = 0;
            contentSession.createTime = System.currentTimeMillis();
            loadStartOffset = 0L;
            if (!isTextCard(card)) {
                try {
                    // Clears the previous card's page before the new load; any failure here is
                    // ignored.
                    webView.loadUrl("about:blank");
                } catch (Exception e) {

                }
                loadFromUrl();
                shouldRestoreScroll = true;
            } else {
                // Load the hybrid article page unless it (or its push/deeplink variant) is already open
                if (!(articleUrl().equals(webView.getOpenedOriginalUrl())
                        || (!TextUtils.isEmpty(webView.getOpenedOriginalUrl()) && webView.getOpenedOriginalUrl().contains(articleUrl() + "?frompush=true&push_doc_type="))
                        || (!TextUtils.isEmpty(webView.getOpenedOriginalUrl()) && webView.getOpenedOriginalUrl().contains(articleUrl() + "?fromdeeplink=true&presetid=")))) {
                    // homeUrl is loaded only when the opened original URL is neither the article
                    // URL nor its push or deeplink variant, so one open hybrid page serves
                    // successive text cards.
                    webView.loadUrl(homeUrl);
                }
                shouldRestoreScroll = false;
                // A text card of another kind than ContentCard has no document JSON: its fields go.
                Card contentCard = card;
                // Only a ContentCard supplies document JSON; for any other text card it is null
                // and the fallback below builds the document.
                String documentJson = card instanceof ContentCard ? ((ContentCard) card).fullJsonContent : null;
                StringBuilder builder = new StringBuilder();
                builder.append('{');

                builder.append("\"type\":\"android\",");
                builder.append("\"more_comment\":").append(true).append(',');

                // Every field before the document ends with a comma, so the document, when
                // present, follows directly.
                appendNoImage(builder, false, false);
                appendNetwork(builder);
                appendStyle(builder);
                appendPushInfo(builder);

                builder.append("\"av4\":").append(1).append(',');
                builder.append("\"img_server\":\"i3.news-img.example\",");

                // Screen size in dp. A 1080x1920 px screen at density 3 gives width 360 and height
                // 640 minus 48 and 45, which is 547.
                int screenWidthDp = (int) (DensityUtil.getScreenWidth() / DensityUtil.getDensity());
                int screenHeightDp = (int) (DensityUtil.getScreenHeight() / DensityUtil.getDensity()) - 48 - 45;
                builder.append("\"screen_width\":").append(screenWidthDp).append(',')
                        .append("\"screen_height\":").append(screenHeightDp).append(',')
                        .append("\"width_pixel\":").append(DensityUtil.getScreenWidth()).append(',');

                if (!TextUtils.isEmpty(documentJson)) {
                    builder.append("\"document\":");
                    String fullJsonContent = documentJson;
                    // The vote fields are spliced onto the front of the document object: tmp opens
                    // a new object and the formatted JSON, minus its opening brace, supplies the
                    // rest. For example, {"docid":"x"} becomes
                    // {"is_up":false,"up":3,"is_down":false,"down":0,"docid":"x"}.
                    String tmp = "{\"is_up\":" + contentCard.isUp + ",\"up\":" + contentCard.up + ",\"is_down\":" + contentCard.isDown + ",\"down\":" + contentCard.down + ",";
                    fullJsonContent = formatJsonContent(fullJsonContent);
                    if (fullJsonContent != null) {
                        builder.append(tmp + fullJsonContent.substring(1));
                    } else {
                        builder.append(tmp);
                    }
                } else {
                    // Without document JSON, a minimal document is built from card fields, but
                    // only when a title exists and does not start with the fixed prefix "一点". Its
                    // date is the card date plus the current time string; otherwise no document
                    // field is sent.
                    boolean hasTitle = !TextUtils.isEmpty(contentCard.title) && !contentCard.title.startsWith("一点");
                    if (hasTitle) {

                        try {
                            JSONObject docJson = new JSONObject();

                            docJson.put("docid", contentCard.id);
                            docJson.put("title", contentCard.title);
                            docJson.put("source", contentCard.source);
                            docJson.put("date", contentCard.date + " " + TimeUtils.getCurrentTime());
                            docJson.put("is_up", contentCard.isUp);
                            docJson.put("up", contentCard.up);
                            docJson.put("is_down", contentCard.isDown);
                            docJson.put("down", contentCard.down);
                            builder.append("\"document\":");
                            builder.append(docJson);
                        } catch (JSONException e) {
                        }
                    }

                }
                builder.append('}');

                final String json = builder.toString();
                LogWrapper.logError(TAG, "** call webview to load content");
                try {
                    if (TextUtils.isEmpty(json)) {
                        webView.loadUrl("about:blank");
                    } else {
                        // The payload is passed as an object literal to a bridge call guarded so
                        // that it is skipped when the function is missing.
                        String javascript = "javascript:window.wellatro && window.wellatro.HB_SetContentData && window.wellatro.HB_SetContentData(" + json + ");void(0);";
                        webView.runJavascript(javascript);
                        // contentReady is set before injectBottomAd, so an ad stored by an earlier
                        // setBottomAd goes out now.
                        contentReady = true;
                        injectBottomAd();

                        javascript = "javascript:window.wellatro && window.wellatro.HB_setNightMode && window.wellatro.HB_setNightMode(" + NightModeManager.getInstance().isNightMode() + ");void(0);";
                        webView.runJavascript(javascript);
                        // createTime is taken again here, so the timings count from when the
                        // content data was handed over, not from the start of renderContent.
                        contentSession.createTime = System.currentTimeMillis();
                        contentSession.webView.markContentLoaded();
                    }
                } catch (Exception e) {
                    LogUtils.logThrowable(e);
                }
            }
        }
    }

    /**
     * Adds "fromPush":"1" and, when a push id is set, that id quoted and escaped by
     * JSONObject.quote. The controller's activity must be a NewsActivity for the cast to pass.
     */
    private void appendPushInfo(StringBuilder builder) {
        if (contentSession != null && contentSession.activity != null && ((NewsActivity) contentSession.activity).isFromPush()) {
            builder.append("\"fromPush\":\"").append("1").append("\",");// 1 代表来自push页面
            if (!TextUtils.isEmpty(contentView.pushId)) {
                builder.append("\"pushId\":").append(JSONObject.quote(contentView.pushId)).append(',');
            }
        }
    }

    /**
     * Uses the cached HTML for the card id when there is any, and otherwise builds the remote URL.
     * Does nothing when the card or its URL is missing.
     */
    private void loadFromUrl() {
        if (card != null && !TextUtils.isEmpty(card.url)) {
            String content = HipuDBUtil.getCachedContent(card.id);
            if (TextUtils.isEmpty(content)) {
                final String url = buildCardUrl();
                webView.loadUrl(url);
            } else {
                String baseUrl = "http://news-app.example/n/";
                baseUrl += card.id + "/?=android";
                webView.loadDataWithBaseURL(card.url, content, "text/html", null, baseUrl);
            }
        }
    }

    @NonNull
    private String buildCardUrl() {
        String url = card.url;
        if (card.cTypeIs("listquestion") || card.mediaType == 4) {
            String sid = GlobalDataCache.getInstance().getAccessToken();
            if (sid != null) {
                // The token's "JSESSIONID=" prefix is dropped, so "JSESSIONID=abc" adds
                // "?sid=abc"; a null token adds nothing.
                if (sid.startsWith("JSESSIONID=")) {
                    sid = sid.substring("JSESSIONID=".length());
                }
                url += "?sid=" + sid;
            }
        }
        url += "#wellatro_fs=" + (DensityUtils.getFontSizeIndex() + 1);
        if (NightModeManager.getInstance().isNightMode()) {
            url += "&wellatro_night=1";
        }
        if (!VipIconHelper.isImageModeEnabled()) {
            url = url + "&wellatro_noimg=true";
        }

        if (CardStyleManager.getInstance().isNewStyleEnabled()) {
            NewUiTestExperiment newUiTestExperiment = ExperimentManager.getInstance().getExperiment(NewUiTestExperiment.class);
            String uiStyle = String.valueOf(newUiTestExperiment.getUiStyle());
            url += "&newuitest_nov_bucketid=" + uiStyle;
        }

        final String netType = NetworkUtil.getNetworkType();
        if ("wifi".equals(netType)) {
            url = url + "&wellatro_wifi=true";
        } else {
            url = url + "&wellatro_wifi=false";
        }

        if (card.cTypeIs("yesnoquestion")) {
            boolean voted = HipuDBUtil.isVoted(card.id);
            if (voted) {
                url += "&wellatro_voted=true";
            }
            // Yes/no question cards get the current time as a parameter on every build, so each
            // load requests a distinct URL.
            url += "&t=" + System.currentTimeMillis();
        }

        if (card instanceof News && ((News) card).displayType == 3) {
            // For display type 3 the height in dp is sent after removing 60 and then 45. 1920 px
            // at scale 3 gives 640, sent as 535; a value below 1 falls back to 540, sent as 435.
            int heightDp = (int) (DensityUtil.getScreenHeight() / DensityUtil.getDensityScale());
            if (heightDp < 1) {
                heightDp = 540;
            }
            heightDp -= 60;
            url += "&wellatro_height="
                    + (heightDp - 45);
        }

        if (FeatureFlags.enabled) {
            if (card instanceof PictureGalleryCard) {
                url += "&wellatro_new_gallery=1";
            }
        }
        return url;
    }

    /**
     * Stores the ad and tries to inject it at once; if the content is not ready yet, renderContent
     * injects it later.
     */
    public void setBottomAd(String adJson) {
        bottomAdJson = adJson;
        injectBottomAd();
    }

    /**
     * bottomAdJson is cleared only after the script call returns, so a failed call leaves the ad
     * for the next attempt.
     */
    private void injectBottomAd() {
        if (contentReady && !TextUtils.isEmpty(bottomAdJson)) {
            try {
                String javascript = "javascript:window.wellatro && window.wellatro.HB_SetBottomAd && window.wellatro.HB_SetBottomAd(" + bottomAdJson + ");void(0);";
                webView.runJavascript(javascript);
                bottomAdJson = null;
            } catch (Exception e) {
                LogUtils.logThrowable(e);
            }
        }
    }


    /**
     * Records the offset since createTime for getLoadTiming and, for non-text cards, loads the
     * configured inject URL. It also passes the loaded page's host to the tracker, unless the URL
     * is missing, uses the file scheme or has an empty host.
     */
    @Override
    public void onPageLoaded() {
        NewsActivity.logStartTime(contentSession.activity,"onPageFinished");
        webView.markPageFinished();
        loadStartOffset = System.currentTimeMillis() - contentSession.createTime;
        if (card != null && card.mediaType != 0) {
            loadBottomAdUrl();
        }

        if (contentSession != null) {
            URL url = contentSession.webView.getURL();
            if (url != null && !"file".equals(url.getProtocol())) {
                String newUrlHost = url.getHost();
                if (!TextUtils.isEmpty(newUrlHost)) {
                    pageTracker.setTargetUrl(newUrlHost);
                }
            }
        }
    }

    @Override
    public void onPageVisible() {

    }

    /**
     * Loads a URL from the app config into this same web view. An empty value skips the load, and
     * failures are only logged.
     */
    private void loadBottomAdUrl() {
        if (webView != null) {
            try {
                String url = AppConfigProvider.getInstance().getConfig().getInjectUrl();
                if (!TextUtils.isEmpty(url)) {
                    webView.loadUrl(url);
                }
            } catch (Exception e) {
                LogUtils.logThrowable(e);
            }
        }
    }

    /**
     * Sends the error code to the page's failure handler; the description and failing URL are not
     * used.
     */
    @Override
    public void onLoadError(int errorCode, String description, String failingUrl) {
        LogWrapper.logDebug(TAG, "Page load error.");
        if (webView != null) {
            webView.loadUrl("javascript:window.wellatro && window.wellatro.HB_loadArticleFail(" + errorCode + ");void(0);");
        }
    }

    /**
     * Unlike the other bridge calls, a missing HB_setNightMode here logs a fixed console error.
     * While nightModePending is set, ConsoleErrorChromeClient matches that exact text and reloads
     * the card from its URL, so both strings must stay identical.
     */
    public void setNightMode() {
        final String javascript = String.format("javascript:" +
                        "if(window.wellatro && window.wellatro.HB_setNightMode){" +
                        "window.wellatro.HB_setNightMode(%1$s);" +
                        "}else{" +
                        "console.error(\"%2$s\");" +
                        "};" +
                        "void(0);",
                NightModeManager.getInstance().isNightMode(),
                "Uncaught TypeError: window.wellatro.HB_setNightMode is not a function");
        webView.loadUrl(javascript);
        nightModePending = true;
    }

    public void runJavascript(String code) {
        if (webView != null) {
            webView.runJavascript(code);
        }
    }

    /**
     * Both times count from createTime. loadMillis is the recorded page-finished offset, or the
     * time elapsed so far if none is recorded; displayMillis is the controller's loadTime, or the
     * elapsed time while that is 0. The flag is true only when an offset was recorded.
     */
    public LoadTiming getLoadTiming() {
        long loadMillis = loadStartOffset == 0 ? (System.currentTimeMillis() - contentSession.createTime) : loadStartOffset;
        long displayMillis = contentSession.loadTime == 0 ? (System.currentTimeMillis() - contentSession.createTime) : contentSession.loadTime;
        return new LoadTiming(loadStartOffset != 0, loadMillis, displayMillis);
    }

    /**
     * Runs when the owning lifecycle is destroyed. It releases and destroys the web view, ignoring
     * destroy failures, then removes the event bus and font size registrations made in the
     * constructor.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private void onDestroy() {
        if (webView != null) {
            webView.release();
            try {
                webView.destroyWebView();
            } catch (Exception e) {

            }
        }
        EventBus.getDefault().unregister(this);
        DensityUtils.removeFontSizeListener(this);
    }

    @Override
    public void onFontSizeChange() {
        // Font index 0 gives "f-1". Text cards call the hybrid font setter; other pages get
        // i_style, with " night" appended in night mode to match appendStyle's format.
        String fontSize = "f-" + (DensityUtils.getFontSizeIndex() + 1);
        LogWrapper.logError(TAG, "update font size:" + fontSize);
        if (isTextCard(card)) {
            webView.loadUrl("javascript:window.wellatro && window.wellatro.HB_setFontSize('" + fontSize + "');void(0);");
        } else {
            if (NightModeManager.getInstance().isNightMode()) {
                fontSize += " night";
            }
            webView.loadUrl("javascript:i_style('" + fontSize + "');void(0)");
        }
    }

    /**
     * Runs on the main thread; only text cards pass the folding screen state to the hybrid page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventComming(ConfigurationChangedEvent event) {
        if (isTextCard(card)) {
            webView.loadUrl("javascript:window.wellatro && window.wellatro.HB_setFoldingScreen('" + DensityUtil.getFoldingScreenState() + "');void(0);");
        }
    }

    /**
     * Immutable timing snapshot built by getLoadTiming.
     */
    public static class LoadTiming {
        public final boolean fromReload;
        public final long loadMillis;
        public final long displayMillis;

        public LoadTiming(boolean fromReload, long loadMillis, long displayMillis) {
            this.fromReload = fromReload;
            this.loadMillis = loadMillis;
            this.displayMillis = displayMillis;
        }

    }

    class ReloadListener implements YdContentWebView.ReloadCallback {

        private ReloadListener() {
        }

        /**
         * A reload request from the web view redoes the full render of the bound card.
         */
        @Override
        public boolean onReload() {
            renderContent();
            return true;
        }

        @Override
        public void onReloadComplete() {
            // 300 ms after a reload of a URL-loaded card, the scroll is adjusted when the web
            // content reaches past its own scroll position and the container is scrolled down.
            // Both views then scroll by the negative container offset: with the container at 200
            // px, each scrolls by -200.
            if (shouldRestoreScroll) {
                webView.postDelayed(
                        new Runnable() {
                            @Override
                            public void run() {
                                if ((webView.computeVerticalScrollRange() - contentView.getHeight()) > webView.getWebViewContentScrollY()) {
                                    if (contentView.getScrollY() > 0 && (webView.computeVerticalScrollRange() - contentView.getHeight()) > 0) {
                                        int contentScrollY = contentView.getScrollY();
                                        contentView.scrollBy(0, -contentScrollY);
                                        webView.scrollBy(0, -contentScrollY);
                                    }
                                }
                            }
                        }
                        , 300);
            }
        }
    }

    /**
     * Passes console messages on to the base client and watches for the night-mode error text that
     * setNightMode produces.
     */
    class ConsoleErrorChromeClient extends BaseWebChromeClient {
        ConsoleErrorChromeClient() {
            super(TAG);
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage message) {
            if (message != null) {
                if (ConsoleMessage.MessageLevel.ERROR == message.messageLevel()) {
                    // Reacts only while a setNightMode call is pending: it scrolls to the top,
                    // reloads from the card URL and clears the flag, so later identical errors are
                    // ignored.
                    if ("Uncaught TypeError: window.wellatro.HB_setNightMode is not a function".equals(message.message())) {
                        if (nightModePending) {
                            contentView.scrollTo(0, 0);
                            loadFromUrl();
                            nightModePending = false;
                        }
                    }
                }
            }
            return super.onConsoleMessage(message);
        }
    }

    /**
     * Handles downloads started in the webview. Only downloads from zhihu.com are allowed;
     * other hosts show an "unsupported download" toast.
     */
    static class DownloadHandler implements DownloadListener {
        private final Context context;

        DownloadHandler(Context context) {
            this.context = context;
        }

        @TargetApi(Build.VERSION_CODES.GINGERBREAD)
        @Override
        public void onDownloadStart(String url, String userAgent,
                                    String contentDisposition, String mimetype,
                                    long contentLength) {
            try {
                URL downloadUrl = new URL(url);
                String host = downloadUrl.getHost();
                // Accepts the exact domain or any subdomain of it. A host that merely ends with
                // the same letters, without a dot before them, gets the toast; a malformed URL is
                // logged with no toast.
                if (host != null && (host.equals("zhihu.com") || host.endsWith(".zhihu.com"))) {
                    startDownload(url, mimetype);
                } else {
                    ToastUtil2.showToast(R.string.webres_unsupport_download, false);
                }
            } catch (MalformedURLException e) {
                LogUtils.logThrowable(e);
            }


        }

        private void startDownload(String url, String mimetype) {
            // Starts the download with the begin-download message and records the id of each
            // download that starts.
            WebFileDownloader.startDownload(context, url, mimetype, true, new WebFileDownloader.DownloadCompleteListener() {
                @Override
                public void onDownloadStarted(long downloadId) {
                    ChannelEditFlags.recordDownloadId(downloadId);
                }
            }, context.getResources().getString(R.string.begin_download));
        }
    }
}
