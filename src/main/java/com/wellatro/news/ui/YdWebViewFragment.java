/*
 * Hosts a content WebView page inside a fragment: it loads the URL from the arguments, routes each
 * navigation to the WebView, another activity or an external app, and handles file uploads,
 * downloads, fullscreen video and geolocation prompts. State is shared between the fragment and
 * its inner clients through fields such as isInitialLoad, currentUrl, downloadDisabled and the
 * page timing values, which later feed the duration reports. Native results (share outcomes,
 * install and follow events, reward video events) reach the page as javascript: URLs run in the
 * WebView. The lifecycle sets the order of calls: onAttach registers for events, onCreateView
 * builds and configures the WebView and starts the first load, onDestroyView reports and releases,
 * onDestroy destroys the WebView, and onDetach unregisters.
 */
package com.wellatro.news.ui;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.qihoo360.replugin.RePlugin;
import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.ad.thirdad.ThirdAdData;
import com.wellatro.ad.util.AdImageDownloadUtil;
import com.wellatro.news.R;
import com.wellatro.news.data.Group;
import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.ui.Animate.WebLoadingAnimate;
import com.wellatro.news.ui.app.AppPreviewActivity;
import com.wellatro.news.ui.content.ObservableWebView;
import com.wellatro.news.ui.content.YdWebViewActivity;
import com.wellatro.news.ui.content.web.WebFullscreenContainer;
import com.wellatro.news.ui.content.web.WebViewCard;
import com.wellatro.news.ui.content.web.YdContentWebView;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.newslist.data.FendaCard;
import com.wellatro.news.ui.newslist.data.HotEventCard;
import com.wellatro.news.ui.share.WeiboEditActivity;
import com.wellatro.news.ui.stock.StockThirdPartyInfoActivity;
import com.wellatro.news.ui.widgets.dialog.SimpleDialog;
import com.wellatro.news.ui.widgets.dialog.SimpleLoadingDialog;
import com.wellatro.news.util.SchemeUtil;
import com.wellatro.share2.YdSocialMedia;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import unnamed.AccountManager;
import unnamed.GlobalDataCache;
import unnamed.AdDownloadManager;
import unnamed.AdDownloader;
import unnamed.AdImpressionTracker;
import unnamed.AnalyticsTracker;
import unnamed.AppConfigProvider;
import unnamed.AppInfoManager;
import unnamed.AppInfoUtils;
import unnamed.BackgroundExecutor;
import unnamed.BaseFragment2;
import unnamed.BaseWebChromeClient;
import unnamed.CardClickReporter;
import unnamed.CommonBusinessModule;
import unnamed.ContentWebController;
import unnamed.DefaultWebViewClient;
import unnamed.DisplayUtil;
import unnamed.WebFileDownloader;
import unnamed.LogUtils;
import unnamed.ToastUtil2;
import unnamed.FileNameUtils;
import unnamed.FileProviderAuthority;
import unnamed.HostAppContext;
import unnamed.LogWrapper;
import unnamed.NetTypeUtil;
import unnamed.NetTypeUtil;
import unnamed.PageEnumProvider;
import unnamed.ReceiverRegistrar;
import unnamed.RewardEvent;
import unnamed.RewardVideoAdManager;
import unnamed.SettingsHelper;
import unnamed.SkinResources;
import unnamed.ShareResultHandler;
import unnamed.ShareResultListener;
import unnamed.ThemeManager;
import unnamed.TopActivityTracker;
import unnamed.UrlRedirectHelper;
import unnamed.UserActionReporter;
import unnamed.WebFollowEvent;
import unnamed.WebInstallApkEvent;

/**
 * Implements the scroll listener so the deepest scroll position and content height can go into the
 * hot-event duration report when the view is destroyed.
 */
