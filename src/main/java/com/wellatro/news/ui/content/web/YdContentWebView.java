package com.wellatro.news.ui.content.web;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebSettings;

import com.wellatro.news.ui.content.ObservableWebView;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * The web view of the content pages (articles, web pages, hybrid ad pages).
 * <p>
 * It remembers the page it was asked to open (getOpenedOriginalUrl), runs the pages' JavaScript
 * (runJavascript), shows an optional loading view until the page has finished, and reloads
 * through a ReloadCallback: a reload (asked for, or pending through setNeedReload when the view
 * comes back) is first offered to the callback, which may rebuild the page itself, and the
 * callback hears when the reloaded page has finished. Hybrid pages report the height and scroll
 * offset of their own scrolling content (setWebViewContentHeight, setWebViewContentScrollY).
 */
public class YdContentWebView extends ObservableWebView {

    /**
     * Rebuilds the page on a reload.
     */
    public interface ReloadCallback {
        /**
         * @return true when the callback reloaded the page itself
         */
        boolean onReload();

        void onReloadComplete();
    }

    private ReloadCallback reloadCallback;
    private String openedOriginalUrl;
    private View loadingView;
    private Handler handler;
    private boolean needReload;
    private boolean reloading;
    private boolean hybridAdPage;
    private boolean longPressImage = true;
    private int webViewContentHeight;
    private int webViewContentScrollY;

    public YdContentWebView(Context context) {
        super(context);
    }

    public YdContentWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void loadUrl(String url) {
        if (!TextUtils.isEmpty(url) && !url.startsWith("javascript:") && !"about:blank".equals(url)) {
            openedOriginalUrl = url;
            if (loadingView != null) {
                loadingView.setVisibility(View.VISIBLE);
            }
        }
        super.loadUrl(url);
    }

    /**
     * @return the last page asked for with loadUrl (not a script or a blank page)
     */
    public String getOpenedOriginalUrl() {
        return openedOriginalUrl;
    }

    /**
     * @return the page shown now, after any redirect; the opened page while nothing is shown yet
     */
    public String getOpenedUrl() {
        String url = getUrl();
        return TextUtils.isEmpty(url) ? openedOriginalUrl : url;
    }

    /**
     * @return the page shown now, or null when it is not a valid URL
     */
    public URL getURL() {
        String url = getOpenedUrl();
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        try {
            return new URL(url);
        } catch (MalformedURLException e) {
            return null;
        }
    }

    /**
     * @return the host of the page shown now, or null
     */
    public String getHost() {
        URL url = getURL();
        return url == null ? null : url.getHost();
    }

    /**
     * Runs a "javascript:" URL in the page.
     */
    public void runJavascript(String javascript) {
        if (!TextUtils.isEmpty(javascript)) {
            super.loadUrl(javascript);
        }
    }

    /**
     * Applies the article page settings of the web experiment: the page is laid out for the
     * screen's width.
     */
    public void applyWebConfig() {
        WebSettings settings = getSettings();
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
    }

    /**
     * The view shown while a page loads; null for none.
     */
    public void setLoadingView(View loadingView) {
        this.loadingView = loadingView;
    }

    /**
     * The handler the page's reports (content height and scroll offset) are applied on; the view's
     * own message queue when none is set.
     */
    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void setReloadUrlListener(ReloadCallback callback) {
        reloadCallback = callback;
    }

    /**
     * Whether the page is a hybrid ad page, which reloads through its ReloadCallback only.
     */
    public void setIsHybridAdPage(boolean hybridAdPage) {
        this.hybridAdPage = hybridAdPage;
    }

    /**
     * Asks for a reload when the view is resumed next.
     */
    public void setNeedReload(boolean needReload) {
        this.needReload = needReload;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needReload) {
            needReload = false;
            reload();
        }
    }

    @Override
    public void reload() {
        if (reloadCallback != null && reloadCallback.onReload()) {
            reloading = true;
        } else if (!hybridAdPage) {
            reloading = true;
            super.reload();
        }
    }

    /**
     * The page has finished loading: the loading view goes and a pending reload is complete.
     */
    public void markPageFinished() {
        hideLoadingView();
        if (reloading) {
            reloading = false;
            if (reloadCallback != null) {
                reloadCallback.onReloadComplete();
            }
        }
    }

    /**
     * The hybrid page has shown its content.
     */
    public void markContentLoaded() {
        hideLoadingView();
    }

    private void hideLoadingView() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * Scrolls to the end of the page's content, where the comments follow. A hybrid page that
     * reported its content height ends there.
     */
    public void jumpToComment() {
        int contentBottom = webViewContentHeight > 0
                ? (int) (webViewContentHeight * getResources().getDisplayMetrics().density)
                : computeVerticalScrollRange();
        int bottom = contentBottom - getHeight();
        if (bottom > 0) {
            scrollTo(0, bottom);
        }
    }

    /**
     * Whether a long press on an image opens the image menu; the page may turn it off.
     */
    public void setLongPressImage(boolean enabled) {
        longPressImage = enabled;
    }

    @Override
    public boolean performLongClick() {
        int type = getHitTestResult().getType();
        if (!longPressImage && (type == HitTestResult.IMAGE_TYPE || type == HitTestResult.SRC_IMAGE_ANCHOR_TYPE)) {
            return true;
        }
        return super.performLongClick();
    }

    /**
     * The height of the hybrid page's scrolling content, in CSS pixels (called from the page).
     */
    public void setWebViewContentHeight(final int height) {
        runOnViewThread(new Runnable() {
            @Override
            public void run() {
                webViewContentHeight = height;
            }
        });
    }

    /**
     * How far the hybrid page's content has scrolled, in CSS pixels (called from the page).
     */
    public void setWebViewContentScrollY(final int scrollY) {
        runOnViewThread(new Runnable() {
            @Override
            public void run() {
                webViewContentScrollY = scrollY;
            }
        });
    }

    /**
     * The height of the page's content, in pixels (public for the article card).
     */
    @Override
    public int computeVerticalScrollRange() {
        return super.computeVerticalScrollRange();
    }

    public int getWebViewContentScrollY() {
        return webViewContentScrollY;
    }

    private void runOnViewThread(Runnable runnable) {
        if (handler != null) {
            handler.post(runnable);
        } else {
            post(runnable);
        }
    }

    /**
     * Stops the page: loading stops and its scripts and timers pause.
     */
    public void release() {
        stopLoading();
        onPause();
        reloadCallback = null;
    }

    /**
     * Takes the view out of its parent and destroys it; it cannot be used afterwards.
     */
    public void destroyWebView() {
        if (getParent() instanceof android.view.ViewGroup) {
            ((android.view.ViewGroup) getParent()).removeView(this);
        }
        removeAllViews();
        destroy();
    }
}
