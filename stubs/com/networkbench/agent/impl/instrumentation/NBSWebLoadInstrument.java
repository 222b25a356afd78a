// Stand-in for the NetworkBench APM SDK's NBSWebLoadInstrument: setWebViewClient sets the client
// on the WebView; nothing is traced.
package com.networkbench.agent.impl.instrumentation;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class NBSWebLoadInstrument {

    public static void setWebViewClient(WebView webView, WebViewClient client) {
        webView.setWebViewClient(client);
    }
}
