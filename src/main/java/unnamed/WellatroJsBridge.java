/*
 * Bridge registered for page scripts that shares page content, downloads an image to the cache and
 * returns the current ad as JSON. Sharing is forwarded to its own WebViewJsBridge, made with
 * security turned off. That instance is separate from the one registered as "container" and is not
 * in the controller's bridge list, so reset never calls its init.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.android.volley.Response;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class WellatroJsBridge extends JsBridgeBase implements Response.Listener<Void> {
    private static final String TAG = WellatroJsBridge.class.getSimpleName();

    private final WebViewJsBridge containerHandler;
    /**
     * Overwritten by each download request. onResponse checks whatever path the most recent call
     * stored.
     */
    private String imagePath;

    public WellatroJsBridge(@NonNull ContentWebController controller) {
        containerHandler = new WebViewJsBridge(controller);
        containerHandler.setSecurityEnabled(false);

        this.host = controller;
    }

    @JavascriptInterface
    public void _onData(final String title,
                        final String summary,
                        final String url,
                        final String image) {
        // JavaScript interface calls arrive off the UI thread, while WebView getTitle and getUrl
        // must be called on it, so the fallbacks are read inside runOnUiThread.
        host.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String share_title = title;
                String share_summary = summary;
                String share_url = url;

                WebView webView = host.webView;

                // An empty title or URL falls back to the page's own. The image is passed on
                // unchanged, even when empty.
                if (TextUtils.isEmpty(share_title)) {
                    share_title = webView.getTitle();
                }
                // Just to make sure object's field is notNull
                if (TextUtils.isEmpty(share_summary)) {
                    share_summary = "";
                }
                if (TextUtils.isEmpty(share_url)) {
                    share_url = webView.getUrl();
                }

                share(share_title, share_summary, share_url, image);
            }
        });
    }

    @JavascriptInterface
    public void _onDownloadImage(String image_url) {
        // A null or empty URL starts no download.
        if (!TextUtils.isEmpty(image_url)) {
            imagePath = CachePathUtil.getCachePath(image_url, 0, null);
            ImageDownloader.download(image_url, imagePath, new ImageLoadCallback() {
                @Override
                public void onDownloadSuccess(String s, File file) {
                    super.onDownloadSuccess(s, file);
                    // The download result is handled through the Response.Listener method, called
                    // with null because only the file path is checked.
                    onResponse(null);
                }
            });
        }
    }

    @Override
    public void onResponse(Void data) {
        // Only logs, at warning level, when the file exists; a missing file is ignored.
        if (new File(imagePath).exists()) {
            LogWrapper.logWarning(TAG, "File: " + imagePath + " download success.");
        }
    }

    /**
     * Exposed to scripts directly, so pages can share without the title and URL fallbacks that
     * _onData applies.
     */
    @JavascriptInterface
    public void share(String title, String summary, String url, String image) {
        containerHandler.shareWithContentWithUrl(title, summary, url, image);
    }

    @JavascriptInterface
    public String getAdInfo() {
        String adInfo;

        // Scripts always get a JSON object string: "{}" when there is no host or ad, or when
        // serialization fails.
        if (host == null || host.advertisement == null) {
            // Returns an empty JSON object.
            adInfo =  "{}";
        } else {
            try {
                JSONObject obj = host.advertisement.toExternalJSON();
                adInfo = obj.toString();
            } catch (JSONException e) {
                e.printStackTrace();
                adInfo = "{}";
            }
        }
        return adInfo;
    }

    /**
     * Nothing to reset, so the controller's reset has no effect on this bridge.
     */
    @Override
    public void init() {

    }
}
