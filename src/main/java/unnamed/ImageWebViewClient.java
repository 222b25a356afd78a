/*
 * WebViewClient that filters navigation and serves matching image requests from a local file
 * cache. shouldOverrideUrlLoading swallows non-http schemes and reports app schemes with a known
 * name. It tries a scheme launch for a fixed list of URL prefixes. After the first page has
 * finished, it opens further links in a new HipuWebViewActivity when a target URL is set.
 * shouldInterceptRequest, called off the UI thread, maps image URLs to a cache id, downloads
 * missing files in place and streams the cached file. Page and error events go to the
 * WebViewCallback.
 */
package unnamed;

import android.app.Activity;
import android.net.Uri;
import android.support.annotation.WorkerThread;
import android.text.TextUtils;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.util.SchemeUtil;

import java.io.File;
import java.io.FileInputStream;
import java.lang.ref.WeakReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ImageWebViewClient extends WebViewClient {

    /**
     * Group 1 is the word-character segment after /image/; the query string is optional.
     */
    private static final Pattern IMAGE_URL_PATTERN = Pattern.compile("http://i[0-9]\\.go2yd\\.com/image/(\\w+)\\??.*");
    private String targetUrl;
    /**
     * Cleared by the first onPageFinished for a real URL; until then links keep loading in the
     * same WebView.
     */
    private boolean firstLoad = true;
    private final WebViewCallback callback;
    /**
     * Held weakly so this client does not keep the activity alive; it stays null until setActivity
     * gets a non-null activity.
     */
    private WeakReference<Activity> activityRef;

    private String pageUrl;

    public ImageWebViewClient(WebViewCallback callback) {
        this.callback = callback;
    }

    private static boolean isTmallUrl(String url) {
        return !TextUtils.isEmpty(url) && (
                url.contains("http://ifeeds.tmall.com/content/edetail")
                        || url.contains("http://ifeeds.taobao.com/content/edetail")
                        || url.contains("http://mclick.simba.taobao.com/cc_im") || url.contains("https://ifeeds.tmall.com/content/edetail") || url.contains("https://ifeeds.taobao.com/content/edetail") || url.contains("https://mclick" +
                        ".simba.taobao.com/cc_im"));
    }

    /**
     * Handles two URL forms: the path form through the pattern, or image.php with the id taken
     * from its url query parameter. Any other URL returns null. URLs containing thumbnail get a
     * suffix so they are cached apart, for example segment abc becomes abc_thumbnail.
     */
    private static String extractImageId(String url) {
        Matcher m = IMAGE_URL_PATTERN.matcher(url);
        String id = null;
        if (m.find()) {
            try {
                id = m.group(1);
            } catch (Exception e) {
                LogUtils.logThrowable(e);
            }
        } else if (url.matches("http://i[0-9]\\.go2yd\\.com/image.php(\\?.*)?")) {
            Uri uri = Uri.parse(url);
            id = uri.getQueryParameter("url");
        } else {
            return id;
        }

        if (url.contains("thumbnail")) {
            id = id + "_thumbnail";
        }

        return id;
    }

    public void setTargetUrl(String url) {
        this.targetUrl = url;
    }

    public void setPageUrl(String url) {
        this.pageUrl = url;
    }

    public void setActivity(Activity activity) {
        if (activity != null) {
            activityRef = new WeakReference<>(activity);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true for an empty URL means the WebView loads nothing.
        if (TextUtils.isEmpty(url)) {
            return true;
        }

        if (LogWrapper.getLogLevel() == 2) {
            LogWrapper.logError("HipuWebViewClient", "Checking url:" + url);
        }

        String lowerUrl = url.toLowerCase();
        // Every non-http(s) URL is consumed. Only app schemes with a resolvable app name are
        // reported; the rest are dropped silently.
        if (!lowerUrl.startsWith("http://") && !lowerUrl.startsWith("https://")) {
            if (SchemeUtil.isAppScheme(url)) {
                String appName = SchemeUtil.getAppName(view.getContext(), url);
                if (!TextUtils.isEmpty(appName)) {
                    new UserActionReporter.ActionBuilder(601).setPage(34).setDocId(this.pageUrl).addContextString("app_name", appName).send();
                }
            }
            return true;
        }

        // When no activity is held or the launch fails, the URL falls through to the checks below.
        if (isTmallUrl(url)) {
            String params = SchemeUtil.buildSchemeUrl(url, "com.wellatro.dk");
            if (activityRef != null && SchemeUtil.launchScheme(activityRef.get(), params)) {
                return true;
            }
        }
        // A new activity opens only when a target URL is set, a page has already finished and the
        // activity is still alive. Returning false otherwise lets the WebView load the URL in
        // place.
        if (!TextUtils.isEmpty(targetUrl) && !firstLoad && activityRef != null) {
            Activity owner = activityRef.get();
            if (owner != null) {
                HipuWebViewActivity.launch(new HipuWebViewActivity.IntentBuilder(owner)
                        .url(url)
                        .fromNewsContent(true));
                return true;
            }
        }

        return false;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Null and about:blank are ignored, so a blank page neither clears firstLoad nor notifies
        // the callback.
        if (url != null && !"about:blank".equals(url)) {
            firstLoad = false;
            if (callback != null) {
                callback.onPageLoaded();
            }

            super.onPageFinished(view, url);
        }
    }

    @Override
    public void onPageCommitVisible(WebView view, String url) {
        if (url != null && !"about:blank".equals(url)) {
            if (callback != null) {
                callback.onPageVisible();
            }

            super.onPageCommitVisible(view, url);
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // With a callback set, the error goes to the callback in place of the default handling.
        if (callback != null) {
            callback.onLoadError(errorCode, description, failingUrl);
        } else {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    @WorkerThread
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
        // The base class's response, when non-null, always wins over the cache.
        WebResourceResponse resourceResponse = super.shouldInterceptRequest(webView, url);
        if (resourceResponse != null) {
            return resourceResponse;
        }

        String id = extractImageId(url);
        if (TextUtils.isEmpty(id)) {
            return null;
        }

        // Builds the same request as downloadImage, so both resolve the same cache path for an id.
        String path = ImageUtils.getCachedPath(ImageRequest.newBuilder().setUrl(id).setType(6).setSize((String) null).build());
        File f = new File(path);
        if (!f.exists()) {
            // The download blocks this worker thread, and the file is checked again because the
            // download may not produce it.
            downloadImage(url, id);

            f = new File(path);
            if (!f.exists()) {
                return null;
            }
        }

        FileInputStream inputStream;
        String type;
        try {
            inputStream = new FileInputStream(f);
            type = FileNameUtils.getFileExtension(path);
        } catch (Exception e) {
            LogUtils.logThrowable(e);
            return null;
        }

        // Without an extension the stream is closed and null lets the WebView fetch the URL
        // itself. Otherwise the MIME type is image/ plus the extension, for example png gives
        // image/png.
        if (TextUtils.isEmpty(type)) {
            try {
                inputStream.close();
            } catch (Exception e) {
                LogUtils.logThrowable(e);
            }
            return null;
        }

        return new WebResourceResponse("image/" + type, "", inputStream);
    }

    /**
     * Downloads to a temp file named by the id under the tmp directory, with the cache path as the
     * final destination. Nothing happens when the cache path is empty or the file already exists.
     */
    private void downloadImage(String url, String id) {
        String tmp = CachePathUtil.getRootPath() + "/tmp/";

        File f = new File(tmp);
        if (!f.exists()) {
            f.mkdirs();
        }

        String path = ImageUtils.getCachedPath(
                ImageRequest.newBuilder().setUrl(id).setType(6).setSize((String) null).build());
        if (TextUtils.isEmpty(path)) {
            return;
        }

        if (!new File(path).exists()) {
            new FileDownloader.DownloadBuilder()
                    .setUrl(url)
                    .setTempPath(new File(f, id).getAbsolutePath())
                    .setSavePath(path)
                    .build3()
                    .download(false);
        }
    }

    public interface WebViewCallback {
        void onPageLoaded();

        void onLoadError(int errorCode, String description, String failingUrl);

        void onPageVisible();
    }
}
