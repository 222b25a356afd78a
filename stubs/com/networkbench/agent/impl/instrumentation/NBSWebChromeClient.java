// Stand-in for the NetworkBench APM SDK's NBSWebChromeClient: a plain WebChromeClient whose JS
// monitor set-up records nothing.
package com.networkbench.agent.impl.instrumentation;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class NBSWebChromeClient extends WebChromeClient {

    public static void initJSMonitor(WebView webView, int process) {
    }
}
