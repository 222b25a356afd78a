/*
 * Shows a web page in a dialog, under a title bar with a back button. The constructor stores the
 * URL and then calls setupDialog. setupDialog builds the title bar and WebView, wires the web
 * clients and loads the URL. The webView and titleView fields are set while the layout is built
 * and are then used by the listeners. The title text follows each page title the page reports, and
 * closing the dialog stops any page load in progress.
 */
package com.wellatro.share2.auth.umc.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSWebLoadInstrument;
import com.networkbench.agent.impl.instrumentation.NBSWebViewClient;
import com.wellatro.news.share.R;

@NBSInstrumented
public class UMCDialog extends Dialog {
    /**
     * Assigned before setupDialog runs, because setupDialog loads this URL straight away.
     */
    private final String url;
    TextView titleView;
    WebView webView;

    public UMCDialog(Context context, int theme, String url) {
        super(context, theme);
        this.url = url;
        setupDialog();
    }

    private void setupDialog() {
        // Android requires window features to be requested before setContentView, or it throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFeatureDrawableAlpha(Window.FEATURE_OPTIONS_PANEL, 0);

        setContentView(createContentView());

        // webView is only assigned inside createContentView above, so this block and the client
        // setup below depend on that order.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
            webView.removeJavascriptInterface("accessibility");
            webView.removeJavascriptInterface("accessibilityTraversal");
        }

        WebViewClient client = new NBSWebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                webView.loadUrl(url);
                return true;
            }
        };
        NBSWebLoadInstrument.setWebViewClient(webView, client);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // titleView comes from createTitleBar, which runs before any page loads; the check
                // only covers a missing view id.
                if (titleView != null) {
                    titleView.setText(title);
                }
            }
        });
        webView.loadUrl(url);
    }

    private ViewGroup createContentView() {
        LinearLayout wrapper = new LinearLayout(getContext());
        wrapper.setOrientation(LinearLayout.VERTICAL);
        wrapper.setLayoutParams(new ViewGroup.LayoutParams((ViewGroup.LayoutParams.MATCH_PARENT), (ViewGroup.LayoutParams.MATCH_PARENT)));

        View titleBar = createTitleBar();
        // The bar gets a fixed height from a dimension resource, and the WebView added after it
        // takes the remaining height.
        LinearLayout.LayoutParams titleBarParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                getContext().getResources().getDimensionPixelSize(R.dimen.umcsdk_title_height));
        wrapper.addView(titleBar, titleBarParam);

        webView = new WebView(getContext());
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams((ViewGroup.LayoutParams.MATCH_PARENT), (ViewGroup.LayoutParams.MATCH_PARENT));
        wrapper.addView(webView, param);
        webView.setBackgroundColor(getContext().getResources().getColor(R.color.common_bg));

        return wrapper;
    }

    private View createTitleBar() {
        // The layout is inflated without a parent, so titleBarParam decides its size when it is
        // added.
        View titreBar = LayoutInflater.from(getContext()).inflate(R.layout.umcsdk_title, null);
        titreBar.findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                webView.stopLoading();
                // cancel ends in dismiss, which stops loading again.
                cancel();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        titleView = (TextView) titreBar.findViewById(R.id.title);
        return titreBar;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        webView.stopLoading();
    }
}
