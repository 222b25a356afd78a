/*
 * In-app browser that shows the URL from the "urlIntent" extra in a WebView, with a title, a
 * progress bar, and close and back buttons. Each clicked link first goes through openExternalApp:
 * a non-web scheme that some app can handle is sent out as a browsable ACTION_VIEW intent, and
 * anything else loads in the WebView. Downloads are handed to an outside activity, and lifecycle
 * methods add NetworkBench trace calls.
 */
package com.mob.adsdk.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ZoomButtonsController;

import com.mob.adsdk.R;
import com.mob.adsdk.utils.MobAdLogger;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.lang.reflect.Field;
import java.util.List;

@NBSInstrumented
public class WebViewActivity extends Activity {
    public NBSTraceUnit _nbs_trace;
    private WebView webView;
    private ProgressBar progressBar;
    private TextView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        com.networkbench.agent.impl.instrumentation.NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobadsdk_webview);
        // A missing or empty extra leaves the page blank, because loadUrl below is skipped.
        final String urlIntent = getIntent().getStringExtra("urlIntent");
        titleView = (TextView) findViewById(R.id.tv_title);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        webView = (WebView) findViewById(R.id.webView);
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        // 得到设置属性
        WebSettings settings = webView.getSettings();
        // JavaScript and DOM storage are on, and file access and password saving are off.
        settings.setJavaScriptEnabled(true);
        // 放大缩小
        settings.setBuiltInZoomControls(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(false);
        settings.setSavePassword(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From API 21 on, compatibility mode lets some plain HTTP content load inside HTTPS
            // pages.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        com.networkbench.agent.impl.instrumentation.NBSWebLoadInstrument.setWebViewClient(webView,new com.networkbench.agent.impl.instrumentation.NBSWebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The title is read at click time, so it shows the page being left, not the
                // target.
                titleView.setText(view.getTitle());
                // Always returns true, so the WebView never navigates by itself: the link either
                // goes to an external app or is loaded here explicitly.
                if (!openExternalApp(url)) {
                    view.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Errors are only logged; the WebView's own error page stays on screen.
                MobAdLogger.e("errorCode:" + errorCode + " description:" + description + " failingUrl:" + failingUrl);
            }
                }
        );
        if (!TextUtils.isEmpty(urlIntent)) {
            webView.loadUrl(urlIntent);
        }
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps back through WebView history first and finishes only at its start.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            }
        });


        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar is visible only for progress 1 to 99; both 0 and 100 hide it.
                if (newProgress > 0 && newProgress < 100) {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                } else {
                    progressBar.setVisibility(View.INVISIBLE);
                }
            }
        });
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                        String mimetype, long contentLength) {
                /*
                 * 点击下载时，打开系统浏览器
                 */
                Uri uri = Uri.parse(url);
                // Downloads are not handled in the WebView; the URL goes out as ACTION_VIEW, and
                // it is only logged if nothing handles it.
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    MobAdLogger.e("no activity for download url:" + url);
                }
            }
        });
        com.networkbench.agent.impl.instrumentation.NBSTraceEngine.exitMethod();
    }


    private boolean openExternalApp(String url) {
        try {
            if (url.startsWith("http")
                    || url.startsWith("https")
                    || url.startsWith("ftp")) {
                return false;
            }

            Uri uri = Uri.parse(url);
            String host = uri.getHost();
            String scheme = uri.getScheme();
            // A url without a host, such as "tel:123", returns false here and is loaded in the
            // WebView.
            if (TextUtils.isEmpty(host) || TextUtils.isEmpty(scheme)) {
                return false;
            }
            // 打开第三方App
            final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // With no component or selector set, only the data and the browsable category decide
            // which activity can receive it.
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setSelector(null);
            // Starts the intent only when at least one default-category activity matches. Any
            // exception, such as a null url or a start that fails, also yields false.
            List<ResolveInfo> list = getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            if (list.size() > 0) {
                startActivity(intent);
                return true;
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key matches the back button while there is history, but at its start
        // it falls through to the default handling instead of calling finish.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack(); // goBack()表示返回webView的上一页面
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Replaces the WebView's private "mZoomButtonsController" field with a controller whose zoom
     * controls are hidden. Reflection failures are printed and ignored.
     */
    public void setZoomControlGone(View view) {
        Field field;
        try {
            field = WebView.class.getDeclaredField("mZoomButtonsController");
            field.setAccessible(true);
            ZoomButtonsController mZoomButtonsController = new ZoomButtonsController(view);
            mZoomButtonsController.getZoomControls().setVisibility(View.GONE);
            try {
                field.set(view, mZoomButtonsController);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
    }
    
    
    
    
    
    
    
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation.onPostCreateEvent(getClass().getName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onPostResume() {
        com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation.onPostResumeEvent(getClass().getName());
        super.onPostResume();
    }

    @Override
    protected void onRestart() {
        com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
    }

    @Override
    protected void onStart() {
        com.networkbench.agent.impl.background.NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
    }

    @Override
    protected void onStop() {
        com.networkbench.agent.impl.background.NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
