package com.wellatro.local.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

/**
 * Shows a local html file of a card template; the page reads the card's data with
 * window.wellatroLocal.getOriginalData().
 */
public class LocalFileWebView extends WebView {

    private volatile String originalData;

    public LocalFileWebView(Context context) {
        this(context, null);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public LocalFileWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setAllowFileAccess(true);
        addJavascriptInterface(new Bridge(), "wellatroLocal");
    }

    /**
     * Loads the html file at path, on the device.
     */
    public void setHtmlFilePath(String path) {
        loadUrl(path.startsWith("file://") ? path : "file://" + path);
    }

    /**
     * The data the page reads.
     */
    public void setOriginalData(String data) {
        originalData = data;
    }

    private final class Bridge {
        @JavascriptInterface
        public String getOriginalData() {
            return originalData;
        }
    }
}