@NBSInstrumented
public class YdWebViewFragment extends BaseFragment2 implements ObservableWebView.OnWebviewVerticalScrollListener {
    private static final String TAG = YdWebViewFragment.class.getSimpleName();
    /**
     * On API 19 and below the first load waits until the fragment is visible to the user, as
     * loadIfVisible and onPageVisibilityChanged check.
     */
    private final boolean isLegacyOs = Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT;
    /**
     * When set, downloads go through the ad download manager, back navigation stops at the landing
     * URL, a history-closing script is injected after each page, and the configured start page is
     * skipped.
     */
    AdvertisementCard adCard;
    /**
     * Set once, on the first onPageFinished; firstPageUrl is the page the hybrid ad reload
     * callback returns to.
     */
    boolean firstPageLoaded;
    String firstPageUrl;
    /**
     * The value "stock" replaces the whole user agent in onCreateView, so it has to be set before
     * the view is created.
     */
    String pageKind;
    /**
     * Gates the reload done by the receiver registered in onAttach.
     */
    private boolean reloadEnabled = true;
    /**
     * Recomputed on every loadPage call; while true, http(s) navigations are first offered to
     * UrlRedirectHelper for a replacement URL.
     */
    private boolean needsRedirect = false;
    /**
     * Mirrors setUserVisibleHint and starts true, so a fragment that never gets a hint counts as
     * visible.
     */
    private boolean isUserVisible = true;
    /**
     * True until the first onPageFinished; while true, links in the home and preview activities
     * load in place instead of opening a new activity.
     */
    private boolean isInitialLoad = true;
    /**
     * Set in onCreateView; loadIfVisible does nothing before that because the WebView does not
     * exist yet.
     */
    private boolean isCreated;
    /**
     * Null before onCreateView and after onDestroy, which is why public methods check it first.
     */
    @Nullable
    private YdContentWebView webView;
    /**
     * Built in onCreateView; setSourceInfo, setAdCard, buildLoadTiming and isPrefetched use it
     * without a null check, so they must be called after the view is created.
     */
    private ContentWebController statsHelper;
    private Card card;
    private SimpleLoadingDialog loadingDialog;
    /**
     * URLs for which the open-app dialog has been shown, so the same link does not ask twice;
     * cleared in onDestroy.
     */
    private final Set<String> confirmedUrls = new HashSet<>();
    /**
     * Receives every response the WebView decides to download instead of render.
     */
    private final DownloadListener downloadListener = new DownloadListener() {
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType,
                                    long contentLength) {
            // downloadDisabled is raised after a link is handed to another activity or an app has
            // been opened, so a download started by the abandoned page is dropped.
            if (downloadDisabled) {
                LogWrapper.logError(TAG, "Disable download for 3000 seconds because of switching to other app.");
            } else {
                // Full request details are only logged at VERBOSE level.
                if (LogWrapper.getLogLevel() == Log.VERBOSE) {
                    LogWrapper.logError(TAG, "url = " + url + ", userAgent = " + userAgent
                            + ", contentDisposition =, mimeType = " + contentDisposition
                            + ", contentLength = " + contentLength);
                }
                // Whitelisted scheme URLs are left alone; every other URL goes to startDownload.
                if (!SchemeUtil.isWhitelistedScheme(url)) {
                    startDownload(url, mimeType);
                }
            }
        }
    };
    /**
     * Handles file choosing, the progress bar, geolocation prompts and fullscreen video for the
     * WebView.
     */
    private final WebChromeClient chromeClient = new BaseWebChromeClient(TAG) {

        // Hidden chooser hook used by older WebView versions; the chosen file comes back through
        // uploadMessage in onActivityResult under REQUEST_UPLOAD_FILE_CHOOSER.
        public void openFileChooser(ValueCallback<Uri> uploadFile) {
            YdWebViewFragment.this.uploadMessage = uploadFile;

            // The content picker goes in EXTRA_INTENT and the camera capture is an initial intent,
            // so the chooser offers both picking an image and taking a photo.
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");

            Intent chooserIntent = createChooser(createCaptureIntent());
            chooserIntent.putExtra(Intent.EXTRA_INTENT, i);

            startActivityForResult(chooserIntent, REQUEST_UPLOAD_FILE_CHOOSER);
        }

        // Raw-typed variant that accepts any MIME type, unlike the other two overloads which ask
        // for images only.
        public void openFileChooser(ValueCallback uploadFile, String acceptType) {
            YdWebViewFragment.this.uploadMessage = uploadFile;

            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("*/*");

            Intent chooserIntent = createChooser(createCaptureIntent());
            chooserIntent.putExtra(Intent.EXTRA_INTENT, i);

            startActivityForResult(chooserIntent, REQUEST_UPLOAD_FILE_CHOOSER);
        }

        @Override
        public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
            YdWebViewFragment.this.uploadMessage = uploadFile;

            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");

            Intent chooserIntent = createChooser(createCaptureIntent());
            chooserIntent.putExtra(Intent.EXTRA_INTENT, i);

            startActivityForResult(chooserIntent, REQUEST_UPLOAD_FILE_CHOOSER);
        }

        // Create an intent chooser with the dialog title and initial intent parameters.
        private Intent createChooser(Intent... initialIntents) {
            Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, initialIntents);
            chooserIntent.putExtra(Intent.EXTRA_TITLE, getString(R.string.select_operation));
            return chooserIntent;
        }

        // Create a new capture file intent.
        private Intent createCaptureIntent() {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            File path = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DCIM);
            File diretion = new File(path.getAbsolutePath() + File.separator + "browser-photos");
            diretion.mkdirs();
            photoPath = diretion.getAbsolutePath() + File.separator
                    + String.valueOf(System.currentTimeMillis()) + ".jpg";
            File photoFile = new File(photoPath);
            Uri imageUri;
            // Up to API 23 a file Uri is passed; newer versions reject file Uris shared with
            // another app, so a FileProvider content Uri with read and write grants is used
            // instead.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                imageUri = Uri.fromFile(photoFile);
            } else {
                imageUri = FileProvider.getUriForFile(
                        getContext(),
                        FileProviderAuthority.getAuthority(getContext(), "ImagePickerProvider"),
                        photoFile);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            return intent;
        }

        // Lollipop and later path; the selection arrives in onActivityResult under
        // REQUEST_SELECT_FILE and is passed to filePathCallback.
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> callback,
                                         FileChooserParams params) {
            boolean result = true;
            // A request still waiting is answered with null before it is replaced, so every
            // callback the WebView hands out is answered once.
            if (filePathCallback != null) {
                filePathCallback.onReceiveValue(null);
                filePathCallback = null;
            }

            filePathCallback = callback;
            // Set up capture intent and contain with file chooser intent.
            Intent chooserIntent = createChooser(createCaptureIntent());
            // The page's own accept types shape this intent, which becomes the main entry of the
            // chooser.
            Intent intent = params.createIntent();
            chooserIntent.putExtra(Intent.EXTRA_INTENT, intent);

            try {
                startActivityForResult(chooserIntent, REQUEST_SELECT_FILE);
            } catch (ActivityNotFoundException e) {
                filePathCallback = null;
                ToastUtil2.show(getActivity(), getString(R.string.select_operation_failed));
                result = false;
            }

            return result;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // After hideProgress the bar is neither updated nor hidden here.
            if (progressHidden) {
                return;
            }
            progressBar.setProgress(newProgress);
            // The bar disappears above 98 rather than exactly at 100, so a progress of 99 or 100
            // hides it; onPageStarted shows it again for the next page.
            if (newProgress > 98) {
                progressBar.setVisibility(View.GONE);
            }
        }

        // Asks the user per origin; the third argument false means the answer is not kept, so the
        // prompt can appear again on a later request.
        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin,
                                                       final GeolocationPermissions.Callback callback) {
            // SimpleDialog tells the right button (确定) to onDialogCA, the left (取消) to onDialogCB.
            SimpleDialog.OnDialogClickListener listener = new SimpleDialog.OnDialogClickListener() {
                @Override
                public void onDialogCA(Dialog dialog) {
                    callback.invoke(origin, true, false);
                    dialog.dismiss();
                }

                @Override
                public void onDialogCB(Dialog dialog) {
                    callback.invoke(origin, false, false);
                    dialog.dismiss();
                }
            };
            new SimpleDialog.Builder()
                    .setLeftButtonText("取消")
                    .setRightButtonText("确定")
                    .setDescription(String.format("是否允许%s获取您的位置？", origin))
                    .setOnClickListener(listener)
                    .create(getActivity())
                    .show();
        }

        // Fullscreen video: the activity is forced to landscape and fullscreen and the WebView
        // hidden first; if a custom view is already showing, the new one is refused through its
        // callback, otherwise it is wrapped in a container on the window decor view.
        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            setOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            DisplayUtil.setFullscreen(getActivity(), true);
            hideWebView();
            if (customView != null) {
                callback.onCustomViewHidden();
            } else {
                showFullscreenView(view);
                customView = view;
                customViewCallback = callback;
                showFullscreenContainer();
            }
        }

        // Reverses onShowCustomView only when a custom view is showing; orientation goes back to
        // portrait, not to what it was before.
        @Override
        public void onHideCustomView() {
            if (customView != null) {
                setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

                DisplayUtil.exitFullscreen(getActivity());
                customView.setVisibility(View.GONE);
                if (getFullscreenContainer() != null) {
                    getFullscreenContainer().removeView(customView);
                }
                customView = null;
                hideFullscreenContainer();
                // The WebView is told the custom view is gone only after it has been removed from
                // the container.
                customViewCallback.onCustomViewHidden();
                showWebView();
            }
        }

        // The loading view is inflated on first request and reused for later videos.
        @Nullable
        @Override
        public View getVideoLoadingProgressView() {
            if (videoLoadingView == null) {
                videoLoadingView = createVideoLoadingView();
            }
            return videoLoadingView;
        }
    };
    /**
     * Decides for each navigation whether the WebView loads it, serves cached ad images, and
     * drives timing, progress and ad reporting around page loads.
     */
    private final WebViewClient webClient = new DefaultWebViewClient() {

        // Whether showOpenAppDialog paused the WebView timers; pauseTimers affects every WebView
        // in the process, so each pause has to be matched by a resume.
        private boolean timersPaused;
        // The last open-app dialog; while it is showing no second one is created.
        private SimpleDialog confirmDialog;

        // Every SSL error cancels the request; there is no path that proceeds.
        @Override
        public void onReceivedSslError(WebView view,
                                       final SslErrorHandler handler, SslError error) {
            LogWrapper.logDebug(TAG, "onReceivedSslError...");
            LogWrapper.logDebug(TAG, "Error: " + error);
            handler.cancel();
        }


        // Unsupported-scheme errors come from custom-scheme links and are ignored; any other load
        // error replaces the page with the bundled offline.html asset.
        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            if (errorCode == WebViewClient.ERROR_UNSUPPORTED_SCHEME
                    || errorCode == WebViewClient.ERROR_UNSUPPORTED_AUTH_SCHEME) {
                return;
            }
            showOfflinePage(view);
        }

        public void showOfflinePage(WebView view) {
            if (view != null) {
                view.stopLoading();
                view.clearView();
                view.loadUrl("file:///android_asset/offline.html");
            }
        }

        // Returning true means the WebView does not load the URL itself; false lets it load
        // normally.
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (LogWrapper.getLogLevel() == Log.VERBOSE) {
                LogWrapper.logError(TAG, "Checking url:" + url);
            }

            boolean handled = true;
            if (TextUtils.isEmpty(url)) {
                return handled;
            }
            // The lowercase copy is only used for prefix and scheme checks; several calls below
            // still pass the original URL.
            final String urlLowerCase = url.toLowerCase();
            if (urlLowerCase.startsWith("http://")
                    || urlLowerCase.startsWith("https://")) {
                // By operator precedence, in the stock third-party activity every http(s) link
                // opens a new web activity, even on the first load; in the home activity (when
                // user-visible) and the preview activity this happens only after the first page
                // has finished.
                if (!isInitialLoad && (getActivity() instanceof NavibarHomeActivity && isUserVisible
                        || getActivity() instanceof AppPreviewActivity)
                        || getActivity() instanceof StockThirdPartyInfoActivity) {
                    LogWrapper.logWarning(TAG, "launchWebActivity");
                    YdWebViewActivity.launchActivity(getActivity(), "", true, url);
                    // The current WebView stops and drops cache, form data, history and find
                    // matches, and downloads are suppressed for 3000 ms after the handoff.
                    view.stopLoading();
                    view.clearCache(true);
                    view.clearFormData();
                    view.clearHistory();
                    view.clearMatches();
                    downloadDisabled = true;
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            downloadDisabled = false;
                        }
                    }, 3000);
                    return handled;
                }
                // If the helper returns a non-empty target, that URL is loaded instead and the
                // original navigation is cancelled.
                if (needsRedirect) {
                    String target = UrlRedirectHelper.getRedirectUrl(url);
                    if (!TextUtils.isEmpty(target) && view != null) {
                        view.loadUrl(target);
                        return handled;
                    }
                }
                // Plain http(s) pages that need no handoff or redirect are loaded by the WebView.
                handled = false;

            } else if (urlLowerCase.startsWith("intent://")) {
            } else {
                // For internal schemes the result of openScheme decides whether the WebView still
                // tries the URL.
                if (SchemeUtil.isInternalScheme(url)) {
                    handled = SchemeUtil.openScheme(getContext(), url);
                } else {
                    // When zhihuEnabled is set, matching links get the package name appended and
                    // are opened as an app; success raises downloadDisabled and is reported as
                    // "OpenApp", failure leaves downloads enabled and is reported as "DownLoad",
                    // and the time is saved either way.
                    if (zhihuEnabled && SchemeUtil.isZhihuScheme(urlLowerCase)) {
                        String packName = SchemeUtil.appendPackageName(urlLowerCase, "com.wellatro.dk");
                        if (SchemeUtil.openScheme(view.getContext(), packName)) {
                            downloadDisabled = true;
                            ContentValues values = new ContentValues();
                            values.put("from", "zhihu");
                            new UserActionReporter.ActionBuilder(601)
                                    .setPage(34)
                                    .setDocId(sourceId)
                                    .addContextValues(values)
                                    .setActionId("OpenApp")
                                    .send();
                        } else {
                            downloadDisabled = false;
                            ContentValues values = new ContentValues();
                            values.put("from", "zhihu");
                            new UserActionReporter.ActionBuilder(601)
                                    .setPage(34)
                                    .setDocId(sourceId)
                                    .addContextValues(values)
                                    .setActionId("DownLoad")
                                    .send();
                        }
                        SettingsHelper.saveOpenAppTime(System.currentTimeMillis());
                    } else if (zhihuEnabled && SchemeUtil.isDianpingScheme(urlLowerCase)) {
                        // The open result is not checked here; the event is reported whether or
                        // not the app opened.
                        SchemeUtil.openScheme(view.getContext(), urlLowerCase);
                        ContentValues values = new ContentValues();
                        values.put("app_name", "dazhongdianping");
                        new UserActionReporter.ActionBuilder(601)
                                .setPage(34)
                                .setDocId(sourceId)
                                .addContextValues(values)
                                .send();
                    } else if (SchemeUtil.isThirdPartyScheme(url) && SchemeUtil.isWhitelistedScheme(url) && isUserVisible) {
                        showOpenAppDialog(url);
                    } else if (SchemeUtil.isLaunchScheme(url)) {
                        SchemeUtil.launchScheme(getContext(), url);
                    } else {
                        // App launches are reported only when launchAppForName returns a non-empty
                        // app name.
                        if (SchemeUtil.isAppLaunchScheme(url)) {
                            String app = SchemeUtil.launchAppForName(getContext(), url);
                            if (!TextUtils.isEmpty(app)) {
                                ContentValues values = new ContentValues();
                                values.put("app_name", app);
                                new UserActionReporter.ActionBuilder(601)
                                        .setPage(34)
                                        .setDocId(sourceId)
                                        .addContextValues(values)
                                        .send();
                            }
                        } else if (SchemeUtil.isGameTaskScheme(url)) {
                            handleGameTaskScheme(url);
                        }

                    }
                }
            }

            return handled;
        }

        // Only the GameTaskStart action with a non-empty appPackageName is acted on: the app is
        // launched if installed, otherwise its downLoadUrl is downloaded after confirmation.
        private void handleGameTaskScheme(String url) {
            Uri uri = Uri.parse(url);
            String action = uri.getQueryParameter("action");
            if ("GameTaskStart".equals(action)) {
                String packageName = uri.getQueryParameter("appPackageName");
                if (!TextUtils.isEmpty(packageName)) {
                    if (AppInfoUtils.isPackageInstalled(packageName)) {
                        SchemeUtil.launchPackage(getContext(), packageName);
                    } else {
                        String downloadUrl = uri.getQueryParameter("downLoadUrl");
                        AdDownloader.downloadWithConfirm(getActivity(), downloadUrl, 2);
                    }
                }
            }
        }

        // For schemes matched by isSpecialScheme the WebView timers are paused before the dialog
        // and resumed when it is dismissed or skipped.
        private void showOpenAppDialog(@NonNull final String url) {
            if (isSpecialScheme(url)) {
                try {
                    webView.pauseTimers();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    timersPaused = true;
                }
            }
            final Uri uri = Uri.parse(url);
            final String scheme = uri.getScheme();
            final String appName = SchemeUtil.getAppName(scheme);
            final String btnCAText = "确定";
            final String btnCBText = "取消";
            SimpleDialog.OnDialogClickListener callback = new SimpleDialog.OnDialogClickListener() {
                // onDialogCA only dismisses; onDialogCB opens the scheme and reports the result as
                // h5_app_install_yes or h5_app_install_no.
                @Override
                public void onDialogCA(Dialog dialog) {
                    dialog.dismiss();
                }

                @Override
                public void onDialogCB(Dialog dialog) {
                    HashMap<String, String> map = new HashMap<>();
                    if (SchemeUtil.openScheme(getContext(), url)) {
                        map.put("status", "h5_app_install_yes");
                    } else {
                        ToastUtil2.show("抱歉，" + appName + "客户端打开失败", false);
                        map.put("status", "h5_app_install_no");
                    }
                    map.put("btn", "ok");
                    AnalyticsTracker.reportEvent(null, "H5OpenApp", map);
                    dialog.dismiss();
                }
            };
            final String message = String.format("是否用%s客户端打开？", appName);
            // By precedence, the dialog is skipped when one is already showing, or when this URL
            // was asked about before and is not one of the isSpecialAppScheme schemes, which ask
            // every time.
            if (confirmDialog != null && confirmDialog.isShowing()
                    || confirmedUrls.contains(url) && !isSpecialAppScheme(url)) {
                if (timersPaused) {
                    try {
                        webView.resumeTimers();
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        timersPaused = false;
                    }
                }
            } else {
                confirmDialog = (new SimpleDialog.Builder())
                        .setLeftButtonText(btnCBText)
                        .setRightButtonText(btnCAText)
                        .setDescription(message)
                        .setOnClickListener(callback)
                        .create(getActivity());
                confirmDialog.show();
                // The dismiss listener is what resumes timers paused for this dialog.
                confirmDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (timersPaused) {
                            try {
                                webView.resumeTimers();
                            } catch (Exception e) {
                                e.printStackTrace();
                            } finally {
                                timersPaused = false;
                            }
                        }
                    }
                });
                // The URL is recorded right away, so a later click on it skips the dialog even if
                // the user did not choose.
                confirmedUrls.add(url);
            }
        }

        // When the base client supplies nothing, an image cached locally for the hybrid ad page is
        // served from disk with an image/<type> MIME type.
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            WebResourceResponse r = super.shouldInterceptRequest(view, url);
            if (r == null) {
                final String localPath = AdImageDownloadUtil.getHybridImagePath(url);
                if (AdImageDownloadUtil.fileExists(localPath)) {
                    String imageType = "";
                    FileInputStream fis = null;
                    try {
                        File file = new File(localPath);
                        fis = new FileInputStream(file);
                        imageType = FileNameUtils.getImageType(localPath);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // On any failure while opening, the stream is closed and the null response
                        // lets the WebView fetch from the network.
                        closeQuietly(fis);
                        return r;
                    }

                    if (!TextUtils.isEmpty(imageType)) {
                        imageType = "image/" + imageType;
                        // The open stream is owned by the response from here on and read by the
                        // WebView; only when no image type is known is it closed here.
                        r = new WebResourceResponse(imageType, "", fis);
                    } else {
                        closeQuietly(fis);
                    }
                }
            }
            return r;
        }

        private void closeQuietly(FileInputStream fis) {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException ignored) {
                }
            }
        }

        // pageStartTime is the start point for pageLoadDuration computed in onPageFinished.
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            pageStartTime = System.currentTimeMillis();

            if (LogWrapper.getLogLevel() == Log.VERBOSE) {
                LogWrapper.logError(TAG, "page start:" + url);
            }

            if (!progressHidden) {
                progressBar.setVisibility(View.VISIBLE);
            }
        }

        // Set on each finish; not read in the methods shown.
        private boolean pageLoaded;

        // Runs for every finished page, including the offline page, javascript: loads that
        // navigate, and start pages.
        @Override
        public void onPageFinished(WebView view, final String url) {
            LogWrapper.logError(TAG, "loadUrl onPageFinished.");
            Activity activity = getActivity();
            if (activity instanceof YdWebViewActivity) {
                ((YdWebViewActivity) activity).setWebViewTitle(view.getTitle());
            }
            // pageFinished stays true once set, which lets the one-second hideLoading call stop
            // the animation.
            pageLoaded = true;

            pageLoadDuration = System.currentTimeMillis() - pageStartTime;
            pageFinished = true;

            // The first finished page of an ad reports its load time and becomes currentUrl, the
            // landing URL canGoBackInWeb stops at.
            if (isInitialLoad && adCard != null) {
                AdImpressionTracker.reportLoadDuration(adCard, String.valueOf(pageLoadDuration));
                if (TextUtils.isEmpty(currentUrl)) {
                    currentUrl = url;
                }
            }

            isInitialLoad = false;

            // Only loads that took more than 500 ms are logged and reported as an ad page load;
            // the logged time counts from loadStartTime set by showLoading, not from
            // pageStartTime.
            if (pageLoadDuration > 500) {
                if (LogUtils.isLoggingEnabled()) {
                    LogUtils.logDebug(TAG, (System.currentTimeMillis() - loadStartTime) + "ms loaded page:" + url);
                }
                if (adCard != null && !TextUtils.isEmpty(url) && !"about:blank".equals(url)) {
                    AdImpressionTracker.reportPageLoaded(adCard, adTimestamp, url);
                }
            }
            // The game list page also becomes the landing URL when none has been set.
            if (url.startsWith("http://games.partner.example/GameList/GameAllList")) {
                if (TextUtils.isEmpty(currentUrl)) {
                    currentUrl = url;
                }
            }

            if (loadListener != null) {
                loadListener.onPageLoadFinished();
            }
            // Kept for the fragment's life so the hybrid ad reload can return to the first page.
            if (!firstPageLoaded) {
                firstPageLoaded = true;
                firstPageUrl = url;
            }
            if (webView != null) {
                webView.markPageFinished();
            }

            // On ad pages, if the page defines a container object, history.go and history.back are
            // wrapped so that calling them while still on the URL seen when the script ran first
            // calls container.close().
            if (view != null && adCard != null) {
                view.loadUrl("javascript:!function(){if('undefined'!=typeof container){var a=window.history.go,b=window.history.back,c=window.location.href;window.history.go=function(b){window.location.href==c&&container.close(),a.apply(window.history,[b])},window.history.back=function(){window.location.href==c&&container.close(),b.apply(window.history,[])}}}();void(0);");
            }
            // Unless the start page config reports it handled by the controller, the configured
            // start page is loaded; loadStartPage itself skips ad pages.
            if (!AppConfigProvider.getInstance().getStartPageConfig().isHandled(statsHelper)) {
                loadStartPage();
            }
        }
    };
    /**
     * Milliseconds; pageLoadDuration stays 0 until a page finishes, which buildLoadTiming treats
     * as never loaded.
     */
    long pageStartTime;
    long pageLoadDuration;
    private boolean fromNewsFeeds;


    @Override
    protected void onVisibilityChanged(boolean isVisible) {
        super.onVisibilityChanged(isVisible);
    }

    /**
     * Ensures loadIfVisible performs the first load only once.
     */
    private boolean needsFirstLoad = true;
    private WebFullscreenContainer fullscreenContainer;
    private View customView;
    private View videoLoadingView;
    private WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * Never reset once a page has finished.
     */
    private boolean pageFinished;
    private BroadcastReceiver networkReceiver;
    private ProgressBar progressBar;
    /**
     * The layout's own bar; it is hidden while an external bar set through setProgressBar is used.
     */
    private ProgressBar defaultProgressBar;
    /**
     * Prevents showLoading from restarting an animation already running.
     */
    private boolean isLoadingAnimating;
    /**
     * Set in onPause so onResume knows to restart page audio.
     */
    private boolean audioPaused;
    private View rootView;
    private Handler handler;
    private long loadStartTime;
    /**
     * hideLoading does nothing until showLoading has set this.
     */
    private Date loadStartDate;
    private Group group;
    /**
     * Read from the arguments and passed to the loading animation.
     */
    private int toolbarHeight;

    /**
     * Builds and configures the WebView, wires both clients and the controller, then starts the
     * first load when arguments are present.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        isCreated = true;

        AppInfoManager.getInstance().register(this);

        if (getArguments() != null) {
            toolbarHeight = getArguments().getInt("toolbar_height");
        }

        rootView = inflateLayout(inflater, container, R.layout.fragment_yd_web_view);

        // A progress bar set before the view existed is kept, and the layout's bar is hidden in
        // that case.
        defaultProgressBar = findProgressBar(rootView);
        if (progressBar == null) {
            progressBar = defaultProgressBar;
            defaultProgressBar.setVisibility(View.VISIBLE);
        } else {
            defaultProgressBar.setVisibility(View.GONE);
        }

        webView = (YdContentWebView) rootView.findViewById(R.id.webView);

        webView.setBackgroundColor(Color.TRANSPARENT);

        viewCreated = true;
        webView.setWebChromeClient(chromeClient);
        webView.setWebViewClient(webClient);
        // The controller receives pageType as it is now; an actionSrc read further down only
        // changes this fragment's own pageType.
        statsHelper = new ContentWebController(webView, getActivity(), pageType);
        statsHelper.initWebView();
        statsHelper.setCard(card);

        webView.setOnWebviewVerticalScrollListener(this);
        WebSettings settings = webView.getSettings();
        settings.setGeolocationEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);

        // Initial scale 1 together with overview mode and a wide viewport makes pages start zoomed
        // out to fit the screen width.
        webView.setInitialScale(1);

        webView.setDownloadListener(downloadListener);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        // Allow using file:/// urls to access absolute paths of images
        // from external storage
        settings.setAllowFileAccess(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // file: pages may read local files but may not reach other origins.
            settings.setAllowUniversalAccessFromFileURLs(false);
        }
        // Allow mixed http and https content
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        handler = new Handler();

        // Two checks on the loading animation: after 1 s it stops only if a page has finished,
        // after 3 s it is forced off; a page done at 600 ms stops it at 1 s, one done at 5 s is
        // cut off at 3 s.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isLoadingAnimating) {
                    hideLoading(true);
                }
            }
        }, 3000);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideLoading(false);
            }
        }, 1000);

        // Stock pages get a fixed user agent; all others keep the default one with a token
        // appended.
        if (pageKind != null && TextUtils.equals("stock", pageKind)) {
            settings.setUserAgentString("ydzxApp");
        } else {
            settings.setUserAgentString(settings.getUserAgentString() + " WellatroZixun");
        }

        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        settings.setAllowContentAccess(false);

        // isCreated is already true here, so loadIfVisible can start the first load of the
        // argument URL.
        Bundle bundle = getArguments();
        if (bundle != null) {
            url = bundle.getString("url");
            channelId = bundle.getString("channelid");
            fromNewsFeeds = bundle.getBoolean("from_news_feeds", false);
            String actionSrc = bundle.getString("actionSrc");
            preloadTvLivePlugin();
            loadIfVisible();
            if (!TextUtils.isEmpty(actionSrc)) {
                pageType = actionSrc;
            }
        }
        // setShowPending may be called before the view exists; the loading animation is started
        // here in that case.
        if (showPending) {
            showLoading();
        }

        return rootView;
    }

    /**
     * When the URL points at the tvlive page and that plugin is installed but not yet used, the
     * plugin framework preloads it on a background thread.
     */
    private void preloadTvLivePlugin() {
        final String TV_LIVE = "tvlive";
        if (!TextUtils.isEmpty(url) && url.contains("app/tvlive") && RePlugin.isPluginInstalled(TV_LIVE) && !RePlugin.isPluginUsed(TV_LIVE)) {
            BackgroundExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    RePlugin.preload(TV_LIVE);
                }
            });
        }
    }

    /**
     * One-way switch: nothing in this class shows or updates the progress bar again afterwards.
     */
    public void hideProgress() {
        progressHidden = true;
    }

    private boolean progressHidden;

    /**
     * The loading view starts hidden and gets group, which may still be null; setGroup updates it
     * later.
     */
    @Override
    protected View createLoadingView() {
        loadingAnimate = new WebLoadingAnimate(getContext(), group, toolbarHeight);

        loadingAnimate.setVisibility(View.GONE);
        return loadingAnimate;
    }

    private ProgressBar findProgressBar(View rootView) {
        return (ProgressBar) rootView.findViewById(R.id.progressBar);
    }

    /**
     * Passing null goes back to the layout's own bar and shows it.
     */
    public void setProgressBar(ProgressBar progressBar) {
        if (progressBar == null) {
            this.progressBar = defaultProgressBar;
            if (defaultProgressBar != null) {
                defaultProgressBar.setVisibility(View.VISIBLE);
            }
        } else {
            this.progressBar = progressBar;

            if (defaultProgressBar != null) {
                defaultProgressBar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * "WebGallery" triggers the gallery view report in onDestroyView.
     */
    private String pageType = "";

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }


    public void setGalleryIndex(int page) {
        this.galleryIndex = page;
    }

    public void setSourceOrigin(String origin) {
        this.sourceOrigin = origin;
    }

    String sourceOrigin;

    /**
     * Pauses every audio element, tells a hybrid ad page it became invisible (0), and adds the
     * time since onResume to visibleDuration: resumed at 10,000 ms and paused at 25,000 ms adds
     * 15,000.
     */
    @Override
    public void onPause() {
        if (webView != null) {
            webView.runJavascript("javascript:Array.prototype.map.call(document.getElementsByTagName('audio'), function(v){if(v){v.pause();}});void(0);");
            audioPaused = true;
            if (adCard != null && !TextUtils.isEmpty(adCard.getHybridContentString())) {
                webView.runJavascript("javascript:window.adsVisibilityChange && window.adsVisibilityChange(0);void(0);");
            }
            if (webView != null) {
                webView.onPause();
            }
        }
        super.onPause();
        visibleDuration += System.currentTimeMillis() - resumeTime;
    }

    /**
     * Plays every paused audio element again only after an onPause, tells a hybrid ad page it is
     * visible (1), and makes this page the receiver of share results.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (webView != null) {
            if (audioPaused) {
                webView.runJavascript("javascript:Array.prototype.map.call(document.getElementsByTagName('audio'), function(v){if(v.paused){v.play();}});void(0);");
                audioPaused = false;
                if (adCard != null && !TextUtils.isEmpty(adCard.getHybridContentString())) {
                    webView.runJavascript("javascript:window.adsVisibilityChange && window.adsVisibilityChange(1);void(0);");
                }
            }
            webView.onResume();
        }

        resumeTime = System.currentTimeMillis();

        ShareResultHandler.shareListener = new YdWebViewFragment.WebShareCallback(getActivity(), webView);
    }

    private long resumeTime;
    /**
     * Sum of the resume-to-pause spans, used by every duration report.
     */
    private long visibleDuration; // milliseconds

    /**
     * Reports before the WebView is released: a gallery page gets its view report run in the page,
     * then, when tracking is not handled elsewhere, a duration report whose kind depends on the
     * card.
     */
    @Override
    public void onDestroyView() {
        if ("WebGallery".equals(pageType)) {
            StringBuilder sb = new StringBuilder();
            // The page's container object receives the viewed count from the page, the source
            // fields, gallery index, page type and visible time in milliseconds.
            sb.append("javascript:container._reportPictureViewEvent(window.wellatro.HB_PictureGalleryViewedNum(),'");
            sb.append(sourceTag).append("','").append(sourceOrigin).append("','");
            sb.append(sourceChannel).append("','").append(sourceId).append("',");
            sb.append(galleryIndex).append(",'").append("WebGallery").append("',");
            sb.append(visibleDuration).append(");void(0);");

            evaluateJs(sb.toString());
        }

        viewCreated = false;

        if (webView != null) {
            webView.release();
        }

        super.onDestroyView();

        if (!CommonBusinessModule.getInstance().shouldTrack()) {
            CardClickReporter cardClickReporter = new CardClickReporter(null);
            if (card != null) {
                if (card instanceof FendaCard) {
                    // The fenda report takes seconds; the hot event and doc reports take
                    // milliseconds.
                    cardClickReporter.reportFendaDuration(card.id, card.channelFromId, sourceOrigin, sourceChannel, visibleDuration / 1000, sourceTag, card.refreshStatus);
                } else if (card instanceof HotEventCard || card.cTypeIs("hot_tracking")) {
                    // Hot events also carry load timing and the deepest scroll against the content
                    // height.
                    WebViewCard.LoadTiming loadTiming = buildLoadTiming();
                    cardClickReporter.reportCardDuration(card.id, card, galleryIndex, "contentView", null, visibleDuration, loadTiming.fromReload, loadTiming.loadMillis, loadTiming.displayMillis, null, card.title_sn, maxScrollY, contentHeight);
                } else {
                    cardClickReporter.reportDocDuration(sourceId, "externalDoc", sourceChannel, visibleDuration, sourceTag);
                }
            } else {
                cardClickReporter.reportDocDuration(sourceId, "externalDoc", sourceChannel, visibleDuration, sourceTag);
            }
            cardClickReporter.send();

            ((PageEnumProvider) getActivity()).getPageEnumId();
            ContentValues values = new ContentValues();
            values.put("timeElapsed", String.valueOf(visibleDuration / 1000));
            AnalyticsTracker.reportPageExit(getActivity(), "externalDoc");
        }
        // Clears the static slot set in onResume so share results no longer target this page.
        ShareResultHandler.shareListener = null;

    }

    /**
     * Load time is pageLoadDuration if a page finished, otherwise time since the controller was
     * created; display time is the controller's loadTime if set, otherwise the same fallback. A
     * page that never finished, created 4,000 ms ago, gives 4,000 for both and false for the first
     * flag.
     */
    public WebViewCard.LoadTiming buildLoadTiming() {
        long loadStamp;
        long displayStamp;

        if (pageLoadDuration != 0) {
            loadStamp = pageLoadDuration;
        } else {
            loadStamp = System.currentTimeMillis() - statsHelper.createTime;
        }
        if (statsHelper.loadTime != 0) {
            displayStamp = statsHelper.loadTime;
        } else {
            displayStamp = System.currentTimeMillis() - statsHelper.createTime;
        }

        return new WebViewCard.LoadTiming(pageLoadDuration != 0, loadStamp, displayStamp);
    }

    /**
     * Deepest scroll position seen, in the units onVerticalScroll receives.
     */
    private int maxScrollY;
    private int contentHeight;
    private int galleryIndex;

    /**
     * Marks the activity result OK and destroys the WebView; nulling it makes the public methods
     * no-ops afterwards.
     */
    @Override
    public void onDestroy() {
        confirmedUrls.clear();
        getActivity().setResult(Activity.RESULT_OK);

        if (webView != null) {
            webView.destroyWebView();
            webView = null;
        }
        super.onDestroy();
    }

    /**
     * URL from the arguments, loaded by loadIfVisible and onPageVisibilityChanged.
     */
    String url;
    private String channelId;
    /**
     * Landing URL of an ad page; reloadOriginalUrl borrows it briefly and restores it.
     */
    private String currentUrl;
    private boolean downloadDisabled;
    private PagePreloadListener preloadListener;
    private PageLoadListener loadListener;

    public void setNeedReload(boolean needReload) {
        if (webView != null) {
            webView.setNeedReload(needReload);
        }
    }

    /**
     * The page is always swapped for about:blank; freeMemory is only called for ad cards whose
     * playSound is 1.
     */
    public void releaseWebMemory() {
        if (webView != null) {
            try {
                webView.loadUrl("about:blank");
                if (adCard == null) {
                    return;
                }

                if (adCard.getPlaySound() != 1) {
                    return;
                }

                try {
                    webView.freeMemory();
                } catch (Exception ignored) {
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * For URLs with this prefix a reward is marked pending for everyone, and logged-in users also
     * get a userid parameter, e.g. userid=42 appended to the query; guests keep the URL unchanged.
     */
    private String appendUserIdParam(String url) {
        if (url != null && url.startsWith("http://promo.news.example/pan")) {
            HipuAccount account = AccountManager.getInstance().getAccount();
            RewardVideoAdManager.getInstance().setRewardPending(true);
            if (!account.isGuest()) {
                Uri contentUri = Uri.parse(url).buildUpon().appendQueryParameter("userid", String.valueOf(account.userId)).build();
                url = contentUri.toString();
            }
        }
        return url;
    }

    /**
     * Empty URLs are ignored; the preload listener sees the URL after the userid is added.
     */
    public void loadPage(String url) {
        if (!TextUtils.isEmpty(url)) {
            url = appendUserIdParam(url);

            if (preloadListener != null) {
                preloadListener.onPagePreload(url);
            }
            if (webView != null) {
                webView.loadUrl(url);
                if (url.contains("m.news.example/mp/discover")) {
                    // Discover pages are pinned to 100% text zoom.
                    webView.getSettings().setTextZoom(100);
                }

            }
            // Ad info is pushed right after the load starts; hybrid reloads push it again 300 ms
            // later.
            injectAdInfo();
            needsRedirect = UrlRedirectHelper.isRedirectUrl(url);
        }
    }

    public void evaluateJs(String js) {
        if (webView != null) {
            webView.runJavascript(js);
        }
    }

    /**
     * Wraps a bare script as a javascript: URL ending in void(0), so the script's value does not
     * replace the page content.
     */
    public void runScript(String script) {
        if (!TextUtils.isEmpty(script)) {
            String url = "javascript:" + script + ";void(0);";
            if (LogWrapper.getLogLevel() <= Log.VERBOSE) {
                LogWrapper.logError(TAG, "Run script = " + url);
            }
            if (webView != null) {
                webView.loadUrl(url);
            }
        }
    }

    /**
     * Ad pages cannot go back until a landing URL is known, or while the WebView is on that
     * landing URL; for example, landing at A and then moving to B allows going back from B to A
     * but not beyond.
     */
    public boolean canGoBackInWeb() {
        // An ad page may not go back past its landing url
        boolean blockGoBack = false;
        if (adCard != null) {
            if (TextUtils.isEmpty(currentUrl)) {
                blockGoBack = true;
            } else if (webView != null && TextUtils.equals(currentUrl, webView.getUrl())) {
                blockGoBack = true;
            }
        }

        return !(webView == null || !webView.canGoBack() || blockGoBack);
    }

    public void reloadPage() {
        if (webView != null) {
            webView.reload();
        }
    }

    public void goBackPage() {
        if (webView != null && canGoBackInWeb()) {
            webView.goBack();
        }
    }

    @Nullable
    public WebView getWebView() {
        // Null after onDestroyView even though the WebView object lives until onDestroy.
        return viewCreated ? webView : null;
    }


    /**
     * 997 pairs with the pre-Lollipop uploadMessage path, 100 with the Lollipop filePathCallback
     * path.
     */
    private static final int REQUEST_UPLOAD_FILE_CHOOSER = 997;
    private static final int REQUEST_SELECT_FILE = 100;
    private ValueCallback<Uri> uploadMessage;
    public ValueCallback<Uri[]> filePathCallback;
    private String photoPath;

    /**
     * On Lollipop and later only REQUEST_SELECT_FILE is handled here, every other code goes to
     * super; older versions only handle REQUEST_UPLOAD_FILE_CHOOSER.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (requestCode == REQUEST_SELECT_FILE
                    && filePathCallback != null) {
                Uri[] results = null;
                // check whether the taking of picture is successful
                if (resultCode == Activity.RESULT_OK) {
                    if (intent != null) {
                        results = WebChromeClient.FileChooserParams
                                .parseResult(resultCode, intent);
                    } else {
                        if (photoPath != null) {
                            results = new Uri[]{Uri.parse("file://"
                                    + photoPath)};
                        }
                    }
                }
                // The callback is answered in every branch, then cleared so onShowFileChooser does
                // not answer it again.
                filePathCallback.onReceiveValue(results);
                filePathCallback = null;
            } else {
                super.onActivityResult(requestCode, resultCode, intent);
            }
        } else {
            if (requestCode != REQUEST_UPLOAD_FILE_CHOOSER || uploadMessage == null) {
                return;
            }
            Uri result = (intent == null || resultCode != Activity.RESULT_OK ? null
                    : intent.getData());
            // if there is not data, then we may have taken a photo
            if (result == null && intent == null && resultCode == Activity.RESULT_OK) {
                if (photoPath != null) {
                    File imageFile = new File(photoPath);
                    if (imageFile.exists()) {
                        result = Uri.fromFile(imageFile);
                        Intent mediaScanIntent = new Intent(
                                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, result);
                        getActivity().sendBroadcast(mediaScanIntent);
                    }
                }
            }
            Uri fileUri = resolveFileUri(getActivity(), result);
            uploadMessage.onReceiveValue(fileUri);
            uploadMessage = null;
        }
    }

    private Uri resolveFileUri(@NonNull Activity context, @Nullable Uri uri) {
        Uri fileUri = null;
        if (uri != null) {
            if (!uri.toString().startsWith("content://")) {
                return uri;
            }
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            Cursor cursor = context.getContentResolver().query(uri, filePathColumn, null, null, null);
            if (cursor != null) {
                int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                if (columnIndex != -1) {
                    if (cursor.moveToFirst()) {
                        try {
                            String fileString = cursor.getString(columnIndex);
                            fileUri = Uri.parse("file://" + fileString);
                        } catch (Exception ingored) {
                        }
                    }
                }
                cursor.close();
            }
        }
        return fileUri;
    }

    /**
     * Ad pages send the download through the ad download manager after pointing actionUrl at the
     * URL actually requested; other pages use the generic downloader and save the download id.
     */
    private void startDownload(String url, String mimeType) {
        if (HostAppContext.isDownloadBlocked(getContext())) {
            return;
        }
        String beginDownload = getContext().getResources().getString(R.string.begin_download);

        if (adCard == null) {
            WebFileDownloader.startDownload(getContext(), url, mimeType, true, new WebFileDownloader.DownloadCompleteListener() {
                @Override
                public void onDownloadStarted(long downloadId) {
                    SettingsHelper.saveDownloadId(downloadId);
                }
            }, beginDownload);
        } else {
            if (!TextUtils.equals(url, adCard.actionUrl)) {
                adCard.actionUrl = url;
            }
            // The download click is reported only for ad type 0.
            if (ThirdAdData.getAdType(adCard) == 0) {
                AdImpressionTracker.reportDownloadClick(adCard, true, null);
            }
            AdDownloadManager.startDownload(getActivity(), adCard, 2, null);
            LogWrapper.logError(TAG, "Start download " + adCard.actionUrl);
        }
    }

    /**
     * Schemes that ask for confirmation on every click; isSpecialScheme matches one more scheme,
     * which pauses timers but asks only once.
     */
    private boolean isSpecialAppScheme(String url) {
        final String scheme = Uri.parse(url).getScheme();
        boolean isSpecial;

        switch (scheme) {
            case "openapp.jdmobile":
            case "suning":
                isSpecial = true;
                break;
            default:
                isSpecial = false;
        }

        return isSpecial;
    }

    /**
     * Schemes for which the WebView timers are paused while the open-app dialog is up.
     */
    private boolean isSpecialScheme(String url) {
        final String scheme = Uri.parse(url).getScheme();
        boolean isSpecial;

        switch (scheme) {
            case "openapp.jdmobile":
            case "yhd":
            case "suning":
                isSpecial = true;
                break;
            default:
                isSpecial = false;
        }

        return isSpecial;
    }


    /**
     * Source fields go into the duration reports and the user action events.
     */
    String sourceId;
    String sourceChannel;
    String sourceTag;
    boolean zhihuEnabled;
    long adTimestamp;

    /**
     * Must be called after onCreateView because the controller is used below; hybrid ad setup only
     * happens if the WebView exists and the ad has hybrid content.
     */
    public void setAdCard(AdvertisementCard adCard, long timeStamp) {
        this.adCard = adCard;
        this.adTimestamp = timeStamp;
        // 注入广告信息
        if (webView != null && this.adCard != null && !TextUtils.isEmpty(this.adCard.getHybridContentString())) {
            webView.setIsHybridAdPage(true);
            webView.setReloadUrlListener(new YdContentWebView.ReloadCallback() {
                @Override
                public boolean onReload() {
                    // A reload returns to the first finished page and pushes the ad info again 300
                    // ms later, and returning true tells the WebView the reload was handled.
                    webView.loadUrl(firstPageUrl);
                    BackgroundExecutor.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            injectAdInfo();
                        }
                    }, 300L);
                    return true;
                }

                @Override
                public void onReloadComplete() {

                }
            });
        }
        statsHelper.setAdvertisement(this.adCard);
    }

    /**
     * Only for hybrid ad content: offline, the page's networkErr hook is called; online, setAdInfo
     * receives the ad JSON, or no argument when there is none.
     */
    private void injectAdInfo() {
        if (webView != null && adCard != null && !TextUtils.isEmpty(adCard.getHybridContentString())) {
            if (!NetTypeUtil.isNetworkAvailable()) {
                webView.runJavascript("javascript:window.networkErr && window.networkErr();void(0);");
            } else {
                String jsStatement = "javascript:window.setAdInfo && window.setAdInfo(" +
                        (adCard.toHybridAdJSON() == null ? "" : (adCard.toHybridAdJSON() instanceof JSONObject ? NBSJSONObjectInstrumentation.toString((JSONObject) adCard.toHybridAdJSON()) : adCard.toHybridAdJSON().toString())) + ");void(0);";
                webView.runJavascript(jsStatement);
            }
        }
    }

    /**
     * Safe before the view exists, since onCreateView passes the stored card to the controller it
     * creates.
     */
    public void setCard(Card card) {
        this.card = card;
        if (statsHelper != null) {
            statsHelper.setCard(card);
        }
    }

    /**
     * Only API 17 and later support the setting; does nothing before the view exists.
     */
    public void setMediaAutoplayBlocked(boolean isBlocked) {
        if (webView == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            WebSettings settings = webView.getSettings();

            settings.setMediaPlaybackRequiresUserGesture(isBlocked);
        }
    }

    public void setSourceInfo(String id, String ch, String tag) {
        sourceId = id;
        sourceChannel = ch;
        sourceTag = tag;
        statsHelper.setSourceInfo(sourceId, sourceChannel, sourceTag);
    }

    public void setZhihuEnabled(boolean enabled) {
        zhihuEnabled = enabled;
    }

    /**
     * Reads the first text node of the four share elements by id, falls back to the first img src
     * for the image, and passes the four strings, empty when missing, to wellatro._onData.
     */
    public void fetchShareData() {
        if (webView != null) {
            webView.runJavascript("javascript:(function(){var e=['wellatro_share_title','wellatro_share_content','wellatro_share_url','wellatro_share_imageurl'].map(function(e){var a=document.getElementById(e);return a&&a.childNodes&&a.childNodes[0]&&a.childNodes[0].nodeValue||''});e[3]||(e[3]=document.getElementsByTagName('img')[0]&&document.getElementsByTagName('img')[0].src||''),wellatro._onData(e[0],e[1],e[2],e[3])})();");
        }
    }

    /**
     * Sends the share image element's text, or the first img src when that element is absent, to
     * wellatro._onDownloadImage.
     */
    public void downloadShareImage() {
        if (webView != null) {
            webView.runJavascript("javascript:(function(){var e=document.getElementById(\"wellatro_share_imageurl\");if(e){var a=e.childNodes[0].nodeValue;wellatro._onDownloadImage(a)}else{var n=document.getElementsByTagName('img')[0].src;n&&wellatro._onDownloadImage(n)}})();void(0);");
        }
    }

    /**
     * Holds the activity and WebView weakly, since it sits in a static slot that can outlive both.
     */
    static class WebShareCallback implements ShareResultListener {
        private final WeakReference<Activity> activityRef;
        private final WeakReference<WebView> webViewRef;

        WebShareCallback(Activity activity, WebView webView) {
            activityRef = new WeakReference<>(activity);
            webViewRef = new WeakReference<>(webView);
        }

        /**
         * Results are dropped, and the static slot cleared, when the activity is gone or another
         * activity whose class name starts with the app prefix is on top, except the weibo edit
         * screen.
         */
        private void loadShareUrl(String url) {
            Activity activity = activityRef.get();
            Activity topActivity = TopActivityTracker.getInstance().getTopActivity();
            if (activity == null || topActivity != null && topActivity != activity
                    && topActivity.getClass().getName().startsWith("com.wellatro")
                    && !topActivity.getClass().getName().equals(WeiboEditActivity.class.getName())) {
                ShareResultHandler.shareListener = null;
                return;
            }

            WebView view = webViewRef.get();
            if (view != null && !TextUtils.isEmpty(url)) {
                try {
                    view.loadUrl(url);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onSuccess(YdSocialMedia target) {
            // The page receives the numeric target code and 'success', 'failed' or 'cancel'
            // through HB_ShareComplete.
            final String url = "javascript:window.wellatro.HB_ShareComplete("
                    + mapMediaCode(target) + "," + "'success'" + ")";
            loadShareUrl(url);
        }

        @Override
        public void onFailure(YdSocialMedia target) {
            final String url = "javascript:window.wellatro.HB_ShareComplete("
                    + mapMediaCode(target) + "," + "'failed'" + ")";
            loadShareUrl(url);
        }

        @Override
        public void onCancel(YdSocialMedia target) {
            final String url = "javascript:window.wellatro.HB_ShareComplete("
                    + mapMediaCode(target) + "," + "'cancel'" + ")";
            loadShareUrl(url);
        }

        /**
         * Each listed target gets a fixed code from 0 to 7, e.g. WEIXIN gives 1; null or any other
         * target gives 8.
         */
        private static int mapMediaCode(YdSocialMedia target) {
            int code = 8;
            if (target != null) {
                switch (target) {
                    case SINA_WEIBO:
                        code = 0;
                        break;
                    case WEIXIN:
                        code = 1;
                        break;
                    case PENGYOUQUAN:
                        code = 2;
                        break;
                    case QQ:
                        code = 3;
                        break;
                    case QZONE:
                        code = 4;
                        break;
                    case DINGDING:
                        code = 5;
                        break;
                    case MAIL:
                        code = 6;
                        break;
                    case SMS:
                        code = 7;
                        break;
                    default:
                        break;
                }
            }
            return code;
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        dismissLoadingDialog();
    }

    /**
     * Can arrive before onCreateView; loadIfVisible then does nothing until the view exists.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isUserVisible = isVisibleToUser;

        loadIfVisible();
    }

    public void setGroup(Group group) {
        this.group = group;
        if (loadingAnimate != null) {
            loadingAnimate.setGroup(group);
        }
    }

    /**
     * Becoming visible reloads url each time (on legacy systems only while user-visible); becoming
     * invisible only completes a first load that is still pending.
     */
    public void onPageVisibilityChanged(boolean visible) {
        if (visible) {
            if (!isLegacyOs) {
                loadPage(url);
            } else {
                if (isUserVisible) {
                    loadPage(url);
                }
            }
        } else {
            loadIfVisible();
        }
    }

    /**
     * Newer systems load at once regardless of visibility; legacy systems wait for isUserVisible,
     * and needsFirstLoad clears only after a real load.
     */
    public void loadIfVisible() {
        if (needsFirstLoad && isCreated) {
            if (!isLegacyOs) {
                loadPage(url);
                needsFirstLoad = false;
            } else {
                if (isUserVisible) {
                    loadPage(url);
                    needsFirstLoad = false;
                }
            }
        }
    }

    /**
     * The deepest position moves only forward and only within the content height plus one; with a
     * height of 2000, scrolling to 1500 then 1200 keeps 1500, and 2005 is ignored.
     */
    @Override
    public void onVerticalScroll(int l, int t, int webViewContentHeight) {
        contentHeight = webViewContentHeight;
        int scrollY = l + t;
        if (scrollY > maxScrollY && scrollY <= contentHeight + 1) {
            maxScrollY = scrollY;
        }
    }

    public void showWebView() {
        webView.setVisibility(View.VISIBLE);
    }

    /**
     * INVISIBLE keeps the WebView's layout space while fullscreen video plays.
     */
    public void hideWebView() {
        webView.setVisibility(View.INVISIBLE);
    }

    /**
     * A new container is created on every call and added to the decor view, which must be a
     * FrameLayout.
     */
    public void showFullscreenView(View view) {
        FrameLayout decor = (FrameLayout) getActivity().getWindow().getDecorView();
        fullscreenContainer = new WebFullscreenContainer(getContext());
        fullscreenContainer.addView(view);
        decor.addView(fullscreenContainer);
    }

    public void showFullscreenContainer() {
        fullscreenContainer.setVisibility(View.VISIBLE);
    }

    public void hideFullscreenContainer() {
        fullscreenContainer.setVisibility(View.GONE);
    }

    public void setOrientation(int orientation) {
        getActivity().setRequestedOrientation(orientation);
    }

    public FrameLayout getFullscreenContainer() {
        return fullscreenContainer;
    }


    public View createVideoLoadingView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.webvideo_loading_progress, null);
    }

    private void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    public void setPageLoadListener(YdWebViewFragment.PageLoadListener listener) {
        loadListener = listener;
    }

    public void setPreloadListener(YdWebViewFragment.PagePreloadListener listener) {
        preloadListener = listener;
    }

    /**
     * Ad pages never load the start page; loader errors are only printed.
     */
    private void loadStartPage() {
        if (adCard == null && webView != null) {
            try {
                String url = AppConfigProvider.getInstance().getStartPageConfig().getStartPageUrl();
                if (!TextUtils.isEmpty(url)) {
                    webView.loadUrl(url);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Install results call appGroupInstallCallback with index capped at 2 and the real count: with
     * 5 user groups, index is 2 and count 5. Follow results send status 1 when subscribed, 3
     * otherwise.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IBaseEvent event) {
        if (event instanceof WebInstallApkEvent) {
            WebInstallApkEvent followEvent = (WebInstallApkEvent) event;

            String id = followEvent.getId();

            if (!TextUtils.isEmpty(id)) {
                StringBuilder sb = new StringBuilder();
                sb.append("javascript:window.appGroupInstallCallback({status:");
                if (followEvent.success) {
                    sb.append("'success', id:'");
                } else {
                    sb.append("'failed', id:'");
                }

                sb.append(id).append("', index:");

                int count = GlobalDataCache.getInstance().getUserData().getUserGroupsCount();

                sb.append(Math.min(count, 2)).append(", count:").append(count).append("});void(0);");
                if (webView != null) {
                    try {
                        webView.loadUrl(sb.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else if (event instanceof WebFollowEvent) {
            WebFollowEvent followEvent = (WebFollowEvent) event;

            String id = followEvent.getId();

            if (!TextUtils.isEmpty(id)) {
                int status = followEvent.isSubscribed() ? 1 : 3;
                StringBuilder sb = new StringBuilder();
                sb.append("javascript:window.wellatro.subChannelCallback({status:")
                        .append(String.valueOf(status) + ",id:'").append(id).append("'});void(0);");
                if (webView != null) {
                    try {
                        webView.loadUrl(sb.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Registers for EventBus events and a broadcast receiver; both are undone in onDetach, and the
     * receiver reloads the original URL while reloadEnabled.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        EventBus.getDefault().register(this);

        networkReceiver = ReceiverRegistrar.register(getActivity(), new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (reloadEnabled) {
                    reloadOriginalUrl();
                }
            }
        });
    }

    /**
     * The reward pending flag decides whether a load event belongs to a request from this page:
     * load errors and successes are acted on only when nothing is pending, while video errors,
     * reward results and close always notify the page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RewardEvent event) {
        RewardVideoAdManager rewardVideoAdManager = RewardVideoAdManager.getInstance();
        boolean isForCache = rewardVideoAdManager.isRewardPending();
        switch (event.type) {
            case 0:
                if (!isForCache) {
                    notifyVideoFinish("LOAD_ERROR");
                }
                break;

            case 1:
                LogUtils.logDebug(TAG, "reward video load success, isForCache: " + isForCache);
                if (!isForCache) {
                    showRewardAd(rewardVideoAdManager);
                }
                break;

            case 2:
                notifyVideoFinish("VIDEO_ERROR");
                break;

            case 3:
                LogUtils.logError(TAG, "REWARD_ERROR");
                notifyVideoFinish("REWARD_ERROR");
                break;

            case 4:
                LogUtils.logError(TAG, "REWARD_SUCCESS");
                notifyVideoFinish("REWARD_SUCCESS");
                break;

            case 5:
                // A show request uses an ad already loaded, otherwise it clears the pending flag.
                if (rewardVideoAdManager.getRewardAd() != null) {
                    showRewardAd(rewardVideoAdManager);
                } else {
                    rewardVideoAdManager.setRewardPending(false);
                }
                break;

            case 6:
                notifyVideoFinish("REWARD_CLOSE");
                break;

            default:
                break;
        }
    }

    private void notifyVideoFinish(String status) {
        StringBuilder builder = new StringBuilder();
        builder.append("javascript:window.wellatro && window.wellatro.onVideoFinish('").append(status).append("');void(0);");
        evaluateJs(builder.toString());
    }

    /**
     * Offline, the page gets NETWORK_UNAVAILABLE instead of the video.
     */
    private void showRewardAd(RewardVideoAdManager rewardVideoAdManager) {
        if (NetTypeUtil.isConnected()) {
            rewardVideoAdManager.getRewardAd().showRewardVideoAd(getActivity());
            rewardVideoAdManager.setRewardPending(true);
        } else {
            notifyVideoFinish("NETWORK_UNAVAILABLE");
            LogUtils.logDebug(TAG, "play reward video: network unavailable");
        }
    }

    private void applyNightTheme() {
        if (!TextUtils.isEmpty(currentUrl)) {
            final String suffix = "night=1";
            if (ThemeManager.getInstance().isNightMode()) {
                if (currentUrl.lastIndexOf(suffix) != -1) {
                    return;
                } else if (currentUrl.lastIndexOf('?') != -1) {
                    currentUrl += "&" + suffix;
                } else {
                    currentUrl += "?" + suffix;
                }
            } else {
                currentUrl = currentUrl.replace("&" + suffix, "");
                currentUrl = currentUrl.replace("?" + suffix, "");
            }
            if (currentUrl.lastIndexOf('?') != -1) {
                currentUrl += "&theme_type=" + SkinResources.getInstance().getName();
            } else {
                currentUrl += "?theme_type=" + SkinResources.getInstance().getName();
            }
        }
    }

    /**
     * The page reloadOriginalUrl loaded last, with the theme, and its address before the theme.
     */
    private String themedUrl;
    private String themeBaseUrl;

    /**
     * Uses currentUrl as scratch space and restores the landing URL afterwards; opening "p" loads
     * "p?theme_type=X", and when the WebView later reports that themed URL, the theme is added to
     * "p" again rather than stacked onto it.
     */
    private void reloadOriginalUrl() {
        if (webView != null) {
            String landingUrl = currentUrl;
            String openedUrl = webView.getOpenedOriginalUrl();
            // A page themed here before gets the theme anew from its address before the theme.
            currentUrl = TextUtils.equals(openedUrl, themedUrl) ? themeBaseUrl : openedUrl;
            themeBaseUrl = currentUrl;
            applyNightTheme();
            themedUrl = currentUrl;
            currentUrl = landingUrl;
            webView.loadUrl(themedUrl);
        }
    }

    /**
     * Undoes the registrations made in onAttach.
     */
    @Override
    public void onDetach() {
        super.onDetach();

        EventBus.getDefault().unregister(this);

        ReceiverRegistrar.unregister(getActivity(), networkReceiver);
    }


    public void setShowPending() {
        showPending = true;
    }

    private boolean showPending;
    /**
     * True from onCreateView until onDestroyView; gates getWebView.
     */
    private boolean viewCreated;
    WebLoadingAnimate loadingAnimate;

    /**
     * Does nothing without a loading view; loadStartTime is updated before the other checks, so
     * each call resets the time logged in onPageFinished, but a running animation is not
     * restarted.
     */
    public void showLoading() {
        if (loadingAnimate == null) {
            return;
        }
        hideLoading(false);

        loadStartTime = System.currentTimeMillis();

        Activity activity = getActivity();
        if (activity == null || activity.isFinishing() || isLoadingAnimating) {
            return;
        }

        isLoadingAnimating = true;
        loadStartDate = new Date(System.currentTimeMillis());
        loadingAnimate.setVisibility(View.VISIBLE);
        loadingAnimate.startAnimating();
    }

    /**
     * Stops the animation when forced, or once a page has finished; before showLoading has run it
     * does nothing.
     */
    private void hideLoading(boolean forcedExpire) {
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (loadStartDate != null) {
            boolean canExpire = forcedExpire || pageFinished;
            if (isLoadingAnimating && canExpire) {
                isLoadingAnimating = false;
                loadingAnimate.stopAnimating();
                loadingAnimate.setVisibility(View.GONE);
            }
        }

    }

    public boolean isPrefetched() {
        return statsHelper.isPrefetched();
    }

    public View getRootView() {
        return rootView;
    }

    public interface PageLoadListener {
        void onPageLoadFinished();
    }

    public interface PagePreloadListener {
        void onPagePreload(String url);
    }

    /**
     * The page's channelSlide hook receives 'out' or 'in'; the call is posted through
     * BackgroundExecutor.
     */
    public void notifySlide(final boolean slideOut) {
        LogUtils.logError(TAG, "viewPagerSlide");
        BackgroundExecutor.post(new Runnable() {
            @Override
            public void run() {
                StringBuilder sb = new StringBuilder();

                sb.append("javascript:window.wellatro.channelSlide({status:'")
                        .append(slideOut ? "out" : "in").append("'});void(0);");
                if (webView != null) {
                    try {
                        webView.loadUrl(sb.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        });
    }

    public void setReloadEnabled(boolean enabled) {
        this.reloadEnabled = enabled;
    }

}
