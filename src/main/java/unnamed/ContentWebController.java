/*
 * Holds one content WebView together with its activity, URL, card and ad data, and the JavaScript
 * bridges attached to it. initWebView sets up the WebView and registers three bridges, each also
 * kept in a list. setCard and setCardMeta clear the load state and call init on every listed
 * bridge, so initWebView must run first for that re-initialization to reach them.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.webkit.WebSettings;

import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.content.NewsContentView;
import com.wellatro.news.ui.content.web.YdContentWebView;
import com.wellatro.news.ui.newsmain.NewsActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * a basic controller for Content WebView, that also controls JsBridge
 */
public class ContentWebController {
    final String url;

    public final Activity activity;

    public final YdContentWebView webView;

    /**
     * Filled only by addHandler during initWebView; the 5 is only the starting capacity.
     */
    private List<JsBridgeBase> bridges = new ArrayList<JsBridgeBase>(5);

    private NewsContentView contentView;

    /**
     * Public timing fields. This class reads neither one; reset sets only loadTime back to 0.
     */
    public long createTime;
    public long loadTime;

    AdvertisementCard advertisement;

    @Nullable
    Card card;
    boolean ready;
    String sourceId;
    String sourceChannel;
    String sourceTag;

    public ContentWebController(@NonNull YdContentWebView webView, @NonNull Activity activity, @NonNull String url) {
        this.activity = activity;
        this.url = url;
        this.webView = webView;
    }

    /**
     * Builds a Card holding only id, log_meta and impId, for callers that have just those values.
     */
    public void setCardMeta(String id, String log_meta, String impId) {
        Card tempCard = new Card();
        tempCard.id = id;
        tempCard.log_meta = log_meta;
        tempCard.impId = impId;
        this.card = tempCard;

        reset();
    }

    public void setCard(@Nullable Card card) {
        this.card = card;

        reset();
    }

    public NewsContentView getContentView() {
        return contentView;
    }

    public void setContentView(NewsContentView contentView) {
        this.contentView = contentView;
    }

    /**
     * Clears the load state so the new card starts fresh, and lets each bridge drop state tied to
     * the previous card.
     */
    private void reset() {
        loadTime = 0;
        ready = false;
        for (JsBridgeBase bridge : bridges) {
            bridge.init();
        }
    }

    @SuppressLint("JavascriptInterface")
    public void initWebView() {

        WebSettings settings = webView.getSettings();
        // Both settings are set only on API 16 and up, because the methods were added at that
        // level; mixed content follows the same pattern at API 21.
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            settings.setAllowFileAccessFromFileURLs(false);
            settings.setAllowUniversalAccessFromFileURLs(false);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // Each bridge is exposed to page scripts under the given name: "container", "android" or
        // "wellatro".
        webView.addJavascriptInterface(addHandler(new WebViewJsBridge(this)), "container");
        webView.addJavascriptInterface(addHandler(new JsBridge(this)), "android");
        webView.addJavascriptInterface(addHandler(new WellatroJsBridge(this)), "wellatro");

    }

    /**
     * Adds the bridge to the list used by reset and isAnyHandlerBusy, and returns it so it can be
     * registered inline.
     */
    private JsBridgeBase addHandler(JsBridgeBase base) {
        bridges.add(base);
        return base;
    }

    public void setAdvertisement(AdvertisementCard adCard) {
        advertisement = adCard;
    }

    public boolean isAnyHandlerBusy() {
        boolean ret = false;
        for (JsBridgeBase b : bridges) {
            // ORs isSecurityBypassed over every bridge: true if any bridge reports it, and false
            // when the list is empty.
            ret |= b.isSecurityBypassed();
        }
        return ret;
    }

    public YdContentWebView getWebView() {
        return webView;
    }

    /**
     * Where the page was opened from: the source document, its channel and the source's tag.
     */
    public void setSourceInfo(String sourceId, String sourceChannel, String sourceTag) {
        this.sourceId = sourceId;
        this.sourceChannel = sourceChannel;
        this.sourceTag = sourceTag;
    }

    /**
     * Whether the page was loaded ahead of being shown; this build loads no web page ahead.
     */
    public boolean isPrefetched() {
        return false;
    }

    /**
     * True only when the host activity is a NewsActivity or a subclass of it.
     */
    boolean isNewsActivity() {
        return activity instanceof NewsActivity;
    }
}
