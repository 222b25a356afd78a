/*
 * An Android screen that shows a web page inside a YdWebViewFragment, with a toolbar, an optional
 * comment panel, push-open reporting and layered back navigation. onCreate first reads the launch
 * extras into fields through parseIntent, then inflates the layout, wires the buttons and styles
 * the toolbar in setupToolbar, and finally has initWebView configure the fragment and load the
 * URL. Afterwards the page is driven through small JavaScript calls on window.wellatro for font
 * size, Wi-Fi changes, comments and closing. Each back path records a backType and ends in
 * exitWithResult, which picks how the screen finishes. The static launchers and IntentBuilder
 * write most of the extras that parseIntent reads.
 */
package com.wellatro.news.ui.content;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.ad.util.AdImageDownloadUtil;
import com.wellatro.news.R;
import com.wellatro.news.data.Comment;
import com.wellatro.news.data.Group;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.message.PushMeta;
import com.wellatro.news.ui.YdWebViewFragment;
import com.wellatro.news.ui.comment.HipuBasedCommentActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.util.activitylifecycle.activityrecycle.ActivityType;
import com.wellatro.nightmode.widget.YdFrameLayout;

import org.json.JSONObject;

import java.io.File;

import unnamed.ActionLogger;
import unnamed.ActionReporter;
import unnamed.Analytics;
import unnamed.OpenAppLogTask;
import unnamed.BrightnessVolumeUtil;
import unnamed.BroadcastHelper;
import unnamed.CachePathUtil;
import unnamed.PageReportElement;
import unnamed.TimeUtils;
import unnamed.CommentDetailHelper;
import unnamed.CommentPanel;
import unnamed.CommonBusinessModule;
import unnamed.DensityUtils;
import unnamed.ImageLoadCallback;
import unnamed.DrawableTintUtil;
import unnamed.ImageDownloader;
import unnamed.DisplayUtil;
import unnamed.GlobalDataCache;
import unnamed.LogUtils;
import unnamed.LogWrapper;
import unnamed.NightModeManager;
import unnamed.PageStatsProvider;
import unnamed.RomUtils;
import unnamed.ShareBottomSheetDialogFragment;
import unnamed.StatusBarUtil;
import unnamed.EventParamsProvider;
import unnamed.TaskUtils;
import unnamed.UserActionReporter;
import unnamed.WifiStateNotifier;

/**
 * The fragment calls back into this activity through the page-load and preload interfaces. The
 * font-size and Wi-Fi listeners are registered at the end of onCreate and removed in onDestroy.
 * The click listeners below wrap each handler in the tracing agent's click enter and exit calls.
 */
