/*
 * A JavaScript bridge that a WebView page calls to read app state and to drive native screens,
 * channel subscriptions, ads, sharing, login, HTTP requests and layout. Most entry points first
 * pass checkMethodAccess or call requireAccess, then either return a string or JSON straight to
 * the page, or hand the work to activities, managers, executors or the EventBus. Results usually
 * reach the page by loading "javascript:" URLs that call functions on window or window.wellatro.
 * For get and post, sendRequest tries the local cache, otherwise stores the task in
 * pendingRequests; RequestTaskCallback routes completion back through onRequestComplete into
 * invokeHttpCallback. closeCallback is shared state: setWebviewCloseCallback stores it, init and
 * closeWebviewWindow clear it, and isSecurityBypassed runs it.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.qihoo360.replugin.RePlugin;
import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.common.exception.DebugException;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.Group;
import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.News;
import com.wellatro.news.db.HipuDBUtil;
import com.wellatro.news.profile.ProfileFeedActivityV2;
import com.wellatro.news.tasks.BaseTask;
import com.wellatro.news.ui.BaseActivity;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.app.AppManageData;
import com.wellatro.news.ui.app.AppPreviewActivity;
import com.wellatro.news.ui.comment.NewsContentListAdapter;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.content.SlideViewActivity;
import com.wellatro.news.ui.content.TopicWebActivity;
import com.wellatro.news.ui.content.WmPublishWebActivity;
import com.wellatro.news.ui.content.video.VideoImmerseActivity;
import com.wellatro.news.ui.content.web.YdContentWebView;
import com.wellatro.news.ui.follow.UserFriend;
import com.wellatro.news.ui.guide.NormalLoginPosition;
import com.wellatro.news.ui.interestsplash.CoinInterestActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.navibar.profile.editableprofile.EditProfilePageActivity;
import com.wellatro.news.ui.newslist.data.FullContentNaviItem;
import com.wellatro.news.ui.newslist.data.TalkInfo;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.kuaishoutheme.KuaishouThemeLandingPageActivity;
import com.wellatro.news.ui.newslist.newstructure.comic.content.ComicWebReaderActivity;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.ui.newsmain.NewsActivity;
import com.wellatro.news.ui.newthememode.ui.SimpleThemeChannelActivity;
import com.wellatro.news.ui.newthememode.ui.reboot.publish.duanneirong.RebootPublishDuanneirongActivity;
import com.wellatro.news.ui.newthememode.ui.reboot.publish.shorvideo.RebootUgcReceiverActivity;
import com.wellatro.news.ui.novel.BookInfoActivity;
import com.wellatro.news.ui.novel.BookShelfActivity;
import com.wellatro.news.ui.omni.NaviCategoryActivity;
import com.wellatro.news.ui.pay.PayFeeActivity;
import com.wellatro.news.ui.pay.PayFeeData;
import com.wellatro.news.ui.publishjoke.TopicPublishActivity;
import com.wellatro.news.ui.settings.FeedbackMessageActivity;
import com.wellatro.news.ui.share2.WebAdShareDataAdapter;
import com.wellatro.news.ui.share2.business.adapter.BaseCardShareDataAdapter;
import com.wellatro.news.ui.stock.StockThirdPartyInfoActivity;
import com.wellatro.news.util.RefreshControlUtil;
import com.wellatro.news.util.SchemeUtil;
import com.wellatro.protocal.hybrid.HybridAdapter;
import com.wellatro.share2.YdSocialMedia;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class WebViewJsBridge extends JsBridgeBase {
    /**
     * Maps each in-flight HttpRequestTask to the JS callback id it must answer. The map is
     * synchronized because entries are added on the bridge thread in sendRequest and removed in
     * onRequestComplete, which may run on another thread.
     */
    private final Map<ApiTask, String> pendingRequests = Collections.synchronizedMap(new HashMap<ApiTask, String>());
    /**
     * One callback instance serves every request. It holds this bridge only weakly, so a slow
     * request cannot keep a closed page's bridge alive.
     */
    private final TaskCallback taskCallback = new RequestTaskCallback(this);
    protected String logTag;
    /**
     * Built in the constructor from the host's WebView and activity. generalAction and
     * openBottomTab use it to dispatch actions.
     */
    private HybridAdapter hybridAdapter;
    /**
     * JavaScript source to run instead of a normal close. setWebviewCloseCallback sets it, init
     * and closeWebviewWindow reset it to null, and isSecurityBypassed reads it.
     */
    private String closeCallback;
    /**
     * Largest WebView height in pixels seen by setWebViewHeight. It only ever grows, because each
     * call keeps the max of this and the current view height.
     */
    private int viewHeight;

    /**
     * host must already hold its WebView and activity, because HybridAdapter is built from both
     * right away.
     */
    public WebViewJsBridge(@NonNull ContentWebController host) {
        this.host = host;
        this.logTag = WebViewJsBridge.class.getSimpleName();
        hybridAdapter = new HybridAdapter(host.webView, host.activity);
    }

    @JavascriptInterface
    public void webViewReloadUrl() {
        // The reload is posted to the WebView because this method runs on the bridge thread, and
        // WebView methods must be called on the UI thread.
        if (!checkMethodAccess("webViewReloadUrl")) return;
        final WebView webView = host.webView;
        webView.post(new Runnable() {
            @Override
            public void run() {
                webView.reload();
            }
        });
    }

    @JavascriptInterface
    public void scrollToEnd() {
        if (!checkMethodAccess("scrollToEnd")) return;
        final YdContentWebView webView = host.webView;
        webView.post(new Runnable() {
            @Override
            public void run() {
                // Scrolls so the bottom edge of the content lines up with the bottom of the view.
                // For example, a scroll range of 5000 px and a view height of 1200 px gives
                // scrollY 3800.
                webView.scrollTo(0, webView.computeVerticalScrollRange() - webView.getHeight());
            }
        });
    }

    @JavascriptInterface
    public void webViewLoadUrl(final String url) {
        // requireAccess comes first. Its return value, if any, is not used, so any rejection must
        // happen inside that call.
        requireAccess();
        final WebView webView = host.webView;
        webView.post(new Runnable() {
            @Override
            public void run() {
                // The empty check runs inside the posted runnable. An empty or null url is dropped
                // quietly on the UI thread.
                if (!TextUtils.isEmpty(url)) {
                    webView.loadUrl(url);
                }
            }
        });
    }

    @JavascriptInterface
    public void openAd(final String jsonStr) {
        // Parses the JSON into an AdvertisementCard, then runs the click handling through
        // BackgroundExecutor against the host activity. Malformed JSON and a null card both end in
        // the same catch and are only logged.
        if (!checkMethodAccess("openAd")) return;

        LogWrapper.logError(logTag, "openAdCard with JSON:" + jsonStr);

        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            final AdvertisementCard adCard = AdvertisementCard.fromJSON(jsonObject);
            if (adCard != null) {
                final AdClickHandler2 clickHandler = AdClickHandler2.create(adCard);
                BackgroundExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        clickHandler.handleClick(host.activity);
                    }
                });
            } else {
                // This throw is caught by the catch just below. It exists to share the "Cannot
                // convert to json" log path with parse errors, not to reach the page.
                throw new IllegalArgumentException("It is not a valid ad card");
            }
        } catch (Exception e) {
            LogWrapper.logDebug(logTag, "Cannot convert to json");
        }
    }

    @JavascriptInterface
    public void openH5Ad(final String jsonStr, long viewId) {
        // Works like openAd, except the card carries the page-supplied viewId before the click
        // handler is created from it.
        if (!checkMethodAccess("openAd")) return;

        LogWrapper.logError(logTag, "openAdCard with JSON:" + jsonStr);

        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            final AdvertisementCard adCard = AdvertisementCard.fromJSON(jsonObject);
            if (adCard != null) {
                // viewId is set before AdClickHandler2.create so the handler is built from a card
                // that already has the page's view id.
                adCard.viewId = viewId;
                final AdClickHandler2 clickHandler = AdClickHandler2.create(adCard);
                BackgroundExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        clickHandler.handleClick(host.activity);
                    }
                });
            } else {
                throw new IllegalArgumentException("It is not a valid ad card");
            }
        } catch (Exception e) {
            LogWrapper.logDebug(logTag, "Cannot convert to json");
        }
    }

    @JavascriptInterface
    public void reportH5AdViewEvent(final String jsonStr, long viewId) {
        // Records an impression for an ad shown inside the page. Unlike the click paths, tracking
        // happens right here on the calling thread, not through BackgroundExecutor.
        if (!checkMethodAccess("reportH5AdViewEvent")) return;
        LogWrapper.logError(logTag, "reportAdCard with JSON:" + jsonStr);

        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            final AdvertisementCard adCard = AdvertisementCard.fromJSON(jsonObject);
            if (adCard != null) {
                adCard.viewId = viewId;
                // shouldResetViewId is cleared so the page-provided viewId is kept for this
                // impression.
                adCard.shouldResetViewId = false;
                AdImpressionTracker.track(adCard);
            } else {
                throw new IllegalArgumentException("It is not a valid ad card");
            }
        } catch (Exception e) {
            LogWrapper.logDebug(logTag, "Cannot convert to json");
        }
    }

    @JavascriptInterface
    public void reserveH5Ad(final String jsonStr, long viewId, final String pageId, final String extra) {
        // Reserves an ad for the given page id and extra data. The card is parsed and stamped with
        // viewId the same way as openH5Ad.
        if (!checkMethodAccess("reserveH5Ad")) return;

        LogWrapper.logError(logTag, "reserveAdCard with JSON:" + jsonStr);

        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            final AdvertisementCard adCard = AdvertisementCard.fromJSON(jsonObject);
            if (adCard != null) {
                adCard.viewId = viewId;
                final AdClickHandler2 clickHandler = AdClickHandler2.create(adCard);
                BackgroundExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        // Both steps run in one runnable, so AdReserveManager.prepare is always
                        // finished before reserveAd starts.
                        AdReserveManager.prepare();
                        clickHandler.reserveAd(pageId, extra, host.activity);
                    }
                });
            } else {
                throw new IllegalArgumentException("It is not a valid ad card");
            }
        } catch (Exception e) {
            LogWrapper.logDebug(logTag, "Cannot convert to json");
        }
    }

    @JavascriptInterface
    public String getUtk() {
        // Returns "" both when access is refused and when the account has no utk, so the page
        // cannot tell the two cases apart.
        if (!checkMethodAccess("getUtk")) return "";
        HipuAccount account = GlobalDataCache.getInstance().getAccount();
        return account.utk != null ? account.utk : "";
    }

    @JavascriptInterface
    public void setShareWithSid() {
        if (!checkMethodAccess("setShareWithSid"))
            return;

        if (host.activity instanceof NewsActivity) {
            ((NewsActivity) host.activity).setShareWithSid();
            LogWrapper.logVerbose(logTag, "setShareWithSid");
        }
    }

    @JavascriptInterface
    public String getSid() {
        // Returns "" when access is refused but null when no access token is cached. The page may
        // therefore see an empty string or a JS null.
        if (!checkMethodAccess("getSid"))
            return "";

        String sid = null;
        String session = GlobalDataCache.getInstance().getAccessToken();
        if (session != null) {
            sid = session;
            // Strips a leading cookie-style prefix so only the session value is returned. For
            // example, "JSESSIONID=abc123" becomes "abc123", and a token without the prefix is
            // returned as it is.
            if (session.startsWith("JSESSIONID=")) {
                sid = session.substring("JSESSIONID=".length());
            }
        }
        return sid;
    }

    @JavascriptInterface
    public String getClientInfo() {
        // Builds one JSON snapshot of device, network, location, display and group settings. A
        // JSONException stops the remaining puts, but the object built so far is still returned as
        // a string.
        if (!checkMethodAccess("getClientInfo")) return "";
        JSONObject obj = new JSONObject();

        try {
            obj.put("net_type", NetworkUtil.getNetType());
            obj.put("version", ChannelUtils.getExtraInfo());
            // api_ver and appid are fixed strings in this method, not read from configuration.
            obj.put("api_ver", "024800");
            obj.put("pack_ver", AppConfigProvider.getInstance().getPackVersion());
            obj.put("is_night", NightModeManager.getInstance().isNightMode());
            obj.put("device_id", DeviceInfo.getDeviceId());
            obj.put("android_id", DeviceInfo.getAndroidId());
            obj.put("show_img", getShowImgMode());
            obj.put("appid", "yddk");

            // location and region both get the same encoded location string.
            obj.put("location", LocationUtils.getEncodedLocation());
            obj.put("region", LocationUtils.getEncodedLocation());

            obj.put("android_version", Build.VERSION.RELEASE);
            obj.put("server_domain", "a1.news-api.example");

            String channelName = ChannelUtils.getChannel();
            // When no distribution channel is configured, a fixed default name is reported.
            obj.put("distribution", TextUtils.isEmpty(channelName) ? "wellatro" : channelName);

            JSONObject lbsObj = new JSONObject();
            lbsObj.put("latitude", LocationUtils.getLatitude());
            lbsObj.put("longitude", LocationUtils.getLongitude());
            obj.put("lbs", lbsObj);

            JSONObject apiConfig = new JSONObject();
            apiConfig.put("4g_gif_enable", MessageManager.getInstance().is4gGifEnabled());
            obj.put("api_config", apiConfig);

            // Group fields are added only when the current app id maps to a group in the user
            // data. Otherwise the four keys are missing, not null.
            Group group = GlobalDataCache.getInstance().getUserData().getGroupById(CommonBusinessModule.getInstance().appId);
            if (group != null) {
                obj.put("app_type", group.grouptype);
                obj.put("group_id", group.id);
                obj.put("group_from_id", group.fromId);
                obj.put("app_doc_bookable", group.docBookable);
            }
            // The font scale has its own try so a failure reading the configuration does not lose
            // the keys already added. Any Exception here is swallowed.
            try {    // 字体相关参数
                obj.put("font_scale", host.activity.getResources().getConfiguration().fontScale);
            } catch (Exception e) {
                // just ignore the exception
            }

            // user_info is included only for trusted pages. It passes isFull false, which reaches
            // each Group.toJSON call.
            if (isOpenedUrlTrusted()) {
                obj.put("user_info", buildUserInfo(false));
            }
        } catch (JSONException e) {
            LogUtils.logThrowable(e);
        }

        return obj.toString();
    }

    /**
     * Maps VipIconHelper.imageMode to the names the page expects: 0 always, 1 smart, 2 never, 3
     * only_wifi. Any other value gives "".
     */
    private static String getShowImgMode() {
        String showImgMode = "";
        switch (VipIconHelper.imageMode) {
            case 0:
                showImgMode = "always";
                break;
            case 1:
                showImgMode = "smart";
                break;
            case 2:
                showImgMode = "never";
                break;
            case 3:
                showImgMode = "only_wifi";
                break;
        }
        return showImgMode;
    }

    @JavascriptInterface
    public String getMeta() {
        // No access check guards this method. bucket_id is always present, while doc_meta appears
        // only when the host has a card.
        JSONObject obj = new JSONObject();
        try {
            obj.put("bucket_id", ExperimentManager.getInstance().getBucketId());

            if (host.card != null) {
                JSONObject docMeta = new JSONObject();
                docMeta.put("impid", host.card.impId);
                docMeta.put("meta", host.card.log_meta);
                // host.card is cast to Card here to read id. impId and log_meta are read without
                // the cast.
                docMeta.put("docid", ((Card) host.card).id);

                obj.put("doc_meta", docMeta);
            }
        } catch (JSONException e) {
            LogUtils.logThrowable(e);
        }

        return obj.toString();
    }

    @JavascriptInterface
    public String getUserInfo() {
        // Asks for the full group form. An untrusted page gets "" because buildUserInfo returns
        // null in that case.
        if (!checkMethodAccess("getUserInfo")) return "";

        JSONObject info = buildUserInfo(true);
        return info == null ? "" : info.toString();
    }

    /**
     * Returns null unless the opened URL is trusted; otherwise it returns an object with account
     * fields and, when the user has groups, a user_channels array. A JSONException partway through
     * returns the partly filled object. Null groups are skipped, and user_channels is left out
     * when the list is null or empty.
     */
    private JSONObject buildUserInfo(boolean isFull) {
        JSONObject result = null;

        try {
            if (isOpenedUrlTrusted()) {
                result = new JSONObject();

                HipuAccount account = GlobalDataCache.getInstance().getAccount();
                result.put("profile_url", account.profileUrl);
                result.put("nickname", account.nickname);
                result.put("username", account.username);
                result.put("isbindmobile", account.isBindMobile);
                result.put("utk", account.utk);
                // userId is sent as a string, not a number.
                result.put("uid", String.valueOf(account.userId));
                result.put("account_type", account.accountType);
                result.put("user_type", account.userType);

                List<Group> userGroups = GlobalDataCache.getInstance().getUserData().getUserGroups();
                if (userGroups != null && !userGroups.isEmpty()) {
                    JSONArray jsonArray = new JSONArray();
                    for (Group group : userGroups) {
                        if (group == null)
                            continue;

                        jsonArray.put(group.toJSON(isFull));
                    }

                    result.put("user_channels", jsonArray);
                }
            }
        } catch (JSONException e) {
            LogUtils.logThrowable(e);
        }

        return result;
    }

    /**
     * A page is trusted when its opened URL is a local file URL or passes the configured URL
     * filter. When the CommonBusinessModule flag is set, one fixed debug host prefix is also
     * accepted. A null or empty URL is never trusted.
     */
    private boolean isOpenedUrlTrusted() {
        boolean result = false;
        String url = host.webView.getOpenedUrl();
        if (!TextUtils.isEmpty(url)) {
            result = url.startsWith("file:///")
                    || AppConfigProvider.getInstance().getUrlFilter().isTrustedUrl(url);
            if (CommonBusinessModule.getInstance().isFlagSet()) {
                result |= url.startsWith("http://debug.news-portal.example:5556");
            }
        }
        return result;
    }

    @JavascriptInterface
    public void writePbLog(String content) {
        // The page's string is handed over as raw JSON to an action builder with id 0 and sent in
        // the background. It is not parsed or checked here.
        if (!checkMethodAccess("writePbLog")) return;

        UserActionReporter.ActionBuilder builder = new UserActionReporter.ActionBuilder(0);
        builder.setRawJson(content)
                .sendInBackground(true);
    }

    @JavascriptInterface
    public void shareWithContentWithUrl(final String content, final String title,
                                        final String waibuUrl, final String imgUrl) {
        final Activity activity = host.activity;
        // Runs on the UI thread because it builds and shows a dialog fragment. It returns early if
        // the activity is already finishing.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (activity.isFinishing()) {
                    return;
                }
                // The share image is cached under a path derived from its URL. When the file is
                // missing, an async download is started, and the sheet is shown without waiting
                // for it.
                String localPath = CachePathUtil.getCachePath(imgUrl,
                        3,
                        null);
                File file = new File(localPath);
                if (!file.exists()) {
                    FileDownloadTask downloadTask = new FileDownloadTask();
                    downloadTask.downloadAsync(imgUrl,
                            localPath,
                            false);
                }
                // The share sheet is offered only when the host is a FragmentActivity, since it
                // needs the support fragment manager.
                if (activity instanceof FragmentActivity) {
                    WebAdShareDataAdapter adapter = new WebAdShareDataAdapter(title, content, waibuUrl, imgUrl,
                            host.advertisement);
                    ShareBottomSheetDialogFragment shareSheet = ShareBottomSheetDialogFragment.newInstance(
                            new ShareBottomSheetDialogFragment.ShareArgsBuilder().setShareDataAdapter(adapter)
                                    .setShareDataAdapter(adapter).setScenario(5), new ShareCallback() {
                                @Override
                                public void onStart(YdSocialMedia media) {
                                }

                                @Override
                                public void onSuccess(YdSocialMedia media, @Nullable String descriptor) {
                                    // After a successful share, waits 1500 ms and then pushes the
                                    // current coin count to the page. The "fn && fn(...)" form
                                    // makes this harmless when the page has no such function. The
                                    // trailing void(0) keeps the WebView from replacing the page
                                    // with the expression's result.
                                    BackgroundExecutor.executeDelayed(host.activity, new Runnable() {
                                        @Override
                                        public void run() {
                                            int coin = GlobalDataCache.getInstance().getCoinStore().getCoinCount();
                                            host.webView.loadUrl("javascript:window.wellatro.HB_luckywheel_setCurrentCoin && " +
                                                    "window.wellatro.HB_luckywheel_setCurrentCoin(" + coin + ");void(0);");
                                        }
                                    }, 1500);
                                }

                                @Override
                                public void onError(YdSocialMedia media, int error, @Nullable String errorDescriptor) {
                                }

                                @Override
                                public void onCancel(YdSocialMedia media) {
                                }
                            });

                    shareSheet.show(((FragmentActivity) activity).getSupportFragmentManager(), null);
                    // The action listener is attached after show, on the same fragment. Action
                    // code 40 reloads the page.
                    shareSheet.setActionListener(new ShareBottomSheetDialogFragment.ShareActionListener() {
                        @Override
                        public void onActionClick(int code) {
                            if (code == 40) {
                                host.webView.reload();
                            }
                        }
                    });
                }
            }
        });
    }

    @JavascriptInterface
    public void shareToWechat(final String content, final String title, final String imgUrl) {
        final Activity activity = host.activity;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (activity.isFinishing()) {
                    return;
                }
            }
        });
    }

    @JavascriptInterface
    public void shareToWechatMoments(final String content, final String title, final String imgUrl) {
        final Activity activity = host.activity;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (activity.isFinishing()) {
                    return;
                }
            }
        });
    }

    @JavascriptInterface
    public void shareToWechatDialog(String content, String title, String imgUrl, int type, String actionId) {
        final Activity activity = host.activity;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (activity.isFinishing()) {
                    return;
                }
            }
        });
    }

    @JavascriptInterface
    public void shareWithContent(final String title, final String imgUrl) {
        final Activity activity = host.activity;
        // The work runs on the UI thread because it creates and shows a share dialog.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (activity.isFinishing()) {
                    return;
                }
                // A throwaway News card carries the share data: an empty title, the page's image
                // URL, and the title parameter as the content.
                Card card = new News();
                card.title = "";
                card.image = imgUrl;
                ((News) card).content = title;
                // The channel is looked up by the new card's channelFromId, which is never set
                // here, so it holds whatever default a fresh News card has.
                Channel channel = ChannelManager.getInstance().getChannel(card.channelFromId);
                BaseCardShareDataAdapter adapter = BaseCardShareDataAdapter.create(card, channel);

                ShareBottomSheetDialogFragment dialog = ShareBottomSheetDialogFragment.newInstance(new ShareBottomSheetDialogFragment.ShareArgsBuilder()
                        .setShareDataAdapter(adapter));

                // The cast assumes the host is a FragmentActivity; no instanceof check is made on
                // this path.
                FragmentActivity activityF = (FragmentActivity) activity;
                dialog.show(activityF.getSupportFragmentManager(), null);
            }
        });
    }

    @JavascriptInterface
    public void close() {
        if (!checkMethodAccess("close")) return;

        // Sets RESULT_OK before finishing so a caller waiting on a result sees success.
        // enterAppGroupById and updateChapter also close the page through this method.
        final Activity activity = host.activity;
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @JavascriptInterface
    public boolean _isNaviBarHome() {
        // Returns false both when access is refused and when the host is not the navigation-bar
        // home activity.
        if (!checkMethodAccess("_isNaviBarHome")) return false;

        return host.activity instanceof NavibarHomeActivity;
    }

    @JavascriptInterface
    public void bookChannel(String id, String name, String type, String fromName) {
        // The four-argument form forwards with an empty docId.
        bookChannel(id, name, type, fromName, "");
    }

    @JavascriptInterface
    public void bookChannel(String id, String name, String type, String fromName, String docId) {
        // Subscribes to a channel and then logs the action. An empty id, or a channel that is
        // already subscribed, returns without any page callback. The subscribe result reaches the
        // page later through invokeSubChannelCallback with isContentPage true, giving status 1 or
        // 2.
        if (!checkMethodAccess("bookChannel")) return;
        if (TextUtils.isEmpty(id)) {
            return;
        }

        // A channel counts as media when its id starts with "m" or its type equals "media",
        // ignoring case. For example, id "m1024" is media whatever the type is.
        boolean bMediaType = id.startsWith("m") || "media".equalsIgnoreCase(type);
        if (bMediaType) {
            // Setting ChannelEditFlags on the media path also changes unBookChannel's later
            // decision about whether to call updateGroup.
            ChannelEditFlags.setFlag(true);
        }

        Channel channel = new Channel();
        channel.id = id;
        channel.fromId = id;
        channel.name = name;
        channel.type = type;
        if (!ChannelManager.getInstance().isSubscribed(channel)) {

            // These app-level ids are used for non-media subscriptions and for the log records
            // below, including on the media path.
            String groupId = CommonBusinessModule.getInstance().appId;
            String groupFromId = CommonBusinessModule.getInstance().channelId;
            if (bMediaType) {
                // Media channels go into one fixed group. If that group is missing locally, the
                // page is told the subscription failed and nothing is logged.
                Group group = GlobalDataCache.getInstance().getUserData().getGroupById("g181");
                if (group == null) {
                    invokeSubChannelCallback(true, id, false);
                    return;
                }
                List<Channel> list = ChannelManager.getInstance().getChannelsInGroup("g181");
                // The insert position is the current size of the group's channel list, so the
                // channel is appended at the end. A null list gives 0.
                ChannelManager.getInstance().subscribe(
                        group.id, channel, "wemediaEntrance", list == null ? 0 : list.size(), new ChannelManager.FollowCallback() {
                            @Override
                            public void onFollowResult(int result, Channel channel) {
                                // A result code of 0 means success; any other value is reported to
                                // the page as failure.
                                boolean isSuccess = result == 0;
                                invokeSubChannelCallback(true, id, isSuccess);
                            }
                        });
            } else {
                ChannelManager.getInstance().subscribe(
                        groupId, channel, "wemediaEntrance", ChannelManager.getInstance().getChannelCount(groupId), new ChannelManager.FollowCallback() {
                            @Override
                            public void onFollowResult(int result, Channel channel) {
                                boolean isSuccess = result == 0;
                                invokeSubChannelCallback(true, id, isSuccess);
                            }
                        });
            }
            // Logging and analytics run right after the subscribe call is issued. They do not wait
            // for the FollowCallback, so they record the attempt even if it later fails.
            ContentValues contents = new ContentValues();
            contents.put("chnName", name);
            contents.put("chnId", id);
            contents.put("chnType", type);
            contents.put("groupId", groupId);
            contents.put("groupFromId", groupFromId);

            Card card = new Card();
            card.id = docId;
            card.groupFromId = groupFromId;
            card.groupId = groupId;
            // For media channels the source type comes from fromName, case-insensitively: content
            // 34, discover 64, channel 1003, billboardList 151, and 0 for anything else. Non-media
            // channels always log 53.
            if (bMediaType) {
                int sourceType = 0;

                if (!TextUtils.isEmpty(fromName)) {
                    if ("content".equalsIgnoreCase(fromName)) {
                        sourceType = 34;
                        try {
                            // For a subscription from the content page, copies cType and impId
                            // from the NewsActivity's current card so the log ties back to that
                            // article. A NullPointerException here is swallowed.
                            if (host.activity instanceof NewsActivity) {
                                NewsActivity newsActivity = (NewsActivity) host.activity;
                                if (newsActivity.mCard != null) {
                                    card.cType = newsActivity.mCard.cType;
                                    card.impId = newsActivity.mCard.impId;
                                }
                            }
                        } catch (NullPointerException e) {
                        }
                    } else if ("discover".equalsIgnoreCase(fromName)) {
                        sourceType = 64;
                    } else if ("channel".equalsIgnoreCase(fromName)) {
                        sourceType = 1003;
                    } else if ("billboardList".equalsIgnoreCase(fromName)) {
                        sourceType = 151;
                    }
                }
                ActionLogger.reportChannelAction(sourceType, 105, channel, card, null, null, null);
            } else {
                ActionLogger.reportChannelAction(53, 105, channel, card, null, null, null);
            }
            // A null fromName is logged as "browser".
            Analytics.logEvent(host.activity, "createChannel", fromName == null ? "browser" : fromName, contents);

            if (host.activity instanceof HipuWebViewActivity) {
                HipuWebViewActivity theActivity = ((HipuWebViewActivity) host.activity);
                // A web page opened with source type 26 and push metadata also reports the
                // subscription as coming from a push, both to the server reporter and to
                // analytics.
                if (theActivity.mSourceType == 26 && theActivity.mPushMeta != null) {
                    ActionReporter reporter = new ActionReporter(null);
                    reporter.reportPushChannel(id, theActivity.mPushMeta, name);
                    reporter.execute();
                    ActionLogger.reportPushSubscribe(theActivity.getPageEnumId(), channel, theActivity.mPushMeta, TimeUtils.now());
                    Analytics.logEvent(theActivity, "SubscribePushChannel");
                }
            }
        }
    }

    @JavascriptInterface
    public void unBookChannel(String id, String name, String type, String fromName) {
        // The four-argument form forwards with an empty docId.
        unBookChannel(id, name, type, fromName, "");
    }

    @JavascriptInterface
    public void unBookChannel(String id, String name, String type, String formName, String docId) {
        // Unsubscribes a channel. The deletion result reaches the page through
        // invokeSubChannelCallback with isContentPage false, giving status 3 on success or 4 on
        // failure.
        if (!checkMethodAccess("onUnBookWellatroHao")) return;
        if (TextUtils.isEmpty(id)) {
            // An empty id gives failure status 4 with the literal id "invalidId".
            invokeSubChannelCallback(false, "invalidId", false);
            return;
        }
        boolean bMediaType = id.startsWith("m") || "media".equalsIgnoreCase(type);
        if (bMediaType) {
            ChannelEditFlags.setFlag(true);
        }

        final Channel channel = new Channel();
        channel.id = id;
        channel.name = name;
        channel.type = type;
        // A channel that is not subscribed is still processed when its type is exactly "media",
        // case-sensitively. Any other unsubscribed channel returns with no callback.
        if (!ChannelManager.getInstance().isSubscribed(channel)) {
            if (!"media".equals(channel.type)) {
                return;
            }
        }
        // The channel must exist in ChannelManager's local data; otherwise the method returns
        // without a page callback.
        final Channel theChannel = ChannelManager.getInstance().getChannel(id);
        if (theChannel == null) {
            return;
        }
        // Only on success does it unsubscribe and drop the first matching channel from the fixed
        // media group. In every case it flushes the cache, answers the page with the channel's
        // fromId, refreshes the app group unless the edit flag is set, and saves channels.
        ChannelManager.DeleteCallback deleteCallback = new ChannelManager.DeleteCallback() {
            @Override
            public void onDeleteResult(int result) {
                if (result == 0) {
                    if (Channel.isWeMediaChannel(theChannel)) {
                        ToastUtil2.show("已取消关注", true);
                    }
                    ChannelManager.getInstance().unsubscribe(theChannel.id);

                    Group group = GlobalDataCache.getInstance().getUserData().getGroupById("g181");
                    if (group != null) {
                        Iterator<Channel> iterator = group.channels.iterator();
                        while (iterator.hasNext()) {
                            Channel channel = iterator.next();
                            // Matches on either id or fromId, because a stored media channel may
                            // be known to the page by either one.
                            if (channel != null && (TextUtils.equals(id, channel.id) || TextUtils.equals(id, channel.fromId))) {
                                iterator.remove();
                                break;
                            }
                        }
                    }
                }
                CacheFlushUseCase.triggerFlush();
                invokeSubChannelCallback(false, theChannel.fromId, result == 0);
                // When ChannelEditFlags is not set, the current app group is written back at index
                // 0 so the group reflects the removal.
                if (!ChannelEditFlags.isFlagSet()) {
                    String appId = CommonBusinessModule.getInstance().appId;
                    Group g = GlobalDataCache.getInstance().getUserData().getGroupById(appId);
                    ChannelManager.getInstance().updateGroup(0, g);
                }
                ChannelManager.getInstance().saveChannels();
            }
        };
        // The removal log and analytics below run right after deleteChannel is issued, before its
        // result arrives.
        ChannelManager.getInstance().deleteChannel(theChannel, deleteCallback);

        String groupId = CommonBusinessModule.getInstance().appId;
        String groupFromId = CommonBusinessModule.getInstance().channelId;
        ContentValues contents = new ContentValues();
        contents.put("chnName", name);
        contents.put("chnId", id);
        contents.put("chnType", type);
        contents.put("groupId", groupId);
        contents.put("groupFromId", groupFromId);

        Card card = new Card();
        card.id = docId;
        card.groupFromId = groupFromId;
        card.groupId = groupId;

        // The removal is logged with source 64 for media channels and 53 for others.
        ActionLogger.reportChannelRemoval(bMediaType ? 64 : 53,
                0, theChannel, card, null, null, null);
        Analytics.logEvent(host.activity, "deleteChannel", formName == null ? "browser" : formName, contents);
    }

    @JavascriptInterface
    public void openVertical(String id, String name, String type) {
        if (!checkMethodAccess("openVertical")) return;

        Context context = host.activity;
        // A null type or "vertical" opens a vertical page. navi_level1 and navi_level2 open the
        // category screen with the matching template. Any other type does nothing.
        if (type == null || "vertical".equalsIgnoreCase(type)) {
            ChannelNavigator.launchVerticalPage((Activity) context, "", id, name);

            ContentValues contents = new ContentValues();
            contents.put("interestId", id);
            Analytics.logPageEvent(context, "webOpenVertical", host.url);
        } else {
            if ("navi_level1".equalsIgnoreCase(type)) {
                Intent intent = new Intent(context, NaviCategoryActivity.class);
                intent.putExtra("template", FullContentNaviItem.TEMPLATE.NAVI_LEVEL1);
                intent.putExtra("interestId", id);
                intent.putExtra("title", name);
                context.startActivity(intent);
                ContentValues contents = new ContentValues();
                contents.put("interestId", id);
                Analytics.logPageEvent(context, "webOpenNavi1", host.url);
            } else if ("navi_level2".equalsIgnoreCase(type)) {
                Intent intent = new Intent(context, NaviCategoryActivity.class);
                intent.putExtra("template", FullContentNaviItem.TEMPLATE.NAVI_LEVEL2);
                intent.putExtra("interestId", id);
                intent.putExtra("title", name);
                context.startActivity(intent);
                ContentValues contents = new ContentValues();
                contents.put("interestId", id);
                Analytics.logPageEvent(context, "webOpenNavi2", host.url);
            }
        }
    }

    public int getActivityPageEnumId(Activity activity) {
        // Returns 0 for any activity that is not a HipuBaseAppCompatActivity. The cast assumes
        // every such activity also implements PageEnumProvider.
        return activity instanceof HipuBaseAppCompatActivity ? ((PageEnumProvider) activity).getPageEnumId() : 0;
    }

    @JavascriptInterface
    public void previewApp(String itemStr, String from) {
        // The two-argument form forwards with an empty referer.
        previewApp(itemStr, from, "");
    }

    @JavascriptInterface
    public void previewApp(String itemStr, String from, String referer) {
        if (!checkMethodAccess("previewApp")) return;
        if (TextUtils.isEmpty(itemStr)) {
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject(itemStr);

            int sourceType;
            String id = jsonObject.optString("id");
            String name = jsonObject.optString("name");
            String imageUrl = jsonObject.optString("image");
            String type = jsonObject.optString("type");
            // The source type is 34 when from is "news" and 52 otherwise. name, image and type are
            // read but not used on this path.
            if ("news".equals(from))
                sourceType = 34;
            else
                sourceType = 52;
            // A non-empty referer opens the web form of the preview. Otherwise the app id is
            // passed as both of the last two arguments.
            if (!TextUtils.isEmpty(referer)) {
                AppPreviewActivity.launchWebActivity(host.activity, sourceType, id, referer);
            } else {
                AppPreviewActivity.launchActivity(host.activity, sourceType, 0, id, id);
            }
        } catch (JSONException e) {
            // Malformed JSON goes to DebugException.throwIt instead of returning quietly.
            DebugException.throwIt("JS interface previewApp: invalid parameter jsonParam");
        }
    }

    @JavascriptInterface
    public void loginWithVcode(final String vCode, final int flag, final int callbackId) {

        requireAccess();

        // flag is a bit set. Bit 0 (0x01) selects the rich-man login flow, and bit 1 (0x02)
        // requires a bound mobile number. For example, flag 3 sets both and flag 2 skips the login
        // flow but still requires binding.
        final boolean useRichMan = (flag & 0x01) != 0;
        final boolean bindMobile = (flag & 0x02) != 0;

        // Starts the login flow. When it returns, the account is checked again: if binding is
        // required and still missing, the bind flow starts with code 3; otherwise the page gets
        // HB_onLoginSuccess(callbackId, 1).
        if (useRichMan) {
            ActivityResultHandler resultHandler = new ActivityResultHandler() {
                @Override
                public void onResult(Intent intent) {
                    HipuAccount account = GlobalDataCache.getInstance().getAccount();
                    if (bindMobile && !account.isBindMobile) {
                        startLogin(vCode, callbackId, true);
                    } else {
                        host.webView.loadUrl(new JsCallbackBuilder()
                                .setFunctionName("HB_onLoginSuccess")
                                .addArgument(callbackId, int.class)
                                .addArgument(1, int.class)
                                .build());
                    }
                }

                @Override
                public void onDismiss() {
                }
            };

            LoginRequest request = new LoginRequest.Builder(host.activity, NormalLoginPosition.RICH_MAN_RACE)
                    .setCallback(resultHandler).setVCode(vCode).setMobileLogin(false).build();
            ModuleRegistry.get(AccountManager.class).startLoginFlow(request);
        } else {
            // Without bit 0 the current account is checked at once. A missing required binding
            // starts the bind flow with code 2; otherwise HB_onLoginSuccess(callbackId, 0) is
            // posted to the WebView because this code is still on the bridge thread.
            HipuAccount account = GlobalDataCache.getInstance().getAccount();
            if (bindMobile && !account.isBindMobile) {
                startLogin(vCode, callbackId, false);
            } else {
                host.webView.post(new Runnable() {
                    @Override
                    public void run() {
                        host.webView.loadUrl(new JsCallbackBuilder()
                                .setFunctionName("HB_onLoginSuccess")
                                .addArgument(callbackId, int.class)
                                .addArgument(0, int.class) // no bindingMobile request
                                .build());
                    }
                });
            }
        }
    }

    /**
     * Starts mobile binding. The page learns of it only through showLoading, which reports code 3
     * when reached from the rich-man flow and 2 otherwise; hideLoading sends nothing. Across the
     * login methods the page can see codes 0, 1, 2 and 3.
     */
    private void startLogin(final String vCode, final int callbackId, boolean isRichLogin) {
        final boolean isBindLogin = isRichLogin;

        BindMobileLoadingView loadingView = new BindMobileLoadingView() {
            @Override
            public void showLoading() {
                host.webView.loadUrl(new JsCallbackBuilder().setFunctionName("HB_onLoginSuccess")
                        .addArgument(callbackId, int.class)
                        .addArgument(isBindLogin ? 3 : 2, int.class)
                        .build());
            }

            @Override
            public void hideLoading() {
            }
        };

        LoginDialogBuilderV2 builderV2 = new LoginDialogBuilderV2.LoginDialogBuilderV2Builder(host.activity, NormalLoginPosition.RICH_MAN_RACE).setLoadingView(loadingView).build();
        ModuleRegistry.get(AccountManager.class).startBind(builderV2);
    }

    @JavascriptInterface
    public void payFee(final String payFeeData) {
        requireAccess();

        // The page's JSON is turned into PayFeeData with Gson, through the NBS instrumentation
        // wrapper. It is passed as a Serializable extra named "pay_fee_data". An empty string
        // opens nothing.
        if (!TextUtils.isEmpty(payFeeData)) {
            Intent intent = new Intent(host.activity, PayFeeActivity.class);
            Gson gson = new Gson();
            PayFeeData data = (PayFeeData) NBSGsonInstrumentation.fromJson(gson, payFeeData, PayFeeData.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("pay_fee_data", data);
            intent.putExtras(bundle);
            host.activity.startActivity(intent);
        }
    }

    @JavascriptInterface
    public void launchBookShelf() {
        requireAccess();
        // The shelf opens first and the click is logged afterwards with action 801. The fixed
        // channel key is used as the id unless a local channel with that key has a non-empty id.
        host.activity.startActivity(new Intent(host.activity, BookShelfActivity.class));
        Channel channel = ChannelManager.getInstance().getChannel("u32999");
        String channelId = channel != null && !TextUtils.isEmpty(channel.id) ? channel.id : "u32999";
        UserActionReporter.ActionBuilder builder = new UserActionReporter.ActionBuilder(801);
        builder.setPage(17).setCard(712)
                .setChannelFromId("u32999").setChannelId(channelId)
                .send();
    }

    @JavascriptInterface
    public void selectImage() {
        // A limit of 0 means no upload size is set.
        selectImage(0);
    }

    @JavascriptInterface
    public void selectImage(long sizeLimit /* KiB */) {
        requireAccess();

        // Without storage read permission the user only sees a toast, and the page gets no reply
        // from this method.
        if (!PermissionUtil.hasPermission("android.permission.READ_EXTERNAL_STORAGE")) {
            ToastUtil2.show(R.string.user_need_turn_on_storage_permission, false);
        } else {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            // Request code 257 returns the picked image to the host activity's onActivityResult,
            // not to this bridge.
            host.activity.startActivityForResult(intent, 257);
            if (sizeLimit > 0 && host.activity instanceof WmPublishWebActivity) {
                WmPublishWebActivity publishActivity = (WmPublishWebActivity) host.activity;
                // sizeLimit is in KiB; shifting left by 10 turns it into bytes, so 200 becomes
                // 204800. It applies only to the publish web activity and only when positive.
                publishActivity.setUploadSize(sizeLimit << 10);
            }
        }
    }

    @JavascriptInterface
    public void launchNovelInfo(String uuid) {
        requireAccess();
        // An empty uuid triggers DebugException.assertIt, but the book screen is still launched
        // with it.
        DebugException.assertIt(!TextUtils.isEmpty(uuid), "uuid is empty while calling launchNovelInfo!");
        Intent intent = new Intent(host.activity, BookInfoActivity.class);
        intent.putExtra("bookinfo_uuid_key", uuid);
        host.activity.startActivity(intent);
    }

    @JavascriptInterface
    public void launchProfile(String userId) {
        requireAccess();
        ProfileFeedActivityV2.launchActivity(host.activity, userId);
    }

    @JavascriptInterface
    public void choiceDlg(String items, final String tag) {
        requireAccess();
        // The items are a comma-separated list, and the selected position is returned as an index
        // into it. For example, "A,B,C" with B picked calls HB_onChoiceItemSelected(1, tag).
        // Cancelling sends nothing.
        String[] list = items.split(",");
        ActionSheetDialog.ChoiceDialogListener listener = new ActionSheetDialog.ChoiceDialogListener() {
            @Override
            public void onItemSelected(int which, String item) {
                host.webView.loadUrl(new JsCallbackBuilder().setFunctionName("HB_onChoiceItemSelected")
                        .addArgument(which, int.class)
                        .addArgument(tag, String.class).build());
            }

            @Override
            public void onCancel() {
            }
        };

        // The cast assumes the host is a FragmentActivity.
        ActionSheetDialog.newInstance(list, listener).show(((FragmentActivity) host.activity).getSupportFragmentManager(), null);
    }

    @JavascriptInterface
    public void launchPublish(String topicId, int templateId) {
        requireAccess();

        Intent intent = new Intent(host.activity, TopicPublishActivity.class);
        // The topic id is attached only when non-empty. A template id is forwarded only when it is
        // 1 or 2.
        if (!TextUtils.isEmpty(topicId)) {
            intent.putExtra("topic_publish_docid", topicId);
        }
        if (templateId == 1 || templateId == 2) {
            intent.putExtra("topic_publish_titlesn", templateId);
        }
        // Request code 259 returns the publish result to the host activity.
        host.activity.startActivityForResult(intent, 259);
    }

    @JavascriptInterface
    public void launchPublish(String topicId) {
        // -1 is outside the 1 and 2 accepted above, so no template extra is added.
        launchPublish(topicId, -1);
    }

    @JavascriptInterface
    public void launchTopic(String docid) {
        TopicWebActivity.launch(host.activity, docid);
    }

    @JavascriptInterface
    public void launchRebootPublish(int flag, final String data, final String callback) {
        // flag 0 opens the short-content publisher for a result; flag 1 opens the UGC capture flow
        // with data and callback in a bundle. Any other flag does nothing.
        if (flag == 0) {
            BackgroundExecutor.executeAsync(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(host.activity, RebootPublishDuanneirongActivity.class);
                    intent.putExtra("param", data);
                    ActivityResultHelper.with((FragmentActivity) host.activity).startForResult(intent, new ActivityResultHelper.ResultListener() {
                        @Override
                        public void onResult(int resultCode, Intent data) {
                            // Only RESULT_OK with a data intent answers the page. The "card" extra
                            // is spliced in raw as the argument, so it must be a valid JS
                            // expression such as JSON, and the "cb && cb(...)" form skips a
                            // missing function.
                            if (resultCode == Activity.RESULT_OK) {
                                if (data != null) {
                                    String card = data.getStringExtra("card");
                                    String js = "javascript:" + callback + " && " + callback + "(" + card + ");void(0);";
                                    host.webView.loadUrl(js);
                                }
                            }
                        }
                    });
                }
            });
        } else if (flag == 1) {
            Bundle bundle = new Bundle();
            bundle.putString("data", data);
            bundle.putString("callback", callback);
            new UgcCaptureLauncher.UgcCaptureBuilder(host.activity, RebootUgcReceiverActivity.class).setExtras(bundle).start();
        }
    }

    @JavascriptInterface
    public void showSoftInput(boolean show) {
        requireAccess();

        InputMethodManager imm = (InputMethodManager) host.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (show) {
            // Showing targets the WebView itself. Hiding uses the decor view's window token, so it
            // hides the keyboard whichever view has focus.
            imm.showSoftInput(host.webView, 0);
        } else {
            imm.hideSoftInputFromWindow(host.activity.getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    @JavascriptInterface
    public void launchChannel(String fromId, String name) {
        requireAccess();

        Channel channel = new Channel();
        channel.name = name;
        channel.fromId = fromId;
        // Prefers the id of a locally known channel with this fromId. Otherwise the fromId doubles
        // as the id.
        Channel channelInDb = ChannelManager.getInstance().getChannel(fromId);
        if (channelInDb != null && !TextUtils.isEmpty(channelInDb.id)) {
            channel.id = channelInDb.id;
        } else {
            channel.id = fromId;
        }

        ChannelNavigator.openSearchChannel(host.activity, channel);
    }

    @JavascriptInterface
    public void browseQuoraImages(String url, int index, int x, String[] imgs) {
        // The four-argument form forwards null image sizes.
        browseQuoraImages(url, index, x, imgs, null);
    }

    @JavascriptInterface
    public void browseQuoraImages(String url, int index, int x, String[] imgs, int[] heightsAndWidths) {
        requireAccess();

        List<String> list = new ArrayList<>();
        Collections.addAll(list, imgs);
        Bundle exts = new Bundle();
        // heightsAndWidths is stored as it is, and it is null when the shorter overload was used.
        exts.putIntArray("extra_info", heightsAndWidths);

        SlideViewActivity.launchActivityFromTopic(host.activity,
                url,
                list,                       // image list
                index,                      // index
                x,
                exts);
    }

    @JavascriptInterface
    public void enterAppGroupById(String groupId, final String showToast) {
        // Opens the given group in the home activity, or posts a MessageHolder on the EventBus
        // when there is no host activity. An empty groupId does nothing.
        if (!checkMethodAccess("enterAppGroupById")) return;

        if (!TextUtils.isEmpty(groupId)) {
            if (host.activity != null) {
                NavibarHomeActivity.launchToGroup(host.activity, groupId, null, false);
            } else {
                EventBus.getDefault().post(new MessageHolder(groupId));
            }

            // A showToast value of exactly "true" closes the page through close(). The
            // one-argument overload always passes "true".
            if ("true".equals(showToast)) {
                close();
            }
        }
    }

    @JavascriptInterface
    public void deeplink(final String deeplink, final String fallbackUrl) {
        requireAccess();

        // FLAG_ACTIVITY_NEW_TASK lets the target app open in its own task.
        Intent deeplinkIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(deeplink));
        deeplinkIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (host.activity.getPackageManager().resolveActivity(deeplinkIntent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
            HashMap<String, String> props = new HashMap<>();
            if (!TextUtils.isEmpty(deeplink)) {
                int index = deeplink.indexOf("://");
                if (index != -1) {
                    props.put("scheme", deeplink.substring(0, index));
                }
            }
            Analytics.logEventWithMap(host.activity, "content_deeplink", props);
            host.activity.startActivity(deeplinkIntent);
        } else {
            HipuWebViewActivity.launch(new HipuWebViewActivity.IntentBuilder(host.activity).url(fallbackUrl));
        }
    }

    @JavascriptInterface
    public void enterAppGroupById(String groupId) {
        // Forwards with "true", so the page is also closed.
        enterAppGroupById(groupId, "true");
    }

    @JavascriptInterface
    public void createAppGroup(String appJsonStr, String from) {
        // If the user already has the group, identified by name and id, the group's preview screen
        // opens. Otherwise, for the groupext types or groupurl, the group is joined through
        // addAppGroupShortcut. Other types, empty input and malformed JSON do nothing.
        if (!checkMethodAccess("createAppGroup")) return;

        if (TextUtils.isEmpty(appJsonStr)) {
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject(appJsonStr);
            String id = jsonObject.optString("id");
            String name = jsonObject.optString("name");
            String imageUrl = jsonObject.optString("image");
            String type = jsonObject.optString("type");

            String groupId = GlobalDataCache.getInstance().getUserData().getUserGroupId(name, id);
            Activity activity = host.activity;
            if (!TextUtils.isEmpty(groupId)) {
                Group group = GlobalDataCache.getInstance().getUserData().getGroupById(groupId);

                ContentValues contents = new ContentValues();
                contents.put("groupFromId", group.fromId);
                contents.put("groupId", group.id);
                contents.put("actionSrc", "appGroupPage");

                Analytics.logPageEvent(activity, "AppGroupView", "appGroupPage");
                // Source type 52 is passed, matching previewApp's non-news path.
                AppPreviewActivity.launchActivity(host.activity, 52, 0, group.id, group.fromId);
            } else {
                if (TextUtils.equals(type, "groupext2") ||
                        TextUtils.equals(type, "groupext") ||
                        TextUtils.equals(type, "groupext3") ||
                        TextUtils.equals(type, "groupext4") ||
                        TextUtils.equals(type, "groupext5")) {
                    addAppGroupShortcut(name, id, imageUrl, from, false);
                } else if (TextUtils.equals(type, "groupurl")) {
                    addAppGroupShortcut(name, id, imageUrl, from, false);
                }
            }

        } catch (JSONException e) {

        }
    }

    @JavascriptInterface
    public void updateFollowingFriend(final String data) {
        // Replaces the whole cached following list with the page's "following" array. Without that
        // array nothing changes.
        requireAccess();

        try {
            JSONObject jsonObject = new JSONObject(data);
            JSONArray array = jsonObject.optJSONArray("following");
            if (array != null) {
                int len = array.length();
                List<UserFriend> friendList = new ArrayList<>();
                for (int i = 0; i < len; ++i) {
                    JSONObject friendJson = array.optJSONObject(i);
                    // Each array slot goes to UserFriend.fromJson with mode 1. A slot that is not
                    // an object reaches it as null from optJSONObject.
                    UserFriend friend = UserFriend.fromJson(friendJson, 1);
                    friendList.add(friend);
                }

                // The dirty flag and new list are set before the refresh signal so that listeners
                // see the new data. The list is then persisted.
                GlobalDataCache.getInstance().followingDirty = true;
                GlobalDataCache.getInstance().followingFriends = friendList;

                RefreshControlUtil.refresh(RefreshControlUtil.OPERATION.REFRESH_USER_FOLLOWING);
                GlobalDataCache.getInstance().saveFollowingFriends();
            }
        } catch (JSONException e) {
            LogUtils.logThrowable(e);
        }
    }

    @JavascriptInterface
    public void createShortcut(String jsonStr, String from) {
        if (!checkMethodAccess("createShortcut")) return;

        // id starts as null so the JSON error path can still report a failure, with the id shown
        // as "emptyGroupId".
        String id = null;
        String name;
        String imageUrl;
        String type;
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            id = jsonObject.optString("id");
            name = jsonObject.optString("name");
            imageUrl = jsonObject.optString("image");
            type = jsonObject.optString("type");
        } catch (JSONException e) {
            invokeShortcutCallback(id, false, null);
            LogUtils.logThrowable(e);
            return;
        }

        // A missing id, name or image URL fails at once.
        if (TextUtils.isEmpty(id) || TextUtils.isEmpty(name) || TextUtils.isEmpty(imageUrl)) {
            invokeShortcutCallback(id, false, null);
            return;
        }

        // Types other than groupext and groupext2 report failure. The two accepted types get no
        // callback from this method.
        if (!TextUtils.equals(type, "groupext2") && !TextUtils.equals(type, "groupext")) {
            invokeShortcutCallback(id, false, null);
        }
    }

    /**
     * Caches the group's image in the background if missing, and at the same time asks
     * ChannelManager to join the group. On success it logs the install, saves channels and posts
     * AppManageData. A FollowChangedEvent with the success flag is posted in every case.
     */
    private void addAppGroupShortcut(String name, final String id, final String imageUrl, final String from,
                                     final boolean isCreateShortcut) {
        final Activity activity = host.activity;
        if (imageUrl != null) {
            final String localPath = CachePathUtil.getCachePath(imageUrl, 3, null);
            BackgroundExecutor.executeIO(new Runnable() {
                @Override
                public void run() {
                    File file = new File(localPath);
                    if (!file.exists()) {
                        FileDownloadTask downloadTask = new FileDownloadTask();
                        downloadTask.download(imageUrl, localPath, false);
                    }
                }
            });
        }

        ChannelManager.getInstance().joinGroup(name, id, null, new ChannelManager.GroupCallback() {
            @Override
            public void onGroupResult(int result, Group group) {
                if (result == 0) {
                    ContentValues contents = new ContentValues();
                    contents.put("groupId", id);
                    String groupFromId = "";
                    // groupFromId comes from the callback's group when present, otherwise from the
                    // local user data. It stays "" when neither has it or the id is empty.
                    if (!TextUtils.isEmpty(id)) {
                        GlobalDataCache.getInstance().getUserData().getGroupById(id);
                        if (group != null) {
                            groupFromId = group.fromId;
                        } else if (GlobalDataCache.getInstance().getUserData().getGroupById(id) != null) {
                            groupFromId = GlobalDataCache.getInstance().getUserData().getGroupById(id).fromId;
                        }
                    }

                    ActionLogger.reportGroupInstall(1100, id, groupFromId,
                            getActivityPageEnumId(activity), "", null);
                    Analytics.logEvent(AppContext2.getContext(), "AppGroupDirectInstall", from, contents);
                    ChannelManager.getInstance().saveChannels();
                    EventBus.getDefault().post(AppManageData.fromGroup(group));
                }

                EventBus.getDefault().post(new FollowChangedEvent(id, result == 0));
            }
        });
    }

    //返回浏览器系统字体的 scale，根据 scale 计算字体实际 size
    @JavascriptInterface
    public float getSystemFontScale() {
        // Returns 0f when access is refused, which the page cannot tell apart from a real scale.
        return checkMethodAccess("getSystemFontScale") ? DensityUtils.getFontScale() : 0f;
    }

    @JavascriptInterface
    public void get(final String callbackId, final String url, final long cacheTimeToLive) {
        if (!checkMethodAccess("get")) return;
        // cacheTimeToLive is in seconds. Action 0 marks a GET, and the answer arrives later
        // through WellatroHttpReqCallback with this callbackId.
        sendRequest(0, callbackId, url, null, cacheTimeToLive);
    }

    @JavascriptInterface
    public void post(String callbackId, String url, String postData, long cacheTimeToLive) {
        if (!checkMethodAccess("post")) return;
        // Action 1 marks a POST. Its cache key is kept separate from a GET of the same URL.
        sendRequest(1, callbackId, url, postData, cacheTimeToLive);
    }

    private void sendRequest(int action, String callbackId, String url, String postData,
                             long cacheTimeToLive) {
        // Without a callback id or URL the request is dropped after a log line, and the page gets
        // no callback.
        if (TextUtils.isEmpty(callbackId) || TextUtils.isEmpty(url)) {
            LogWrapper.logDebug(logTag, "Request is invalid.");
            return;
        }

        if (LogWrapper.getLogLevel() <= Log.VERBOSE) {
            LogWrapper.logError(logTag, "Timeout = " + cacheTimeToLive + ", url = " + url);
        }

        // Seconds become milliseconds, so a TTL of 60 gives 60000. A zero or negative TTL skips
        // the cache lookup and always goes to the network.
        long maxAge = cacheTimeToLive * 1000;
        if (maxAge > 0) {
            // Any action other than 1 is looked up under the GET key.
            CacheEntry cacheEntry = loadCache(action == 1 ? 1 : 0, url, maxAge);
            if (cacheEntry != null) {
                // A cache hit answers at once with is_cache true, and no network task is created.
                invokeHttpCallback(callbackId, cacheEntry.value, true);
                return;
            }
        }

        HttpRequestTask task = new HttpRequestTask(url, postData, action, taskCallback);
        // The task is registered before execute so the completion callback can always find its
        // callback id.
        pendingRequests.put(task, callbackId);
        // Only trusted URLs have caching switched on for their responses.
        if (AppConfigProvider.getInstance().getUrlFilter().isTrustedUrl(url)) {
            task.setCacheEnabled(true);
        }
        task.execute();
    }

    private CacheEntry loadCache(int method, String url, long maxAge) {
        // The key is built from the method code and URL, the same pair _saveCache uses.
        // sendRequest treats a null result as a cache miss.
        CacheEntry cacheEntry = CacheEntry.create(method, url);
        cacheEntry = HipuDBUtil.loadCache(cacheEntry, maxAge);
        return cacheEntry;
    }

    /**
     * Report Picture Item viewing complete rate.
     *
     * @param param         first part is the read index, second part is total index
     * @param fromId        channelFromId of this content stream
     * @param channelId     channel id
     * @param channelTitle  the name of the channel
     * @param impId         impid of the item
     * @param channelType   type of channel
     * @param docId         doc id of the content
     * @param timeStampInMs timestamp in milliseconds
     */
    @JavascriptInterface
    public void _reportPictureViewEvent(String param, String fromId, String channelId, String channelTitle,
                                        String impId, int channelType, String docId, long timeStampInMs) {
        // param must be "read,total". For example, "3,10" reports index 3 of 10 with a complete
        // rate of 0.3. A wrong part count or an unparsable number is only logged.
        LogWrapper.logVerbose(logTag, "info string:" + param);
        if (TextUtils.isEmpty(param)) {
            LogWrapper.logInfo(logTag, "_reportPictureViewEvent parameter empty!");
            return;
        }

        String[] info = param.split(",");
        if (info.length == 2) {
            try {
                int currentIndex = Integer.parseInt(info[0]);
                int totalIndex = Integer.parseInt(info[1]);
                ActionReporter reporter = new ActionReporter(null);
                reporter.reportPictureView(impId, fromId, channelId, channelTitle,
                        channelType, docId, timeStampInMs,
                        currentIndex, totalIndex);
                reporter.execute();
                UserActionReporter.ActionBuilder builder = new UserActionReporter.ActionBuilder(31);
                builder.setPage(27)
                        .setDocId(impId)
                        .setCtype("picture_gallery")
                        .setCompleteRate(currentIndex, totalIndex, currentIndex * 1.0 / totalIndex)
                        .send();
            } catch (Exception e) {
                LogWrapper.logInfo(logTag, "_reportPictureViewEvent invalid parameter format!");
                LogUtils.logThrowable(e);
            }
        } else {
            LogWrapper.logInfo(logTag, "_reportPictureViewEvent invalid parameter counts!");
        }
    }

    @JavascriptInterface
    public void _saveCache(String method, String url, String data) {
        if (!checkMethodAccess("_saveCache")) return;
        if (TextUtils.isEmpty(method))
            return;

        int actionType;
        // The method name is matched case-insensitively and mapped to the same 0/1 codes as
        // sendRequest, so a page can fill the cache for a later get or post. Other methods are
        // logged and ignored.
        String lowerMethod = method.toLowerCase();
        if ("get".equals(lowerMethod))
            actionType = 0;
        else if ("post".equals(lowerMethod))
            actionType = 1;
        else {
            LogWrapper.logDebug(logTag, "Method " + method + " not valid.");
            return;
        }

        HipuDBUtil.saveCache(new CacheEntry(actionType, url, data));
    }

    /**
     * Answers an HTTP request by calling window.WellatroHttpReqCallback(result, callbackId) on the
     * UI thread. Nothing is sent when the activity is gone or finishing.
     */
    private void invokeHttpCallback(final String callbackId, final String jsonStr, final boolean isCache) {
        //jsonResult 可能为空
        final Activity activity = host.activity;
        if (activity != null && !activity.isFinishing())
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    boolean isJsonResultEmpty = TextUtils.isEmpty(jsonStr);
                    // Empty data means failure: the result becomes the literal '' and error_code
                    // is -1 when the network is up and 1 when it is down. Non-empty data gives
                    // success with error_code 0.
                    String statu = isJsonResultEmpty ? "failed" : "success";
                    String jsonResult = isJsonResultEmpty ? "''" : jsonStr;
                    int errorCode = isJsonResultEmpty ? (NetTypeUtil.isNetworkAvailable() ? -1 : 1) : 0;
                    StringBuilder callback = new StringBuilder();
                    callback.append("javascript:window.WellatroHttpReqCallback && window.WellatroHttpReqCallback(");
                    callback.append("{'status':'").append(statu).append("',");
                    // The response text is spliced in raw, so it must be a valid JS expression
                    // such as JSON. For example, {"a":1} from the network with id "cb7" produces
                    // ({'status':'success','result':{"a":1}, 'is_cache':false,
                    // 'error_code':0},'cb7').
                    callback.append("'result':").append(jsonResult).append(", ");
                    callback.append("'is_cache':").append(isCache).append(", ");
                    callback.append("'error_code':").append(errorCode);
                    callback.append('}');
                    callback.append(",'").append(callbackId).append("');void(0);");

                    try {

                        String js = callback.toString();
                        if (LogWrapper.getLogLevel() <= Log.VERBOSE) {
                            LogWrapper.logError(logTag, "Response = " + js);
                        }
                        host.webView.runJavascript(js);
                    } catch (Exception e) {
                        LogUtils.logThrowable(e);
                    }
                }
            });
    }

    // create shortcut callback
    private void invokeShortcutCallback(final String appid, final boolean success, final CloseListener listener) {
        // Calls window.WellatroCreateShortcutCallback with a status and id, then runs the
        // listener's onClose if one was given. Every call in this class passes a null listener.
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                StringBuilder callback = new StringBuilder();
                callback.append("javascript:window.WellatroCreateShortcutCallback({");
                if (success) {
                    callback.append("status:'success', id:'");
                } else {
                    callback.append("status:'failed', id:'");
                }
                // An empty or null id is sent as "emptyGroupId" so the page always gets a string
                // id.
                callback.append((TextUtils.isEmpty(appid)) ? "emptyGroupId" : appid).append("'");
                callback.append("});void(0);");

                if (host.webView != null) {
                    try {
                        host.webView.loadUrl(callback.toString());
                    } catch (Exception e) {
                        LogUtils.logThrowable(e);
                    }
                }

                if (listener != null) {
                    listener.onClose();
                }
            }
        });
    }

    // channel subscribe callback
    private void invokeSubChannelCallback(final boolean isContentPage, final String channelId,
                                          final boolean success) {
        // Status codes: subscribing from a content page gives 1 on success and 2 on failure;
        // unsubscribing gives 3 on success and 4 on failure. For example, a failed unsubscribe
        // sends status 4.
        final int status = (isContentPage ? 1 : 3) + (success ? 0 : 1);
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                StringBuilder callback = new StringBuilder();
                callback.append("javascript:window.wellatro.subChannelCallback({status:");
                callback.append(String.valueOf(status)).append(",id:'");
                // The channel id is written between single quotes as it is.
                callback.append(channelId).append("'});void(0);");

                if (host.webView != null) {
                    try {
                        host.webView.loadUrl(callback.toString());
                    } catch (Exception e) {
                        LogUtils.logThrowable(e);
                    }
                }
            }
        });
    }

    /* 文章页 js方法 */
    @JavascriptInterface
    public void like() {
        // Acts only inside a NewsActivity and only for a trusted opened URL. The click is replayed
        // on the UI thread with a null view.
        if (!checkMethodAccess("like")) return;
        if (!(host.activity instanceof NewsActivity)) {
            return;
        }
        final NewsActivity newsActivity = ((NewsActivity) host.activity);
        if (isOpenedUrlTrusted()) {
            newsActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    newsActivity.onLikeClicked(null);
                }
            });
        }
    }

    @JavascriptInterface
    public void commentView() {
        // Opens the comment view of the hosting NewsActivity on the UI thread. Other hosts are
        // ignored.
        if (!checkMethodAccess("commentView")) return;
        if (!(host.activity instanceof NewsActivity)) {
            return;
        }
        final NewsActivity newsActivity = ((NewsActivity) host.activity);
        newsActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                newsActivity.onCommentClicked(null);
            }
        });
    }

    @JavascriptInterface
    public void commentDialog(final String text) {
        if (!checkMethodAccess("commentDialog")) return;
        if (!(host.activity instanceof NewsActivity)) {
            return;
        }
        final NewsActivity newsActivity = ((NewsActivity) host.activity);
        newsActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Account type 0 sends the user to a light login with request code 113 instead of
                // the comment box. Otherwise the comment UI opens prefilled with the page's text.
                if (GlobalDataCache.getInstance().getAccount().accountType == 0) {
                    ModuleRegistry.get(AccountManager.class).launchLightLogin(newsActivity, null, 113, NormalLoginPosition.WEB_REQUEST);
                }
                else {
                    newsActivity.launchAddCommentUi(text, "webViewCard_commentDialog");
                }
            }
        });
    }

    @JavascriptInterface
    public void shareView() {
        // No access check guards this method. It shares the NewsActivity's current card.
        if (!(host.activity instanceof NewsActivity)) {
            return;
        }
        final NewsActivity newsActivity = ((NewsActivity) host.activity);
        newsActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                newsActivity.onShareClicked(null, newsActivity.mCard);
            }
        });
    }

    @JavascriptInterface
    public void setArticleHeader(final String nickName, final String headerImage, final String subtitle) {
        if (!checkMethodAccess("setArticleHeader")) return;
        // Only the image and subtitle pass through normalizeHeader; the nickname is passed as it
        // is.
        final String theHeaderImage = normalizeHeader(headerImage);
        final String theSub = normalizeHeader(subtitle);
        // NewsActivity and HipuWebViewActivity each have their own setHeader. Any other host
        // ignores the call.
        if (host.activity instanceof NewsActivity) {
            final NewsActivity newsActivity = ((NewsActivity) host.activity);
            newsActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    newsActivity.setHeader(nickName, theHeaderImage, theSub);
                }
            });
        } else if (host.activity instanceof HipuWebViewActivity) {
            final HipuWebViewActivity webActivity = (HipuWebViewActivity) this.host.activity;
            webActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    webActivity.setHeader(nickName, theHeaderImage, theSub);
                }
            });
        }
    }

    @JavascriptInterface
    public void setChannelHeader(final String data) {
        requireAccess();

        if (!(host.activity instanceof NewsActivity)) {
            return;
        }
        final NewsActivity newsActivity = ((NewsActivity) host.activity);
        try {
            // The JSON is parsed on the bridge thread, and only the header update goes to the UI
            // thread. Bad JSON is logged and changes nothing.
            JSONObject jsonObject = new JSONObject(data);
            final ChannelData2 channelData = ChannelData2.fromJson(jsonObject);
            newsActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    newsActivity.setHeader(channelData);
                }
            });
        } catch (JSONException e) {
            LogUtils.logThrowable(e);
        }
    }

    // "undefined" from JS is treated as null
    private String normalizeHeader(String str) {
        // Only the exact lowercase string "undefined" is mapped to null; null input comes back as
        // null.
        if ("undefined".equals(str)) {
            return null;
        }
        return str;
    }

    @JavascriptInterface
    public void closeWebviewWindow() {
        if (!checkMethodAccess("closeWebviewWindow")) return;
        if (host.activity != null) {
            LogWrapper.logWarning(logTag, "closeWebviewWindow");
            // The close callback is cleared before finishing, so isSecurityBypassed will not run
            // stale page script during the close.
            closeCallback = null;
            host.activity.finish();
        }
    }



    void onRequestComplete(HttpRequestTask task, String result) {
        // Each task's entry is removed, so each task answers at most once. For a task not in the
        // map, remove returns null and the callback id is written into the script as null.
        invokeHttpCallback(pendingRequests.remove(task), result, false);
    }

    @JavascriptInterface
    public void refreshRecommendList(String arg) {
        if (!checkMethodAccess("refreshRecommendList")) return;
        LogWrapper.logError("JavaScript", "refreshParams:" + arg);
        // The raw argument string is posted as a RefreshEvent for whatever listens on the
        // EventBus.
        EventBus.getDefault().post(new RefreshEvent(arg));
    }

    @JavascriptInterface
    public void jumpRanklist(){

    }
    @JavascriptInterface
    public void setWebviewCloseCallback(final String callback) {
        if (!checkMethodAccess("setWebviewCloseCallback")) return;
        // From now on isSecurityBypassed runs this script instead of reporting false, until init
        // or closeWebviewWindow clears it.
        closeCallback = callback;
    }

    @Override
    public void init() {
        // Resets per-page state so a close callback from an earlier page is not carried over.
        closeCallback = null;
    }

    @Override
    public boolean isSecurityBypassed() {
        // With a close callback set, the script is run on the UI thread and true is returned. The
        // callback is not cleared, so it runs on every such check until reset.
        if (!TextUtils.isEmpty(closeCallback)) {
            host.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    host.webView.loadUrl("javascript:" + closeCallback);
                }
            });

            return true;
        }
        return false;
    }

    @JavascriptInterface
    public void contextMenuFavourite(final String title) {
        // Adds a favourite from the context menu of the hosting NewsActivity, on the UI thread.
        // Other hosts are ignored.
        if (!(host.activity instanceof NewsActivity)) {
            return;
        }
        final NewsActivity newsActivity = ((NewsActivity) host.activity);
        newsActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                newsActivity.contextMenuFavourite(title);
            }
        });
    }

    @JavascriptInterface
    public void launchPlugin(final String packageName, final String jsonParam) {
        // Calls within 500 ms of each other are dropped, so double taps launch once.
        if (ClickThrottle.isFastClick(500L)) {
            return;
        }

        // Only one fixed plugin package may be launched from a page; any other name returns
        // quietly.
        if (!"com.wellatro.ggtv".equals(packageName)) {
            return;
        }

        final Activity activity = host.activity;
        if (activity == null) {
            return;
        }

        try {
            PluginLaunchParams params = new PluginLaunchParams();
            params.launchMode = 0;
            params.source = "tv_card";

            // With no JSON the plugin opens in scenario 121. A non-empty "name" entry selects
            // scenario 120 with that entry point.
            if (!TextUtils.isEmpty(jsonParam)) {            // If there is no parameter, just launch it
                JSONObject jsonObject = new JSONObject(jsonParam);
                String pluginEntry = jsonObject.optString("name");
                String channelId = jsonObject.optString("channelId");
                String channelFromId = jsonObject.optString("channelFromId");
                if (!TextUtils.isEmpty(channelId)) {
                    params.channelId = channelId;
                }
                // channelFromId also fills channelId when channelId is missing. For example,
                // {"channelFromId":"c9"} gives fromId c9, channelId c9 and scenario 121.
                if (!TextUtils.isEmpty(channelFromId)) {
                    params.fromId = channelFromId;
                    if (TextUtils.isEmpty(params.channelId)) {
                        params.channelId = channelFromId;
                    }
                }

                if (!TextUtils.isEmpty(pluginEntry)) {
                    params.scenario = 120;
                    PluginLauncher.launch(activity, params, pluginEntry);
                } else {
                    params.scenario = 121;
                    PluginLauncher.launch(activity, params);
                }
            } else {
                params.scenario = 121;
                PluginLauncher.launch(activity, params);
            }
        } catch (JSONException e) {
            LogUtils.logThrowable(e);
        }
    }

    @JavascriptInterface
    public void openStock(final String code, final String stockMarket, final String stockType) {
        final Activity activity = host.activity;
        // Code and market are required; the stock type may be empty or null.
        if (activity != null &&
                !TextUtils.isEmpty(code) &&
                !TextUtils.isEmpty(stockMarket))
            StockThirdPartyInfoActivity.launchActivity(activity, code, stockMarket, stockType);

    }

    @JavascriptInterface
    public String getSearchValuesForLog() {
        if (!checkMethodAccess("getSearchValuesForLog")) return "";
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("searchentry", AppInfoManager.getInstance().getSearchEntry());
            String eventId = AppInfoManager.getInstance().getEventIdOverride();
            // The override event id wins when set; otherwise the default event id is reported.
            jsonObject.put("eventid", TextUtils.isEmpty(eventId) ? AppInfoManager.getInstance().getDefaultEventId() : eventId);
        } catch (JSONException e) {
            LogUtils.logThrowable(e);
        }
        return jsonObject.toString();
    }

    @JavascriptInterface
    public void clickWeMediaListItem() {
        if (!checkMethodAccess("clickWeMediaListItem")) return;
        // prepareClick runs before logClick, and both click methods keep that order.
        AppInfoManager.getInstance().prepareClick();
        AppInfoManager.getInstance().logClick("wemedia_list");
    }

    @JavascriptInterface
    public void clickNewsPageWeMedia() {
        if (!checkMethodAccess("clickNewsPageWeMedia")) return;
        AppInfoManager.getInstance().prepareClick();
        AppInfoManager.getInstance().logClick("search_doc_wemedia");
    }

    @JavascriptInterface
    public void setDisableSwipeBackArea(int fx, int fy, int tx, int ty) {
        // Only a rectangle whose top is above its bottom is accepted. Page coordinates in dp
        // become pixels with rounding: 7 dp at density 2.75 gives 19.25 + 0.5, truncated to 19.
        if (fy < ty) {
            fx = (int) (fx * host.activity.getResources().getDisplayMetrics().density + 0.5f);
            fy = (int) (fy * host.activity.getResources().getDisplayMetrics().density + 0.5f);
            tx = (int) (tx * host.activity.getResources().getDisplayMetrics().density + 0.5f);
            ty = (int) (ty * host.activity.getResources().getDisplayMetrics().density + 0.5f);
            if (host.activity instanceof NewsActivity) {
                final ContentBaseFragment fragment = ((NewsActivity) host.activity).getContentFragment();
                if (fragment instanceof WebCommentFragment) {
                    WebCommentFragment webFragment = (WebCommentFragment) fragment;
                    // Touch collection is switched on before the points are added. Only a
                    // WebCommentFragment inside a NewsActivity takes part.
                    webFragment.setCollectingTouches(true);
                    webFragment.addTouchPoints(new Point(fx, fy), new Point(tx, ty));
                }
            }
        }
    }

    @JavascriptInterface
    public void clearDisableSwipeBackArea() {
        if (host.activity instanceof NewsActivity) {
            final ContentBaseFragment fragment = ((NewsActivity) host.activity).getContentFragment();
            if (fragment instanceof WebCommentFragment) {
                WebCommentFragment webFragment = (WebCommentFragment) fragment;
                // Only turns collection off; the points added earlier are not cleared here.
                webFragment.setCollectingTouches(false);
            }
        }
    }

    @JavascriptInterface
    public void setGestureSlide(boolean isEnable) {
        if (host.activity instanceof BaseActivity) {
            // setSwipeBackEnable(boolean) is called by reflection, so the host's class is not tied
            // to this bridge at compile time.
            ReflectUtil.invokeMethod(host.activity, "setSwipeBackEnable", new Class[]{boolean.class}, isEnable);
        }
    }

    @JavascriptInterface
    public void toggleWemediaHeader(boolean isShow) {
        if (host.activity instanceof NewsActivity) {
            // The activity's hashCode identifies which screen the event is for, so listeners for
            // other screens can ignore it.
            EventBus.getDefault().post(new PlayStateEvent(host.activity.hashCode(), isShow, true));
        }
    }

    @JavascriptInterface
    public void showShareButton(final boolean isShow) {
        if (host.activity instanceof HipuWebViewActivity) {
            final HipuWebViewActivity webActivity = (HipuWebViewActivity) this.host.activity;
            webActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Shows or hides the share button of the hosting HipuWebViewActivity on the UI
                    // thread. Other hosts are ignored.
                    webActivity.showShareButton(isShow);
                }
            });
        }
    }

    @JavascriptInterface
    public void changeOrientation(final boolean isHorizontal) {
        // Only a TopicWebActivity reacts. The call is made directly on the bridge thread.
        if (host.activity instanceof TopicWebActivity) {
            TopicWebActivity webActivity = (TopicWebActivity) this.host.activity;
            webActivity.changeOrientation(isHorizontal);
        }
    }

    @JavascriptInterface
    public void openHomeTab() {
        // Opens the home tab of the navigation-bar activity. No access check guards this method.
        NavibarHomeActivity.launchHomeTab(host.activity);
    }

    @JavascriptInterface
    public void openVideoTab() {
        // Opens the video tab of the navigation-bar activity. No access check guards this method.
        NavibarHomeActivity.launchVideoTab(host.activity);
    }


    @JavascriptInterface
    public void launchSimpleChannel(final String id, final String title, final String themeInfo) {
        if (!checkMethodAccess("launchSimpleChannel")) return;
        Channel channel = new Channel();
        channel.id = id;
        channel.fromId = id;
        channel.name = title;
        // When themeInfo is not valid JSON, the default ThemeInfo2 created here is passed on.
        ThemeInfo2 parsedThemeInfo = new ThemeInfo2();
        try {
            JSONObject jsonObject = new JSONObject(themeInfo);
            parsedThemeInfo = ThemeInfo2.fromJson(jsonObject);
        } catch (Exception e) {
            LogUtils.logDebug(logTag, "Cannot convert to json");
        }
        channel.fromId = id;
        SimpleThemeChannelActivity.launch((Activity) host.activity, channel, parsedThemeInfo);
    }

    @JavascriptInterface
    public void launchImmerseVideo(final String channelId, final String json, final String title, final String source) {
        if (!checkMethodAccess("launchImmerseVideo")) return;
        Card feedCard;
        // If the JSON cannot be parsed into a card, an empty Card is used so the launch still goes
        // ahead.
        try {
            JSONObject jsonObject = new JSONObject(json);
            feedCard = CardParser.parse(jsonObject);
        } catch (Exception e) {
            LogUtils.logDebug(logTag, "Cannot convert to json");
            feedCard = new Card();
        }

        // "video" opens the immersive video screen with the card and log metadata; "shortvideo"
        // opens a theme landing page for the channel. Any other source uses ImmerseLauncher type 2
        // with the channel id.
        if ("video".equalsIgnoreCase(source)) {
            final Activity activity = host.activity;
            Intent intent = new Intent(activity, VideoImmerseActivity.class);
            intent.putExtra("card", feedCard);
            intent.putExtra("pageType", Card.PageType.Video);
            intent.putExtra("fromhot", false);
            intent.putExtra("source_type", 0);
            intent.putExtra("channelid", channelId);
            intent.putExtra("video_live", true);
            intent.putExtra("scroll_to_comment", false);
            intent.putExtra("impid", feedCard.impId);
            intent.putExtra("logmeta", feedCard.log_meta);
            intent.putExtra("immerse_data_source", 2);
            intent.putExtra("immerse_title", title);
            intent.putExtra("from_id", channelId);
            intent.putExtra("immerse_from_type", 2);
            host.activity.startActivity(intent);
            host.activity.overridePendingTransition(com.wellatro.ad.R.anim.slide_in_right, com.wellatro.ad.R.anim.stay);

        } else if ("shortvideo".equalsIgnoreCase(source)) {
            Channel channel = new Channel();
            channel.id = channelId;
            channel.fromId = channelId;
            KuaishouThemeLandingPageActivity.launch(host.activity, channel);
        } else {
            final Activity activity = host.activity;
            new ImmerseLauncher(activity, 2)
                    .withChannel(channelId).build().start(host.activity);
        }
    }

    @JavascriptInterface
    public void openWorldCupResult() {
        if (!checkMethodAccess("openWorldCupResult")) return;
        Intent intent = new Intent(host.activity, HipuWebViewActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP means an existing web activity instance in the task is reused,
        // and the activities above it are closed.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("url", "http://m.news-portal.example/hybrid/main/world_cup_result");
        host.activity.startActivity(intent);
        host.activity.overridePendingTransition(com.wellatro.ad.R.anim.slide_in_right, com.wellatro.ad.R.anim.stay);
    }

    @JavascriptInterface
    public void openSearchResultPage(String keyword) {
        // Opens a search with a channel that has only a name set.
        Channel channel = new Channel();
        channel.name = keyword;
        ChannelNavigator.openSearchChannel(host.activity, channel);
    }

    @JavascriptInterface
    public void updateCoinByType(int type) {
        // Applies the same trust test as isOpenedUrlTrusted, written inline. An untrusted page
        // returns silently without a callback.
        boolean checkTrusted = false;
        String url = host.webView.getOpenedUrl();
        if (!TextUtils.isEmpty(url)) {
            checkTrusted = url.startsWith("file:///") || AppConfigProvider.getInstance().getUrlFilter().isTrustedUrl(url);
            if (CommonBusinessModule.getInstance().isFlagSet()) {
                checkTrusted |= url.startsWith("http://debug.news-portal.example:5556");
            }
        }
        if (!checkTrusted) {
            return;
        }
        // The result reaches the page through betPointCallback, unless there is no WebView.
        CoinUpdater coinUpdater = new CoinUpdater(host.webView != null ? new BetPointCallback(host.webView) : null);
        coinUpdater.setCoinType(type);
        coinUpdater.execute();
    }

    @JavascriptInterface       //打开编辑页面
    public void launchEditProfile() {
        // Opens the profile editing screen after the access check.
        if (!checkMethodAccess("launchEditProfile")) return;
        EditProfilePageActivity.launch(host.activity);
    }

    @JavascriptInterface
    public void setWebViewContentHeight(int height) {
        if (host.webView != null) {
            // Forwards the page's content height to the WebView. Nothing happens when there is no
            // WebView.
            host.webView.setWebViewContentHeight(height);
        }

    }

    @JavascriptInterface
    public void setWebViewContentScrollY(int scrollY) {
        if (host.webView != null) {
            // Forwards the page's scroll position to the WebView. Nothing happens when there is no
            // WebView.
            host.webView.setWebViewContentScrollY(scrollY);
        }
    }

    @JavascriptInterface
    public void setSwipeCloseDirection(final boolean left, final boolean right) {
        if (!(host.activity instanceof NewsActivity)) {
            return;
        }
        final NewsActivity newsActivity = ((NewsActivity) host.activity);
        if (newsActivity.isFinishing()) {
            return;
        }
        // The fragment is looked up inside the runnable. Only a BaseGalleryFragment takes the
        // swipe flags.
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                ContentBaseFragment fragment = newsActivity.getContentFragment();
                if (fragment instanceof BaseGalleryFragment) {
                    ((BaseGalleryFragment) fragment).setSwipeFlags(left, right);
                }
            }
        });
    }

    @JavascriptInterface
    public void showRelatedRecommendationToolbarTitle() {
        if (!(host.activity instanceof NewsActivity)) {
            return;
        }
        final NewsActivity newsActivity = ((NewsActivity) host.activity);
        if (newsActivity.isFinishing()) {
            return;
        }
        // Hides the footer of a gallery fragment in the hosting NewsActivity. Other fragments and
        // hosts are ignored.
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                ContentBaseFragment fragment = newsActivity.getContentFragment();
                if (fragment instanceof BaseGalleryFragment) {
                    ((BaseGalleryFragment) fragment).hideFooter();
                }
            }
        });
    }

    @JavascriptInterface
    public void showBottomBarAndToolbar(final boolean show) {
        if (!(host.activity instanceof NewsActivity)) {
            return;
        }
        final NewsActivity newsActivity = ((NewsActivity) host.activity);
        if (newsActivity.isFinishing()) {
            return;
        }
        // Shows or hides the footer of a gallery fragment in the hosting NewsActivity. Other
        // fragments and hosts are ignored.
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                ContentBaseFragment fragment = newsActivity.getContentFragment();
                if (fragment instanceof BaseGalleryFragment) {
                    ((BaseGalleryFragment) fragment).setFooterVisible(show);
                }
            }
        });
    }

    @JavascriptInterface
    public void setCurrentBrightness(final float value) {
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // The window's current layout attributes are passed so the brightness applies to
                // this window.
                BrightnessVolumeUtil.setBrightness(host.activity, value, host.activity.getWindow().getAttributes());
            }
        });
    }

    @JavascriptInterface
    public void getCurrentBrightness(final String callbackName) {
        // Brightness is read now, on the bridge thread, and truncated to int. For example, 127.9
        // becomes 127. The page gets window.wellatro.<callbackName>(0, value).
        final String js = "javascript:window.wellatro." + callbackName + "(0, " + String.valueOf((int) BrightnessVolumeUtil.getBrightness()) + ");void(0);";
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                host.webView.loadUrl(js);
            }
        });
    }

    @JavascriptInterface
    public void getCurrentVolume(final String callbackName) {
        // Works the same way as getCurrentBrightness, with the volume read and truncated at call
        // time.
        final String js = "javascript:window.wellatro." + callbackName + "(0, " + String.valueOf((int) BrightnessVolumeUtil.getVolume()) + ");void(0);";
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                host.webView.loadUrl(js);
            }
        });
    }

    @JavascriptInterface
    public void setCurrentVolume(final float volumePercent) {
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Sets the volume through the host activity, handing the call to
                // BackgroundExecutor.
                BrightnessVolumeUtil.setVolume(host.activity, volumePercent);
            }
        });
    }

    @JavascriptInterface
    public void openSingleVine(final String jsonParam) {
        if (!checkMethodAccess("openSingleVine")) return;
        try {
            // Parses a single video card and opens it with ImmerseLauncher type 3. Bad JSON is
            // only logged.
            JSONObject jsonObject = new JSONObject(jsonParam);
            VideoLiveCard card = VideoLiveCard.fromJSON(jsonObject);
            final Activity activity = host.activity;
            new ImmerseLauncher(activity, 3)
                    .withCard(card)
                    .start(activity);

        } catch (JSONException e) {
            LogUtils.logThrowable(e);
        }

    }

    @JavascriptInterface
    public void openVine(final String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        VideoLiveCard tempVideoLiveCard;
        String type = null;
        String docId = null;
        String impId = null;
        String docData = null;

        // Only the query parameters type, docid, impid and docData are read; any other parameter
        // is ignored. Both type and docData are required.
        Uri uri = Uri.parse(url);
        Set<String> stringSet = uri.getQueryParameterNames();
        for (String s : stringSet) {
            String value = uri.getQueryParameter(s);

            switch (s) {
                case "type":
                    type = value;
                    break;
                case "docid":
                    docId = value;
                    break;
                case "impid":
                    impId = value;
                    break;
                case "docData":
                    docData = value;
                    break;
            }
        }

        if (!TextUtils.isEmpty(type) && !TextUtils.isEmpty(docData)) {
            try {
                JSONObject jsonObject = new JSONObject(docData);
                tempVideoLiveCard = VideoLiveCard.fromJSON(jsonObject);
                // A docData that parses but yields no card stops the launch quietly.
                if (tempVideoLiveCard == null) {
                    return;
                }
                tempVideoLiveCard.impId = impId;

            } catch (JSONException e) {
                LogUtils.logThrowable(e);
                return;
            }

            // "hotevent" needs docid and opens launcher type 6 for that topic, focused on the
            // card's id. Without docid nothing happens.
            if ("hotevent".equalsIgnoreCase(type)) {
                if (docId != null) {
                    final Activity activity = host.activity;
                    new ImmerseLauncher(activity, 6)
                            .withTopic(docId)
                            .withDocId(tempVideoLiveCard.id)
                            .withImpId(impId)
                            .start(activity);
                }
            } else {
                if (host.activity instanceof HipuWebViewActivity) {
                    HipuWebViewActivity theActivity = (HipuWebViewActivity) host.activity;
                    // Push metadata from the hosting web page travels with the card.
                    tempVideoLiveCard.pushMeta = theActivity.mPushMeta;
                }
                final int launchType;
                // "direct" maps to launcher type 1; "single" and any other type map to 3. For
                // example, ?type=direct&docData={...}&impid=abc opens type 1 with impId abc.
                switch (type) {
                    case "direct":
                        launchType = 1;
                        break;
                    case "single":
                        launchType = 3;
                        break;
                    default:
                        launchType = 3;
                }

                final Activity activity = host.activity;
                new ImmerseLauncher(activity, launchType)
                        .withCard(tempVideoLiveCard)
                        .withImpId(impId)
                        .start(activity);
            }
        }
    }

    @JavascriptInterface
    public void openHoteventComments() {
        // Shows the comments of the hosting HipuWebViewActivity. Other hosts are ignored.
        if (host.activity instanceof HipuWebViewActivity) {
            HipuWebViewActivity theActivity = (HipuWebViewActivity) host.activity;
            theActivity.showComment();
        }
    }

    @JavascriptInterface
    public void inputHoteventComment(String comment) {
        // Opens the comment editor of the hosting HipuWebViewActivity with the page's text. Other
        // hosts are ignored.
        if (host.activity instanceof HipuWebViewActivity) {
            HipuWebViewActivity theActivity = (HipuWebViewActivity) host.activity;
            theActivity.showWriteComment(comment);
        }
    }

    @JavascriptInterface
    public String getWebSpValue(final String key) {
        if (!checkMethodAccess("getWebSpValue")) return "";
        // Page values live in their own shared-preferences file, and a missing key reads as "".
        // putWebSpValue writes to the same file.
        return SharedPrefUtils.getStringValue("web_sp_data", host.activity, key, "");
    }

    @JavascriptInterface
    public void putWebSpValue(String key, String value) {
        if (!checkMethodAccess("putWebSpValue")) return;
        // Writes the key and value to the same preferences file that getWebSpValue reads.
        SharedPrefUtils.putValueToStore("web_sp_data", host.activity, key, value);
    }

    @JavascriptInterface
    public void setWebViewHeight(int clientAreaHeightInDp) {
        // Acts only in a news host and for a positive height. The content area in dp minus 1
        // becomes pixels, truncated: 800 dp at density 2 gives 1598 px.
        if (host.isNewsActivity() && clientAreaHeightInDp > 0) {

            YdContentWebView webView = host.getWebView();
            viewHeight = Math.max(webView.getHeight(), viewHeight);
            int webViewHeight = (int) ((clientAreaHeightInDp - 1) * host.activity.getResources().getDisplayMetrics().density);

            LogWrapper.logWarning("getContentHeight", "clientAreaHeightInPx = " + viewHeight + ", webViewHeight = " + clientAreaHeightInDp + " plus " + host.activity.getResources().getDisplayMetrics().density);
            // The layout is changed only when the content view already has an adapter.
            if (host.getContentView().getAdapter() != null) {
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        // Checked again inside the runnable, because the host may have changed by
                        // the time the posted work runs.
                        if (!host.isNewsActivity()) {
                            return;
                        }

                        host.getContentView().setContentSize(viewHeight, webViewHeight);
                        NewsContentListAdapter adapter = host.getContentView().getAdapter();
                        if (adapter != null) {
                            adapter.getSubAdapter().refreshAdapter();
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        }
    }

    @JavascriptInterface
    public void getContentHeight(int height) {
        // The page height in dp becomes pixels. For example, 500 dp at density 3 gives 1500 px.
        if (host.isNewsActivity() && height > 0) {
            YdContentWebView webView = host.getWebView();

            int webViewHeight = webView.getHeight();
            int height2 = (int) (height * host.activity.getResources().getDisplayMetrics().density);

            LogWrapper.logWarning("getContentHeight", webViewHeight + ", " + height + " plus " + host.activity.getResources().getDisplayMetrics().density);
            // The view can only shrink here: the new height is applied only when it is below the
            // WebView's current height and an adapter exists. The WebView is then set to full
            // screen width at that height.
            if (height2 < webViewHeight && host.getContentView().getAdapter() != null) {
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!host.isNewsActivity()) {
                            return;
                        }

                        webView.setLayoutParams(new FrameLayout.LayoutParams(host.activity.getResources().getDisplayMetrics().widthPixels, height2));
                        host.getContentView().setContentHeight(height2);
                        NewsContentListAdapter adapter = host.getContentView().getAdapter();
                        if (adapter != null) {
                            adapter.getSubAdapter().refreshAdapter();
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        }
    }

    @JavascriptInterface
    public void notification(final String serial, final String params) {
        // Posts the serial and params on the EventBus as a NotificationEvent; an empty serial is
        // ignored.
        if (TextUtils.isEmpty(serial)) {
            return;
        }

        EventBus.getDefault().post(new NotificationEvent(serial, params));
    }

    @JavascriptInterface
    public void insertCalendarEvent(final String title, final String content,
                                    final String location, long beginTime, long endTime,
                                    final String rRule) {
        // Begin and end times arrive in seconds and are converted to milliseconds, so 90 becomes
        // 90000.
        Intent calIntent = new Intent(Intent.ACTION_INSERT)
                .setData(CalendarContract.Events.CONTENT_URI)
                .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, TimeUnit.SECONDS.toMillis(beginTime))
                .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, TimeUnit.SECONDS.toMillis(endTime))
                .putExtra(CalendarContract.Events.TITLE, title)
                .putExtra(CalendarContract.Events.DESCRIPTION, content)
                .putExtra(CalendarContract.Events.EVENT_LOCATION, location);


        final PackageManager packageManager = HipuApplication.getInstance().getApplication().getPackageManager();
        // An insert activity is used only if one resolves and is exported. Otherwise an edit
        // intent with the event item MIME type is tried, and if neither works a toast is shown.
        boolean canHandleCalendarIntent =
                calIntent.resolveActivity(packageManager) != null &&
                        calIntent.resolveActivityInfo(packageManager, calIntent.getFlags()).exported;
        if (canHandleCalendarIntent) {
            host.activity.startActivity(calIntent);
        } else {
            Intent calComponent = new Intent(Intent.ACTION_EDIT);
            calComponent.setType("vnd.android.cursor.item/event")
                    .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, TimeUnit.SECONDS.toMillis(beginTime))
                    .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, TimeUnit.SECONDS.toMillis(endTime))
                    .putExtra(CalendarContract.Events.TITLE, title)
                    .putExtra(CalendarContract.Events.DESCRIPTION, content)
                    .putExtra(CalendarContract.Events.EVENT_LOCATION, location);

            boolean canHandleGoogleCalIntent =
                    calComponent.resolveActivity(packageManager) != null &&
                            calComponent.resolveActivityInfo(packageManager, calComponent.getFlags()).exported;

            if (canHandleGoogleCalIntent) {
                host.activity.startActivity(calComponent);
            } else {
                ToastUtil2.show(ResourceUtils.getStringById(R.string.calendar_not_found_tip), false);
            }
        }
    }

    @JavascriptInterface
    public void setSaveImageEnabled(boolean enabled) {
        // Turns image long-press handling on or off on the WebView.
        host.webView.setLongPressImage(enabled);
    }

    @JavascriptInterface
    public void launchSelectInterest() {
        checkMethodAccess("launchSelectInterest");
        // Opens the interest selection screen in the host activity.
        CoinInterestActivity.launch(host.activity);
    }

    @JavascriptInterface
    public void updateChapter(String action, String msg) {
        Activity activity = host.activity;
        if (activity.isFinishing()) {
            return;
        }
        // Only a comic reader host understands the five actions, matched case-insensitively.
        // "goBack" closes the page through close(). Any other action, or any other host, shows a
        // toast naming the action.
        if (activity instanceof ComicWebReaderActivity) {
            ComicWebReaderActivity comicWebActivity = (ComicWebReaderActivity) activity;
            if ("nextChapter".equalsIgnoreCase(action)) {
                comicWebActivity.onIqiyiNextChapter(msg);
                return;
            } else if ("prevChapter".equalsIgnoreCase(action)) {
                comicWebActivity.onIqiyiPreviousChapter(msg);
                return;
            } else if ("gotoChapter".equalsIgnoreCase(action)) {
                comicWebActivity.onIqiyiGotoChapter(msg);
                return;
            } else if ("callApp".equalsIgnoreCase(action)) {
                comicWebActivity.onIqiyiLaunchApp(msg);
                return;
            } else if ("goBack".equalsIgnoreCase(action)) {
                close();
                return;
            }
        }
        ToastUtil2.show("不能识别的操作" + action, false);
    }

    @JavascriptInterface
    public void playRewardVideo() {
        LogUtils.logWarning(logTag, "start play reward video");
        // Starts a reward video by posting a RewardEvent with code 5 on the EventBus.
        EventBus.getDefault().post(new RewardEvent(5));
    }

    @JavascriptInterface
    public void openBaoQuGameList() {
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                final Activity activity = host.activity;
                if (activity.isFinishing()) return;
                // Mini games run only from Android 5.0 up to, but not including, Android 10.
                // Outside that range, or when game configuration is off or incomplete, a toast is
                // shown and the page is closed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    if (!AdConfig2.getInstance().isGameEnabled() || TextUtils.isEmpty(AdConfig2.getInstance().getGameAppId())
                            || TextUtils.isEmpty(AdConfig2.getInstance().getGameToken())) {
                        ToastUtil2.show("暂不支持小游戏！", false);
                        activity.finish();
                        return;
                    }

                    boolean installed = RePlugin.isPluginInstalled("baoqugameplug");
                    // An installed plugin starts at once. Otherwise it is installed first and
                    // started in onSuccess, provided the activity is still alive. The page is
                    // finished after starting the plugin, and an install error leaves the page
                    // open.
                    if (installed) {
                        RePlugin.startActivity(activity, RePlugin.createIntent("baoqugameplug", "com.wellatro.news.baoqugameplug.MainActivity"));
                        activity.finish();
                    } else {
                        PluginInstallManager.tryInstall(activity, "baoqugameplug", new PluginInstallManager.InstallListener() {
                            @Override
                            public void onSuccess(boolean isExternalPlugin) {
                                if (activity.isFinishing()) {
                                    return;
                                }
                                Intent intent = RePlugin.createIntent("baoqugameplug", "com.wellatro.news.baoqugameplug.MainActivity");
                                RePlugin.startActivity(activity, intent);
                                activity.finish();
                            }

                            @Override
                            public void onError(boolean isExternalPlugin) {
                            }
                        });
                    }

                } else {
                    ToastUtil2.show("该版本暂不支持小游戏！", false);
                    activity.finish();
                }
            }
        });
    }

    @JavascriptInterface
    public void openFeedbackMessageActivity() {
        // Opens the feedback messages screen from the host activity.
        FeedbackMessageActivity.launch(host.activity);
    }

    @JavascriptInterface
    public void generalAction(String action, String json) {
        if (!checkMethodAccess("generalAction")) return;
        try {
            // The current time in milliseconds becomes the key for a RefreshData stored in
            // RefreshDataCache. The key travels in the extra as "refreshdata", so the handler can
            // fetch the data later.
            String DATA_KEY = String.valueOf(System.currentTimeMillis());
            RefreshData data = RefreshData.fromWeb(12);
            RefreshDataCache.getInstance().put(DATA_KEY, data);

            JSONObject extra = new JSONObject(json);
            extra.put("refreshdata", DATA_KEY);
            // Both this and openBottomTab go through the "generalAction" channel of the
            // HybridAdapter. Bad JSON in json is only logged.
            hybridAdapter.dispatch("generalAction", action, extra);
        } catch (JSONException e) {
            LogUtils.logThrowable(e);
        }
    }

    @JavascriptInterface
    public void openBottomTab(String tab, String fromId) {
        if (!checkMethodAccess("openBottomTab")) return;
        try {
            JSONObject extra = new JSONObject();
            extra.put("tab",tab);
            extra.put("from_id",fromId);
            // Sent as the "bottom_tab" action, with the tab and from_id in the extra.
            hybridAdapter.dispatch("generalAction", "bottom_tab", extra);
        } catch (JSONException e) {
            LogUtils.logThrowable(e);
        }
    }

    @JavascriptInterface
    public void downloadOrActiveApp(final String talkId, final String url) {
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Below Android 5.0 only a toast is shown.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    ToastUtil2.show(host.activity, "您的系统版本暂不支持");
                } else {
                    TalkInfo talkInfo = new TalkInfo();
                    // talkId must be a decimal integer string; Integer.valueOf throws on anything
                    // else.
                    talkInfo.talkId = Integer.valueOf(talkId);
                    talkInfo.name = url;
                    // When the target package is installed, the clipboard is set to an empty
                    // string and the scheme is handled directly. Otherwise the APK download starts
                    // from the configured URL.
                    if( AppInfoUtils.isPackageInstalled("com.wellatro.local")) {
                        KeyboardUtils.copyToClipboard("");
                        SchemeUtil.handle(AppContext2.getApplicationContext(), talkInfo);
                    }
                    else{
                        LocalApkDownloader.getInstance().start(AppInstallConfig.getInstance().getDownloadUrl(), talkInfo);
                    }
                }
            }
        });
    }

    @JavascriptInterface
    public void isAppInstalled(final String packageName, final String callback) {
        // Whether the package is installed is checked now. The page gets
        // window.wellatro.<callback>(1) or (0).
        final String js = "javascript:window.wellatro." + callback + "(" + (AppInfoUtils.isPackageInstalled(packageName) ? 1 : 0) + ");void(0);";
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                host.webView.loadUrl(js);
            }
        });
    }

    @JavascriptInterface
    public void setTextZoom(final int value) {
        host.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Applied on the UI thread. The value is the WebView text zoom as a percentage.
                host.getWebView().getSettings().setTextZoom(value);
            }
        });
    }

    /**
     * Run by invokeShortcutCallback after the shortcut result script has been loaded.
     */
    public interface CloseListener {
        void onClose();
    }

    /**
     * Passes the result of a coin update task to window.wellatro.betPointCallback. The WebView is
     * held weakly, so a late result for a closed page is dropped.
     */
    @NBSInstrumented
    static class BetPointCallback implements TaskCallback {

        private final WeakReference<WebView> webViewRef;

        BetPointCallback(WebView webView) {
            this.webViewRef = new WeakReference<>(webView);
        }

        @Override
        public void onTaskComplete(BaseTask task) {
            WebView webView = webViewRef.get();
            if (webView == null) return;

            ApiTask apiTask = (ApiTask) task;
            ApiResult result = apiTask.getApiResult();
            // With no result or no data the call goes out with an empty argument list, which is
            // what onCancel also sends.
            String json = "";
            if (result != null) {
                JSONObject value = result.getData();
                if (value != null) json = value.toString();
            }
            String js = "javascript:window.wellatro.betPointCallback(" + json + ");void(0);";
            try {
                webView.loadUrl(js);
            } catch (Exception e) {
                LogUtils.logThrowable(e);
            }
        }

        @Override
        public void onCancel() {
            WebView webView = this.webViewRef.get();
            if (webView == null) return;

            String js = "javascript:window.wellatro.betPointCallback(" + "" + ");void(0);";
            try {
                webView.loadUrl(js);
            } catch (Exception e) {
                LogUtils.logThrowable(e);
            }
        }
    }

    /**
     * Routes finished HTTP tasks back to the bridge. Tasks of any other type are ignored, and a
     * cancelled task sends nothing to the page.
     */
    static class RequestTaskCallback implements TaskCallback {
        private final WeakReference<WebViewJsBridge> bridgeRef;

        RequestTaskCallback(WebViewJsBridge bridge) {
            // A null bridge fails here, at construction, instead of failing silently when a
            // request finishes.
            if (bridge == null) throw new NullPointerException();
            bridgeRef = new WeakReference<>(bridge);
        }

        @Override
        public void onTaskComplete(BaseTask task) {
            if (task instanceof HttpRequestTask) {
                WebViewJsBridge bridge = bridgeRef.get();
                if (bridge != null) {
                    HttpRequestTask requestTask = (HttpRequestTask) task;
                    // The response text is read here and handed to onRequestComplete, which finds
                    // the callback id and answers the page.
                    bridge.onRequestComplete(requestTask, requestTask.getResponseText());
                }
            }
        }

        @Override
        public void onCancel() {

        }
    }
}
