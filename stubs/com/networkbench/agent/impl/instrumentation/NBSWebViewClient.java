// Stand-in for the NetworkBench APM SDK's NBSWebViewClient: a plain WebViewClient; nothing is
// traced.
package com.networkbench.agent.impl.instrumentation;

import android.webkit.WebViewClient;

public class NBSWebViewClient extends WebViewClient {
}