@ActivityType(type = ActivityType.ActivityContentType.NEWS_CONTENT_ACTIVITY)
@NBSInstrumented
public class HipuWebViewActivity extends HipuBasedCommentActivity implements PageStatsProvider,
        YdWebViewFragment.PageLoadListener, YdWebViewFragment.PagePreloadListener, DensityUtils.FontSizeListener,
        WifiStateNotifier.WifiChangeListener, EventParamsProvider {
    public static final String TOOLBAR_TYPE_TOP = "top";
    public static final String TOOLBAR_TYPE_TRANSPARENT = "transparent";
    public static final String TOOLBAR_TYPE_FULLSCREEN = "fullscreen";
    public static final String TOOLBAR_TYPE_IMMERSIVE = "immersive";
    public static final String TOOLBAR_TYPE_NONE = "none";
    /**
     * "immersive" is not in this list, so validToolbarType maps an incoming "immersive" value to
     * "top".
     */
    public static final String[] SUPPORTED_TOOLBAR_TYPE = {TOOLBAR_TYPE_TOP, TOOLBAR_TYPE_TRANSPARENT,
            TOOLBAR_TYPE_FULLSCREEN, TOOLBAR_TYPE_NONE};
    public static final String WEBVIEW_BAD_PAGE_WIDTH = "BadPageWidth";
    private static final String TAG = HipuWebViewActivity.class.getSimpleName();
    /**
     * Stays -1 until a back path runs. onBack sets it to 1, which exits through finish().
     * onBackPressed sets it to 2, which exits through the base back handling. While it is -1,
     * exitWithResult does nothing, so rotating to portrait before any back action leaves the page
     * open.
     */
    private int backType = -1;
    private BroadcastReceiver themeReceiver;
    /**
     * Created only for "hotevent" and "hot_tracking" cards and null otherwise, which is why every
     * use is null-checked.
     */
    private CommentPanel commentHelper;
    public NBSTraceUnit _nbs_trace;
    protected YdWebViewFragment webViewFragment;
    /**
     * Read from the "url" extra, then rewritten by appendFontSizeParam before loadPage.
     */
    String url;
    long cid;
    private String from;
    private String logMeta;
    private String impId;
    private String title;
    private String groupId;
    private String groupFromId;
    /**
     * Always replaced in parseIntent by a value from SUPPORTED_TOOLBAR_TYPE. It decides the
     * toolbar layout, the button visibility, the progress bar and whether setHeader does anything.
     */
    protected String toolbarType = TOOLBAR_TYPE_TOP;
    /**
     * Parsed from the "bg_color" extra, with white as the fallback. Note that Color.WHITE is the
     * int -1, so a white value fails the != -1 test in setupToolbar and falls through to the
     * white_bgd resource.
     */
    protected int backgroundColor = Color.WHITE;
    protected AdvertisementCard adCard;
    /**
     * When this is set and its cached image decodes, setupToolbar uses that image as the page
     * background ahead of backgroundColor.
     */
    protected String backgroundImageUrl;
    /**
     * Set by showShareButton. When true, onShare lets the web page supply the share content
     * instead of the card.
     */
    protected boolean shareEnabled;
    /**
     * The "report_page" extra. It is attached to the 2301 action sent from onCreate and to every
     * offline event through addOfflineEventParams.
     */
    public ContentValues mReportContentValues;
    private ImageButton topBackButton;
    private FrameLayout backButtonContainer;
    private ImageView moreButton;
    private View yidianhaoDivider;
    private View headerView;
    private TextView titleView;
    private TextView adRightText;
    private ImageView adLogo;
    private String docId;
    private boolean fromNewsContent;
    private View rootView;
    private ImageButton backButton;
    private ImageButton closeButton;
    private ImageButton fullscreenBackButton;
    protected ImageButton shareButton;
    private View maskView;
    private ProgressBar progressBar;
    public PushMeta mPushMeta;
    /**
     * The "source_type" extra, 0 by default. The values 11, 17, 26, 30, 34 and 35 change
     * swipe-back, push reporting, comment binding and which task the back paths return to.
     */
    public int mSourceType;
    /**
     * Used by the close button, the fullscreen back button and the top back button. It leaves the
     * page directly without walking back through web history.
     */
    private final View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            onBack(v);
            NBSActionInstrumentation.onClickEventExit();
        }
    };
    /**
     * Used by backButton. It walks back through web history first and leaves the page only when
     * there is no history left.
     */
    private final View.OnClickListener goBackClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            goBack(v);
            NBSActionInstrumentation.onClickEventExit();
        }
    };
    /**
     * Shared by the fullscreen share button and the more button.
     */
    private final View.OnClickListener shareClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            onShare(v);
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        // This runs before setContentView because toolbarType, mCard and mSourceType have to be
        // known before any of the view setup below reads them.
        parseIntent(getIntent());
        setContentView(R.layout.hipu_web_view_layout);
        if (isFullscreen()) {
            DisplayUtil.setFullscreen(this, false);
        }
        // The rest of the class uses webViewFragment without null checks, so the layout must
        // declare this fragment.
        webViewFragment = (YdWebViewFragment) getSupportFragmentManager().findFragmentById(R.id.webFragment);
        rootView = findViewById(R.id.root_view);
        backButton = (ImageButton) findViewById(R.id.backBtn);
        closeButton = (ImageButton) findViewById(R.id.closeBtn);

        topBackButton = (ImageButton) findViewById(R.id.btnBack);
        fullscreenBackButton = (ImageButton) findViewById(R.id.h5_fullscreen_back);
        shareButton = (ImageButton) findViewById(R.id.h5_fullscreen_share);
        moreButton = (ImageView) findViewById(R.id.more_button);
        yidianhaoDivider = findViewById(R.id.yidianhao_divider);
        // Each button is null-checked because any of them may be missing from the inflated layout.
        if (backButton != null) {
            backButton.setOnClickListener(goBackClickListener);
        }
        if (closeButton != null) {
            closeButton.setOnClickListener(backClickListener);
        }
        if (fullscreenBackButton != null) {
            fullscreenBackButton.setOnClickListener(backClickListener);
        }
        if (topBackButton != null) {
            topBackButton.setOnClickListener(backClickListener);
        }
        if (shareButton != null) {
            shareButton.setOnClickListener(shareClickListener);
        }
        if (moreButton != null) {
            moreButton.setOnClickListener(shareClickListener);
        }
        backButtonContainer = (FrameLayout) findViewById(R.id.btnBackContainer);
        maskView = findViewById(R.id.mask);

        adLogo = (ImageView) findViewById(R.id.adLogo);
        adRightText = (TextView) findViewById(R.id.adRightTextView);
        titleView = (TextView) findViewById(R.id.txtTitle);
        headerView = findViewById(R.id.webHeader);

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // Only hot-event cards get a comment panel. If the root view has a grandparent, a
        // full-size frame padded by the status bar height is added on top of everything and the
        // panel lives there. Otherwise the panel uses R.id.container.
        if (mCard != null && (mCard.cTypeIs("hotevent") || mCard.cTypeIs("hot_tracking"))) {
            if (rootView.getParent() != null && rootView.getParent().getParent() != null) {
                final YdFrameLayout v = new YdFrameLayout(this);
                v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                v.setPadding(0, StatusBarUtil.getStatusBarHeight(), 0, 0);
                v.setId(R.id.comment_container_id);
                ((ViewGroup) rootView.getParent().getParent()).addView(v);
                v.bringToFront();
                commentHelper = new CommentPanel(this, null, R.id.comment_container_id, 2);
            } else {
                commentHelper = new CommentPanel(this, null, R.id.container, 2);
            }
            // The second argument is true only for source types 26, 35 and 11.
            commentHelper.bind(mCard, mSourceType == 26 || mSourceType == 35 || mSourceType == 11, getCommentDetailHelper());
            commentHelper.setPanelBackground(NightModeManager.getInstance().isNightMode() ? R.color.panel_bg_nt : R.color.panel_bg);
            commentHelper.setInteractive(true);
            // The stay report for a hot card carries its id, impId, cType and group ids. The
            // source type is 7 when the page was opened from a push and 0 otherwise. Non-hot pages
            // use report type 32 with no card fields.
            stayElement = PageReportElement.forType(22).withId(mCard.id)
                    .withImpId(mCard.impId).withCType(mCard.cType).withGroupId(mCard.groupId)
                    .withGroupFromId(mCard.groupFromId).withPushMeta(mPushMeta).withSourceType(mPushMeta == null ? 0 : 7).build();
        } else {
            stayElement = PageReportElement.forType(32).withPushMeta(mPushMeta).withSourceType(mPushMeta == null ? 0 : 7).build();
        }
        // Repaints the comment panel when the theme broadcast arrives. The receiver is
        // unregistered in onDestroy.
        themeReceiver = BroadcastHelper.register(this, new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (commentHelper != null) {
                    commentHelper.setPanelBackground(NightModeManager.getInstance().isNightMode() ? R.color.panel_bg_nt : R.color.panel_bg);
                }
            }
        });
        // setupToolbar must run before initWebView because it hands the progress bar to the
        // fragment before the page starts loading.
        setupToolbar();

        initWebView();
        // Sent after initWebView has started loading the page. The guards keep it harmless on
        // pages without the wellatro bridge.
        webViewFragment.evaluateJs("javascript:" + "window.wellatro && window.wellatro.HB_sendLog && window.wellatro.HB_sendLog('view')");

        if (!CommonBusinessModule.getInstance().shouldTrack()) {
            applyDefaultConfig();
        }

        // Page 27 matches getPageEnumId and the page used in the 1105 back log.
        new UserActionReporter.ActionBuilder(2301)
                .setPage(27)
                .addContextValues(mReportContentValues)
                .send();

        // Everything registered here is released in onDestroy. Registering before onCreate returns
        // means Wi-Fi and font changes can reach the page as soon as it exists.
        BrightnessVolumeUtil.apply(this);
        WifiStateNotifier.getInstance().addListener(this);
        DensityUtils.addFontSizeListener(this);
        NBSTraceEngine.exitMethod();
    }

    /**
     * A back action taken in landscape only requests portrait. The exit happens here once the
     * configuration actually turns portrait, using the backType stored by that back action.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            exitWithResult();
        }
    }

    @Override
    public String getActionSrc() {
        return "";
    }

    /**
     * The order matters: orientation and card come first, then the optional group, then the
     * listeners and source info, and loadPage comes last so the fragment is fully configured
     * before any callback fires. The group is used only when groupId is non-empty and the cached
     * user data contains it.
     */
    protected void initWebView() {
        lockPortrait();
        bindCard();
        if (!TextUtils.isEmpty(groupId)) {
            Group group = GlobalDataCache.getInstance().getUserData().getGroupById(groupId);
            if (group != null) {
                webViewFragment.setGroup(group);
                webViewFragment.showLoading();
            }
        }
        webViewFragment.setPageType(getPageName());
        webViewFragment.setPreloadListener(this);
        webViewFragment.setPageLoadListener(this);
        webViewFragment.setSourceInfo(docId, logMeta, impId);
        webViewFragment.setZhihuEnabled(fromNewsContent);

        appendFontSizeParam();
        webViewFragment.loadPage(url);
    }

    /**
     * Example: font size index 2 gives "wellatro_fs=3". The check is a plain substring test, so a
     * URL that already contains "wellatro_fs" anywhere is left alone. If parsing throws, the URL is
     * left unchanged and the error is logged.
     */
    private void appendFontSizeParam() {
        if (!TextUtils.isEmpty(url) && !url.contains("wellatro_fs")) {
            try {
                Uri uri = Uri.parse(url);
                uri = uri.buildUpon().appendQueryParameter("wellatro_fs",
                        String.valueOf(DensityUtils.getFontSizeIndex() + 1)).build();
                url = uri.toString();
            } catch (Exception e) {
                LogUtils.logThrowable(e);
            }
        }
    }

    /**
     * Protected, so subclasses can choose a different orientation policy. The base version also
     * unblocks media autoplay.
     */
    protected void lockPortrait() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        webViewFragment.setMediaAutoplayBlocked(false);
    }

    /**
     * The card is passed only when one arrived in the intent.
     */
    protected void bindCard() {
        if (mCard != null) {
            webViewFragment.setCard(mCard);
        }
    }

    @Override
    public int getPageEnumId() {
        // The page id 27 is reused by the 2301 report and the 1105 back log.
        return 27;
    }

    @Override
    protected boolean useDefaultToolbar() {
        return false;
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        // Swipe-back is turned off only for source types 11 and 30.
        return !(mSourceType == 11
                || mSourceType == 30);
    }

    private void setupToolbar() {
        // In fullscreen mode the status bar is made translucent and the fragment's progress is
        // hidden.
        if (TOOLBAR_TYPE_FULLSCREEN.equals(toolbarType)) {
            StatusBarUtil.setTranslucent(this, false);
            webViewFragment.hideProgress();
        }

        String backgroundPath = getBackgroundPath();
        // The background is chosen in this order: a decodable cached image, then backgroundColor
        // unless it equals -1, then the white_bgd resource. Because Color.WHITE is -1, the default
        // white color always takes the resource branch.
        if (!TextUtils.isEmpty(backgroundPath)) {
            rootView.setBackground(Drawable.createFromPath(backgroundPath));
        } else if (backgroundColor != -1) {
            rootView.setBackgroundColor(backgroundColor);
        } else {
            rootView.setBackgroundColor(getResources().getColor(R.color.white_bgd));
        }

        // The share button is hidden and disabled here. It becomes visible only through
        // showShareButton(true).
        updateToolbarButtons();
        blockIfReviewFailed();
        if (maskView != null) {
            maskView.setVisibility(View.GONE);
        }

        // Outside fullscreen, the fragment drives this progress bar during page loads.
        if (TOOLBAR_TYPE_FULLSCREEN.equals(toolbarType)) {
            progressBar.setVisibility(View.GONE);
        } else {
            progressBar.setVisibility(View.VISIBLE);
            webViewFragment.setProgressBar(progressBar);
        }

        // setHeader changes nothing unless the toolbar type is "top".
        if (!TextUtils.isEmpty(title)) {
            setHeader(title, null, null);
        }
    }

    /**
     * The local path comes from the in-memory cache of downloaded ad images, or else from the
     * cache path derived from the URL. The bitmap is decoded only to prove the file is a readable
     * image and is then discarded. The method returns null when no URL is set or the file does not
     * decode.
     */
    private String getBackgroundPath() {
        String backgroundPath = null;
        if (!TextUtils.isEmpty(backgroundImageUrl)) {
            String localPath = AdImageDownloadUtil.localPathCache.get(backgroundImageUrl);
            if (TextUtils.isEmpty(localPath)) {
                localPath = CachePathUtil.getCachePath(backgroundImageUrl, 0, null);
            }
            Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeFile(localPath);
            if (bitmap != null) {
                backgroundPath = localPath;
            }
        }
        return backgroundPath;
    }

    @Override
    public void onNightModeChanged(boolean remove) {
        super.onNightModeChanged(remove);
        if (!TextUtils.isEmpty(title)) {
            setHeader(title, null, null);
        }
    }

    ////////////// Review //////////////

    protected void blockIfReviewFailed() {
        if (shareButton != null) {
            shareButton.setVisibility(View.GONE);
            shareButton.setEnabled(false);
        }
    }

    private void updateToolbarButtons() {
        // "none" hides all three back controls. "fullscreen" swaps the top back button for the
        // floating one. "top" hides only the container. "transparent" keeps the layout as
        // inflated. These views are used without null checks, so the layout must contain the ones
        // each type touches.
        if (TOOLBAR_TYPE_NONE.equals(toolbarType)) {
            backButtonContainer.setVisibility(View.GONE);
            topBackButton.setVisibility(View.GONE);
            fullscreenBackButton.setVisibility(View.GONE);
        } else if (TOOLBAR_TYPE_FULLSCREEN.equals(toolbarType)) {
            topBackButton.setVisibility(View.GONE);
            fullscreenBackButton.setVisibility(View.VISIBLE);
        } else if (!TOOLBAR_TYPE_TRANSPARENT.equals(toolbarType)) {
            backButtonContainer.setVisibility(View.GONE);
        }
    }

    ////////////// Parsing //////////////

    protected void parseIntent(Intent intent) {
        mReportContentValues = intent.getParcelableExtra("report_page");
        url = intent.getStringExtra("url");
        cid = intent.getLongExtra("cid", -1);
        from = intent.getStringExtra("from");
        docId = intent.getStringExtra("docid");
        logMeta = intent.getStringExtra("logmeta");
        impId = intent.getStringExtra("impid");
        title = intent.getStringExtra("title");
        groupId = intent.getStringExtra("group_id");
        groupFromId = intent.getStringExtra("group_from_id");
        if (intent.getSerializableExtra("card") != null) {
            mCard = (Card) intent.getSerializableExtra("card");
        }
        fromNewsContent = intent.getBooleanExtra("from_news_content", false);
        toolbarType = validToolbarType(intent.getStringExtra("webview_toolbar_type"));
        backgroundColor = DrawableTintUtil.parseColor(intent.getStringExtra("bg_color"), Color.WHITE);
        parseExtraIntent(intent);
        mSourceType = intent.getIntExtra("source_type", 0);
        if (intent.getSerializableExtra("push_meta") != null) {
            mPushMeta = (PushMeta) intent.getSerializableExtra("push_meta");
            reportPushOpen();
        }
    }

    /**
     * Called only after mPushMeta is set. When both appId and channelId are null, all four
     * identifiers get the same fallback value. Source type 26 reports action 3124 and uses
     * "clickPushTopicDoc". Source type 17 reports 3018 and runs OpenAppLogTask. Every other source
     * type keeps "clickPushUrl".
     */
    private void reportPushOpen(){
        if(CommonBusinessModule.getInstance().appId == null && CommonBusinessModule.getInstance().channelId == null){
            CommonBusinessModule.getInstance().channelId = "g181";
            CommonBusinessModule.getInstance().appId = "g181";
            currentGroupFromId = "g181";
            currentGroupId = "g181";
        }
        String action = "clickPushUrl";
        if (mSourceType == 26) {
            new UserActionReporter.ActionBuilder(3124)
                    .send();
            Analytics.trackEvent(this, "openByPushTopic");
            action = "clickPushTopicDoc";
        } else if (mSourceType == 17) {
            new UserActionReporter.ActionBuilder(3018)
                    .send();
            Analytics.trackEvent(this, "openByPush");
            new OpenAppLogTask(null).execute();
        }
        if (mPushMeta != null) {
            ActionReporter reporter = new ActionReporter(null);
            reporter.reportPushClick(docId, mPushMeta, action, null);
            reporter.send();
            ActionLogger.logAction(getPageEnumId(), docId, action, mPushMeta, null, null, TimeUtils.now());
            Analytics.trackEvent(this, "clickPushDoc");
        }
    }

    /**
     * An empty hook for subclasses to read their own extras.
     */
    protected void parseExtraIntent(Intent intent) {

    }

    /**
     * Returns the matching constant. A null or unknown type, including "immersive", gives "top";
     * equals(null) is simply false.
     */
    private static String validToolbarType(String type) {
        for (String validType : SUPPORTED_TOOLBAR_TYPE) {
            if (validType.equals(type)) {
                return validType;
            }
        }
        return TOOLBAR_TYPE_TOP;
    }

    ////////////// Layout config //////////////

    @Override
    protected int getToolbarLayoutId() {
        // Fullscreen on a device with immersive support gets the black status bar layout. "top"
        // gets the default web view toolbar and "transparent" the main background layout.
        // Everything else, such as "none" or fullscreen without immersive support, gets the
        // navibar background layout.
        return StatusBarUtil.isImmersiveSupported() && TOOLBAR_TYPE_FULLSCREEN.equals(toolbarType) ?
                R.layout.ad_toolbar_black_status_bar_layout :
                TOOLBAR_TYPE_TOP.equals(toolbarType) ?
                        R.layout.toolbar_webview_default_layout :
                        TOOLBAR_TYPE_TRANSPARENT.equals(toolbarType) ?
                                R.layout.toolbar_main_bg_status_bar_layout :
                                R.layout.toolbar_navibar_bg_status_bar_layout;
    }

    @Override
    protected boolean useDefaultStatusBar() {
        return !isFullscreen();
    }

    @Override
    protected boolean implementTranslucentBarBaseOnBaseActivity() {
        // True for every toolbar type except "fullscreen".
        return !isFullscreen()
                && (!TOOLBAR_TYPE_FULLSCREEN.equals(toolbarType)
                || (StatusBarUtil.isImmersiveSupported() && RomUtils.isOppo()));
    }

    private boolean isFullscreen() {
        return TOOLBAR_TYPE_FULLSCREEN.equals(toolbarType);
    }

    @Override
    protected boolean isToolbarShadowEnabled() {
        // The shadow is off only when the type is fullscreen and the device supports immersive
        // mode.
        return !StatusBarUtil.isImmersiveSupported() || !TOOLBAR_TYPE_FULLSCREEN.equals(toolbarType);
    }

    ////////////// Lifecycle //////////////

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        // This hides the mask view, which is assumed to exist in the layout.
        maskView.setVisibility(View.GONE);

        // This callback runs only when the title equals the we_media string resource. setHeader
        // uses the same check to swap the more button for a divider.
        if (TextUtils.equals(title, getResources().getText(R.string.we_media))) {
            webViewFragment.evaluateJs("javascript:" + "window.wellatro.subChannelCallback();");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    ////////////// Clicks //////////////

    @Override
    public void onBack(View v) {
        //外部启动，返回时，切到前台task
        if ((mSourceType == 26
                || mSourceType == 34
                || mSourceType == 17
                || mSourceType == 35
                || mSourceType == 11)
                && TaskUtils.getRunningTasks(this) != null) {
            ActivityManager.RunningTaskInfo info = TaskUtils.findTaskInfo(this);
            if (info != null) {
                TaskUtils.moveTaskToFront(this, info);
            } else {
                NavibarHomeActivity.launchToGroup(this, null, null, false);
            }

        }
        // In landscape the exit is deferred to onConfigurationChanged after the switch to
        // portrait. In portrait it happens at once.
        backType = 1;
        if (getResources()
                .getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            exitWithResult();
        }
        // The 1105 back action is logged only when tracking is off and at least one group id is
        // present.
        if (!CommonBusinessModule.getInstance().shouldTrack() && (groupId != null || groupFromId != null)) {
            ActionLogger.logAction(1105, groupId, groupFromId, 27);
        }
    }

    @Override
    public void onRefresh(View v) {
        webViewFragment.reloadPage();
    }

    /**
     * Web history wins. With no history, the page gets a guarded close notice and then the same
     * exit as the close button.
     */
    public void goBack(View v) {
        if (webViewFragment.canGoBackInWeb()) {
            webViewFragment.goBackPage();
        } else {
            webViewFragment.evaluateJs("javascript:" + "window.wellatro && window.wellatro.HB_closeWebView && window.wellatro.HB_closeWebView();");
            onBack(v);
        }
    }

    /**
     * 分享优先级：JS调用 > card分享
     */
    public void onShare(View v) {
        // There are three routes. With page sharing enabled, the fragment gathers share image and
        // data from the page. Otherwise a card with real content goes to the more menu if it is a
        // hot card, and to card share if not. In any other case a generic share sheet with
        // scenario 6 opens, and any action in it reloads the page.
        if (shareEnabled) {
            webViewFragment.downloadShareImage();
            webViewFragment.fetchShareData();
        } else if (blockIfUnderReview()) {
            if (mCard.cTypeIs("hotevent") || mCard.cTypeIs("hot_tracking")) {
                super.onMoreClicked(v);
            } else {
                onShareClicked(shareButton, mCard);
            }
        } else {
            final ShareBottomSheetDialogFragment dialog = ShareBottomSheetDialogFragment.newInstance(new
                    ShareBottomSheetDialogFragment.ShareArgsBuilder().setScenario(6));

            dialog.show(getSupportFragmentManager(), null);
            dialog.setActionListener(new ShareBottomSheetDialogFragment.ShareActionListener() {
                @Override
                public void onActionClick(int action) {
                    onRefresh(v);
                }
            });
        }
    }

    /**
     * Protected, so subclasses can override it. As called from onShare, shareEnabled is already
     * false there, so the result depends on mCard.
     */
    protected boolean blockIfUnderReview() {
        return shareEnabled || (mCard != null && mCard.isRealContent());
    }

    @Override
    public void onBackPressed() {
        // An open comment panel takes the back press first.
        if (commentHelper != null && commentHelper.handleBackPressed()) {
            return;
        }

        if (webViewFragment.canGoBackInWeb()) {
            webViewFragment.goBackPage();
        } else {
            // The same task switching as onBack follows, but backType 2 makes exitWithResult use
            // the base back handling instead of finish().
            webViewFragment.evaluateJs("javascript:" + "window.wellatro.HB_closeWebView();");
            //外部启动，返回时，切到前台task
            if ((mSourceType == 26
                    || mSourceType == 34
                    || mSourceType == 17
                    || mSourceType == 35
                    || mSourceType == 11)
                    && TaskUtils.getRunningTasks(this) != null) {
                ActivityManager.RunningTaskInfo info = TaskUtils.findTaskInfo(this);
                if (info != null) {
                    TaskUtils.moveTaskToFront(this, info);
                } else {
                    NavibarHomeActivity.launchToGroup(this, null, null, false);
                }

            }
            try {
                backType = 2;
                if (getResources()
                        .getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    exitWithResult();
                }
            } catch (IllegalStateException e) {
                // can't execute a fragment transaction after saved its state
            }
            // The same 1105 logging rule as in onBack.
            if (!CommonBusinessModule.getInstance().shouldTrack() && (groupId != null || groupFromId != null)) {
                ActionLogger.logAction(1105, groupId, groupFromId, 27);
            }
        }
    }

    /**
     * With backType 1 the screen exits through finish(), and with 2 through the base onBackPressed
     * rather than this override, which would otherwise start the web-history check again. The
     * slide-out animation is set on either path.
     */
    private void exitWithResult() {
        if (backType != -1) {
            setResult(RESULT_OK);
            if (backType == 1) {
                finish();
            } else if (backType == 2) {
                super.onBackPressed();
            }
            overridePendingTransition(0, R.anim.slide_out_right);
        }
    }

    ////////////// Intents //////////////

    public static Intent generateLaunchIntentForUrlPush(Context context, String url, String title) {
        Intent intent = new Intent(context, HipuWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("webview_toolbar_type", TOOLBAR_TYPE_TOP);
        intent.putExtra("title", title);
        intent.putExtra("source_type", 17);
        return intent;
    }

    /**
     * Starts the page with source type 0 and the "top" toolbar.
     */
    public static void launchUrlDoc(Context context, Card card, String url, String title) {
        Intent intent = new Intent(context, HipuWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("card", card);
        intent.putExtra("title", title);
        intent.putExtra("webview_toolbar_type", TOOLBAR_TYPE_TOP);
        context.startActivity(intent);
    }

    ////////////// Others //////////////

    public static class IntentBuilder {
        protected Context context;
        protected Intent intent;

        public IntentBuilder(Context context) {
            this.context = context;
            intent = new Intent(context, HipuWebViewActivity.class);
        }

        public IntentBuilder() {
        }

        public IntentBuilder builder() {
            return this;
        }

        /**
         * Returns the builder's own Intent, so later setter calls still change it.
         */
        public Intent build2() {
            return intent;
        }

        public IntentBuilder url(String url) {
            intent.putExtra("url", url);
            return this;
        }

        public IntentBuilder card(Card card) {
            intent.putExtra("card", card);
            return this;
        }

        public IntentBuilder title(String title) {
            intent.putExtra("title", title);
            return this;
        }

        public IntentBuilder toolbarType(String type) {
            intent.putExtra("webview_toolbar_type", type);
            return this;
        }

        public IntentBuilder impId(String impId) {
            intent.putExtra("impid", impId);
            return this;
        }

        public IntentBuilder logMeta(String logMeta) {
            intent.putExtra("logmeta", logMeta);
            return this;
        }

        public IntentBuilder fromExternal(boolean fromExternal) {
            intent.putExtra("fromExternal", fromExternal);
            return this;
        }

        public IntentBuilder deepMessage(String deepMessage) {
            intent.putExtra("deepMeassage", deepMessage);
            return this;
        }

        public IntentBuilder sourceType(int sourceType) {
            intent.putExtra("source_type", sourceType);
            return this;
        }

        public IntentBuilder fromNewsContent(boolean fromNewsContent) {
            intent.putExtra("from_news_content", fromNewsContent);
            return this;
        }

        public IntentBuilder pushMeta(PushMeta pushMeta) {
            intent.putExtra("push_meta", pushMeta);
            return this;
        }

        public IntentBuilder reportContentValues(ContentValues values) {
            intent.putExtra("report_page", values);
            return this;
        }

        /**
         * Whether the page was opened from a home-screen shortcut.
         */
        public IntentBuilder isShortcut(boolean isShortcut) {
            intent.putExtra("is_shortcut", isShortcut);
            return this;
        }

        public IntentBuilder docId(String docId){
            intent.putExtra("docid", docId);
            return this;
        }
    }

    /**
     * Starts the activity with the builder's own context, which therefore must be set.
     */
    public static void launch(@NonNull IntentBuilder builder) {
        builder.context.startActivity(builder.intent);
    }

    @Override
    public void onPagePreload(String url) {
    }

    /**
     * Enables the share button without changing its visibility. The close button appears once web
     * history exists, so the user can leave in one tap while the back button steps through pages.
     */
    @Override
    public void onPageLoadFinished() {
        if (shareButton != null) {
            shareButton.setEnabled(true);
        }
        if (webViewFragment.canGoBackInWeb() && closeButton != null) {
            closeButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        // Listeners are released before super.onDestroy. The blank page is loaded afterwards
        // inside a try, so a fragment that fails at that point only logs the error.
        BroadcastHelper.unregister(this, themeReceiver);
        WifiStateNotifier.getInstance().removeListener(this);
        DensityUtils.removeFontSizeListener(this);
        super.onDestroy();
        try {
            webViewFragment.loadPage("about:blank");
        } catch (Exception e) {
            LogUtils.logThrowable(e);
        }
    }

    @Override
    public void finish() {
        // A page that was not prefetched finishes at once and frees its web memory. A prefetched
        // page finishes 2500 ms later through a Handler bound to the calling thread's looper, and
        // that path does not call releaseWebMemory.
        if (!webViewFragment.isPrefetched()) {
            super.finish();
            webViewFragment.releaseWebMemory();
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    superFinish();
                }
            }, 2500);
        }
    }

    /**
     * Lets the delayed Runnable reach Activity.finish directly. Calling the overridden finish from
     * there would hit the prefetch check again and post yet another delay.
     */
    private void superFinish() {
        super.finish();
    }

    @Override
    public void onFontSizeChange() {
        // Same 1-based index as the wellatro_fs URL parameter. Index 0 sends "f-1". The script is
        // sent only while the fragment is attached.
        String fontSizeType = "f-" + (DensityUtils.getFontSizeIndex() + 1);
        if (webViewFragment != null && webViewFragment.isAdded()) {
            webViewFragment.loadPage("javascript:" + "window.wellatro && window.wellatro.HB_setFontSize('" +
                    fontSizeType + "');void(0);");
        }
    }

    /**
     * Does nothing unless the toolbar type is "top". An empty title hides the title view. A
     * background image turns the back icon and title text light and then loads the image. Without
     * a background the header returns to the default style.
     */
    public void setHeader(String title, String background, String logo) {
        if (!TOOLBAR_TYPE_TOP.equals(toolbarType)) {
            return;
        }
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(background)) {
            // mutate() lets the tint change this icon's copy without affecting other users of the
            // same drawable state.
            Drawable backIcon = backButton.getDrawable().mutate();
            backButton.setImageDrawable(DrawableTintUtil.tint(backIcon, getResources().getColorStateList(R.color.panel_bg)));
            loadHeaderBackground(background);
            int textColor;
            if (NightModeManager.getInstance().isNightMode()) {
                textColor = getResources().getColor(R.color.text_white_nt);
            } else {
                textColor = getResources().getColor(R.color.text_white);
            }
            titleView.setTextColor(textColor);
        } else {
            resetHeaderStyle();
        }
        // Without a logo both ad views are cleared. For the we_media title the more button becomes
        // INVISIBLE, which keeps its space, and the divider is shown.
        if (!TextUtils.isEmpty(logo)) {
            adLogo.setVisibility(View.VISIBLE);
            loadAdLogo(logo);
        } else {
            adRightText.setVisibility(View.GONE);
            adLogo.setImageDrawable(null);
            adLogo.setVisibility(View.GONE);
            if(TextUtils.equals(title, getResources().getText(R.string.we_media))) {
                moreButton.setVisibility(View.INVISIBLE);
                yidianhaoDivider.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The cache path is derived from the URL, so a logo downloaded once is shown straight from
     * disk next time. After a download, the file is checked again before it is shown.
     */
    private void loadAdLogo(final String url) {
        final String path = CachePathUtil.getCachePath(url, 0, null);
        File file = new File(path);
        if (file.exists()) {
            showAdLogo(path);
        } else {
            ImageDownloader.download(url, path, new ImageLoadCallback() {
                @Override
                public void onDownloadSuccess(String downloadUrl, File file) {
                    super.onDownloadSuccess(downloadUrl, file);
                    if (file.exists()) {
                        showAdLogo(path);
                    } else {
                        adLogo.setVisibility(View.GONE);
                        LogWrapper.logDebug(TAG, "Download file error." + url);
                    }
                }

                @Override
                public void onDownloadFailed(String downloadUrl, String msg) {
                    super.onDownloadFailed(downloadUrl, msg);
                    LogWrapper.logDebug(TAG, "Download file error." + url);
                }
            });
        }
    }

    /**
     * The scale is density / 3, and each side becomes scale × intrinsic size × density. For
     * example, at density 2 a logo 30 px tall becomes 0.667 × 30 × 2 = 40 px. If the file does not
     * decode, the null drawable throws inside the try, and the error is caught and logged.
     */
    private void showAdLogo(String path) {
        try {
            Drawable drawable = null;
            if (!TextUtils.isEmpty(path)) {
                drawable = Drawable.createFromPath(path);
                float density = getResources().getDisplayMetrics().density;
                float divisor = 3.0f;
                float scale = density / divisor;

                ViewGroup.LayoutParams params = adLogo.getLayoutParams();
                params.height = (int) (scale * drawable.getIntrinsicHeight() * density);
                params.width = (int) (scale * drawable.getIntrinsicWidth() * density);

                adLogo.setLayoutParams(params);
            }
            adLogo.setImageDrawable(drawable);
        } catch (Throwable e) {
            LogUtils.logThrowable(e);
            LogWrapper.logDebug(TAG, "Serious error occurred.");
        }
    }

    /**
     * Works like loadAdLogo, except that a missing file or a failed download resets the header to
     * its default style.
     */
    private void loadHeaderBackground(final String url) {
        final String path = CachePathUtil.getCachePath(url, 0, null);
        File file = new File(path);
        if (file.exists()) {
            setHeaderBackground(path);
        } else {
            ImageDownloader.download(url, path, new ImageLoadCallback() {
                @Override
                public void onDownloadSuccess(String downloadUrl, File file) {
                    super.onDownloadSuccess(downloadUrl, file);
                    if (file.exists()) {
                        setHeaderBackground(path);
                    } else {
                        resetHeaderStyle();
                        LogWrapper.logDebug(TAG, "Download file error." + url);
                    }
                }

                @Override
                public void onDownloadFailed(String downloadUrl, String msg) {
                    super.onDownloadFailed(downloadUrl, msg);
                    resetHeaderStyle();
                    LogWrapper.logDebug(TAG, "Download file error." + url);
                }
            });
        }
    }

    private void setHeaderBackground(String path) {
        try {
            Drawable drawable = null;
            if (!TextUtils.isEmpty(path)) {
                drawable = Drawable.createFromPath(path);
            }
            // setBackground needs API 16. Older devices use the deprecated setBackgroundDrawable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                headerView.setBackground(drawable);
            } else {
                headerView.setBackgroundDrawable(drawable);
            }
        } catch (Throwable e) {
            LogUtils.logThrowable(e);
            LogWrapper.logDebug(TAG, "Serious error occurred.");
        }
    }

    /**
     * Undoes a custom header: it applies the night or day colors, hides the logo and replaces the
     * back icon that setHeader may have tinted.
     */
    private void resetHeaderStyle() {
        Resources resources = getResources();
        int backgroundColor;
        int textColor;
        if (NightModeManager.getInstance().isNightMode()) {
            backgroundColor = resources.getColor(R.color.navi_bar_bg_nt);
            textColor = resources.getColor(R.color.title_text_nt);
        } else {
            backgroundColor = resources.getColor(R.color.navi_bar_bg);
            textColor = resources.getColor(R.color.title_text);
        }
        headerView.setBackgroundColor(backgroundColor);
        titleView.setTextColor(textColor);
        adLogo.setVisibility(View.GONE);
        backButton.setImageResource(NightModeManager.getInstance().isNightMode() ?
                R.drawable.selector_big_back_black_button_nt :
                R.drawable.selector_big_back_black_button);
    }

    /**
     * Ignores empty titles and leaves the title view's visibility unchanged.
     */
    public void setWebViewTitle(String title) {
        if (!TextUtils.isEmpty(title) && titleView != null) {
            titleView.setText(title);
        }
    }

    /**
     * The flag is stored even when the share button is absent, because onShare reads it
     * independently.
     */
    public void showShareButton(boolean show) {
        shareEnabled = show;
        if (shareButton != null) {
            if (show) {
                shareButton.setVisibility(View.VISIBLE);
            } else {
                shareButton.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onWifiChange(boolean wifiConnected) {
        // The boolean is concatenated as the literal true or false.
        webViewFragment.evaluateJs("javascript:" + "window.wellatro.HB_onWifiChange(" + wifiConnected + ");void(0);");
    }

    public void showComment() {
        if (commentHelper != null) {
            commentHelper.show();
        }
    }

    /**
     * Only works when a comment panel exists. The callback name is used as a property of
     * window.wellatro, and when a comment is posted its text is passed to that property.
     */
    public void showWriteComment(final String callback) {
        if (commentHelper != null) {
            commentHelper.showWriteBox(true, new CommentDetailHelper.CommentPostedListener() {
                @Override
                public void onCommentPosted(Comment comment) {
                    // the callback name and comment text are quoted as JS string literals so they cannot break out of the call
                    webViewFragment.runScript("window.wellatro[" + JSONObject.quote(callback) + "]("
                            + JSONObject.quote(comment.comment) + ")");
                }
            });
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs the helper each time the window regains focus while the toolbar type is fullscreen.
        if (hasFocus && isFullscreen()) {
            DisplayUtil.exitFullscreen(this);
        }
    }

    @Override
    public void addOfflineEventParams(UserActionReporter.ActionBuilder builder) {
        // Report values are added only when the launch intent carried them.
        if (mReportContentValues != null) {
            builder.addContextValues(mReportContentValues);
        }
    }

    @Override
    public void addOnlineEventParams(ActionReporter reporter) {
    }
    /**
     * ----------------------------------------------------------------------
     * 性能监控 method
     * ----------------------------------------------------------------------
     */

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // Each lifecycle hook below reports the step to the tracing agent before or around the
        // framework call.
        NBSAppInstrumentation.onPostCreateEvent(this.getClass().getName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onPostResume() {
        NBSAppInstrumentation.onPostResumeEvent(this.getClass().getName());
        super.onPostResume();
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
