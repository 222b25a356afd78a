/*
 * Runs the app's main home screen. It hosts the bottom-tab fragments through a fragment adapter
 * and tab controller, sends launch and new intents to a tab, group or channel, and manages a
 * slide-in splash drawer on the left edge. onCreate builds the login presenter, then the adapter,
 * then the controller, and then stages startup work: a main-thread post, batches delayed by 3 s
 * and 5 s, and a background runnable. The static launch helpers build intents whose actions and
 * extra keys handleLaunchIntent reads back, so both sides must use the same keys. EventBus
 * handlers react to login, ad, message, deep-share and cookie events from onCreate until
 * onDestroy, and back presses go through an ordered chain that ends in a double-press exit.
 */
package com.wellatro.news.ui.navibar;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.dalralia.ireadersdk.IreaderApi;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.qihoo360.replugin.RePlugin;
import com.ximalaya.ting.android.opensdk.model.PlayableModel;
import com.ximalaya.ting.android.opensdk.player.service.IXmPlayerStatusListener;
import com.ximalaya.ting.android.opensdk.player.service.XmPlayerException;
import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.ad.data.SplashScreenConfig;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.HipuService;
import com.wellatro.news.R;
import com.wellatro.news.data.Group;
import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.db.HipuDBUtil;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.receiver.AppReceiver;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.app.AppPreviewActivity;
import com.wellatro.news.ui.guide.LoginPresenter;
import com.wellatro.news.ui.guide.NormalLoginPosition;
import com.wellatro.news.ui.navibar.homebottom.BottomTabType;
import com.wellatro.news.ui.navibar.homebottom.view.BaseBottomTabView;
import com.wellatro.news.ui.navibar.homebottom.view.ChannelBottomTabView;
import com.wellatro.news.ui.navibar.homebottom.view.GroupBottomTabView;
import com.wellatro.news.ui.navibar.homebottom.view.HomeBottomTabViewV3;
import com.wellatro.news.ui.newsmain.NewsActivity;
import com.wellatro.news.util.AppCheckService;
import com.wellatro.news.util.PopupTipsManager;
import com.wellatro.news.util.RefreshControlUtil;
import com.wellatro.news.util.activitylifecycle.activityrecycle.ActivityType;
import com.wellatro.video.VideoManager;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AbTestManager;
import unnamed.ActionLogger;
import unnamed.UserActionReporter;
import unnamed.ActivityCloseHelper;
import unnamed.ActivityResultDispatcher;
import unnamed.ActivityResultHandler;
import unnamed.ActivityTopEvent;
import unnamed.AdActionEvent;
import unnamed.AdDownloadManager;
import unnamed.AdEvent;
import unnamed.AiwanRegistration;
import unnamed.Analytics;
import unnamed.AnalyticsTracker;
import unnamed.ApiHot2HomepageExperiment;
import unnamed.ApiTaskContract;
import unnamed.AppConfig;
import unnamed.AppLifecycleMonitor;
import unnamed.AppShutdown;
import unnamed.AppStateEvent;
import unnamed.AppUpdateManager;
import unnamed.AutoLoginHelper;
import unnamed.BackHandledFragment;
import unnamed.BackHandler;
import unnamed.BackPressedEvent;
import unnamed.BackgroundExecutor;
import unnamed.BackgroundTaskController;
import unnamed.SlideSplashCallback;
import unnamed.BottomBarHost;
import unnamed.ChannelPagerFragment;
import unnamed.BottomTabController;
import unnamed.BottomTabManager;
import unnamed.CacheSizeChecker;
import unnamed.CardExposeReporter;
import unnamed.CardStyleManager;
import unnamed.ChannelManager;
import unnamed.CityDatabase;
import unnamed.CityLocalDataSource;
import unnamed.ClickEventReporter;
import unnamed.DoubleBackPressDetector;
import unnamed.TimeUtils;
import unnamed.CommonBusinessModule;
import unnamed.ConfigManager;
import unnamed.ConfigurationChangedEvent;
import unnamed.CookieRefreshEvent;
import unnamed.DebugConfig;
import unnamed.DeepShareController;
import unnamed.DensityUtil;
import unnamed.DensityUtils;
import unnamed.DeviceInfo;
import unnamed.EmulatorDetector;
import unnamed.ExperimentManager;
import unnamed.FloatWindowEvent;
import unnamed.FloatWindowHost;
import unnamed.FloatWindowManager;
import unnamed.FloatWindowService;
import unnamed.FloatingAdState;
import unnamed.FmTabClickBinder;
import unnamed.GlobalDataCache;
import unnamed.GlobalPrefs;
import unnamed.GroupChannelStore;
import unnamed.GuideFlagSettings;
import unnamed.HomeFragmentAdapter;
import unnamed.HomeUiHelper;
import unnamed.ImageLoadStatistics;
import unnamed.IntentHolder;
import unnamed.KeyValueStore;
import unnamed.KeyboardUtils;
import unnamed.LocationUtils;
import unnamed.LogUtils;
import unnamed.LogWrapper;
import unnamed.LoginChangedEvent;
import unnamed.LoginRequest;
import unnamed.LoginStateEvent;
import unnamed.LoginTipDialog;
import unnamed.LoginTypeSettings;
import unnamed.MessageCountEvent;
import unnamed.MessageHolder;
import unnamed.MessageManager;
import unnamed.MessageUpdatePopup;
import unnamed.MiuiDialogEvent;
import unnamed.MiuiPermissionDialog;
import unnamed.MobileLoginContract;
import unnamed.ModuleDisposer;
import unnamed.NaviChannelFragment;
import unnamed.NewVersionDialogFragment;
import unnamed.NewsIntentBuilder;
import unnamed.NotificationReporter;
import unnamed.NovelGuideHelper;
import unnamed.OneClickLoginManager;
import unnamed.PendingIntentRouter;
import unnamed.PerformanceTracker;
import unnamed.PermissionDenied;
import unnamed.PermissionGranted;
import unnamed.PermissionUtil;
import unnamed.PopupTipsEvent;
import unnamed.ProcessRestarter;
import unnamed.PushChannelManager;
import unnamed.PushGuideDialog;
import unnamed.PushInitializer;
import unnamed.PushTemplateHelper;
import unnamed.ReceiverHelper;
import unnamed.LoginRetryEvent;
import unnamed.ResidentNotificationBarExperiment;
import unnamed.RomUtils;
import unnamed.SettingsHelper;
import unnamed.SettingsManager;
import unnamed.ShareManager;
import unnamed.SkinResources;
import unnamed.SlideSplashView;
import unnamed.SplashAdState;
import unnamed.SplashFragment;
import unnamed.SplashState;
import unnamed.StartupDialogManager;
import unnamed.StatusBarUtil;
import unnamed.StringHelper;
import unnamed.ToastUtil2;
import unnamed.TopActivityTracker;
import unnamed.VisibilityEvent;

/**
 * Acts as the host for the bottom bar, the back-key handler and a ChannelManager listener. The
 * listener is added in onStart and removed in onStop, so channel callbacks arrive only while the
 * activity is started.
 */
@ActivityType(type = ActivityType.ActivityContentType.NAVI_HOME_ACTIVITY)
@NBSInstrumented
public class NavibarHomeActivity extends HipuBaseAppCompatActivity
        implements BottomBarHost, BackHandler, ChannelManager.ChannelListener, ChannelPagerFragment.BottomBarListener {

    /**
     * Tag used for this class's log lines.
     */
    private static final String logTag = NavibarHomeActivity.class.getSimpleName();

    /**
     * Set by every launchToChannel overload. handleLaunchIntent reads it to apply the channel
     * override, the channel-change reset and the edit flag.
     */
    public static final String ACTION_SET_TO_CHANNEL = "com.wellatro.action.SET_TO_CHANNEL";

    /**
     * Set by launchToGroup. handleLaunchIntent uses it to choose between the video tab, refreshing
     * the current tab and selecting home.
     */
    public static final String ACTION_SET_TO_GROUP = "com.wellatro.action.SET_TO_GROUP";
    public static final String ACTION_SCROLL_TO_GROUP = "com.wellatro.action.SCROLL_TO_GROUP";

    /**
     * Set by launchWellaTroHaoGroup. handleLaunchIntent maps it to the FOLLOW bottom tab.
     */
    public static final String ACTION_SET_TO_YIDIANHAO = "com.wellatro.action.SET_TO_YIDIANHAO";

    /**
     * Set by launchToTab, which sends the tab as an enum ordinal in the "tab_name" extra.
     */
    public static final String ACTION_SET_TO_TAB = "com.wellatro.action.SET_TO_TAB";
    /**
     * These two actions are handled only in the delayed runnable at the end of handleLaunchIntent,
     * which passes the whole intent to PendingIntentRouter. No helper in this class sets them.
     */
    public static final String ACTION_PRESET_GEN_ACTION = "com.wellatro.action.PRESET_GEN_ACTION";
    public static final String ACTION_TEMPLATE_ACTION = "com.wellatro.action.TEMPLATE_ACTION";

    /**
     * Extra key read by HipuService to pick a job. This class sends the values 120, 20 and 30.
     */
    public static final String SERVICE_TYPE = "service_type";

    public NBSTraceUnit _nbs_trace;

    /**
     * onBackPressed asks this detector whether the current press quickly follows the previous one.
     * A quick repeat exits the app; otherwise the press only shows the exit prompt.
     */
    private final DoubleBackPressDetector backPressHandler = new DoubleBackPressDetector();

    /**
     * Full-screen-wide container inside the drawer. It is assigned only when splash configs exist,
     * so onBackPressed checks it for null.
     */
    private FrameLayout slideSplashContainer;
    private DrawerLayout slideSplashDrawer;
    /**
     * Guards onDrawerSlide so the splash setup runs once per opening. The slide callback fires
     * many times during one drag. The flag is cleared when the drawer closes, or 300 ms after the
     * offset reaches zero if the view is hidden by then.
     */
    private boolean slideSplashOpening;
    /**
     * Read in onDestroy. While false, the image-cache job may be launched when its refresh
     * interval has passed.
     */
    private boolean imageCacheCleared;
    /**
     * Taken from the "is_channel_changed" extra. When true, handleLaunchIntent resets
     * ChannelManager before applying the new channel override.
     */
    boolean fromChannelChanged;

    /**
     * Set by LoginChangedEvent. showLoginTipDialog clears it when it dismisses a login tip that is
     * already showing.
     */
    private boolean loginTipPending;

    /**
     * Created in onCreate and handed to the fragment adapter. onDestroy clears its state and sets
     * it to null, which is why onActivityResult checks it for null.
     */
    MobileLoginContract.Presenter loginPresenter;
    /**
     * Runs the staged startup runnables and the delayed intent dispatch. onDestroy removes all of
     * its callbacks, so none of them run after the activity is destroyed.
     */
    private final Handler mainHandler = new Handler();
    /**
     * Registered in onCreate and unregistered in onDestroy. The two calls must stay paired.
     */
    private AppReceiver packageReceiver;
    /**
     * Set to true when the push guide dialog is shown. Other code can change it through
     * setPushGuideDialogShowing.
     */
    public boolean isPushGuideDialogShowing;
    /**
     * While true, showPushGuideDialog stays hidden and an existing message tip is not dismissed.
     * onPause resets it to false.
     */
    private boolean messageUpdateTipActive;
    private Runnable deferredStartupTask;
    private View maskView;

    /**
     * Static, so the 1000 ms throttle on cookie-refresh logins holds across every instance of this
     * activity.
     */
    private static long lastLoginRetryTime;

    /**
     * If set, onDestroy unregisters it, ignores any error, and sets it back to null.
     */
    private BroadcastReceiver deviceReceiver;

    /**
     * Set by MiuiDialogEvent and consumed by showMiui9Dialog, so each event shows the dialog at
     * most once.
     */
    private boolean miuiDialogPending;

    /**
     * The controller is built from the adapter in onCreate. Both are used by tab switching, intent
     * handling and onDestroy.
     */
    private BottomTabController bottomTabController;
    private HomeFragmentAdapter homeFragmentAdapter;
    /**
     * Fragment that onBackPressed offers the back key to before the exit logic. It is set by the
     * hosted fragments through setSelectedFragment.
     */
    private Fragment selectedFragment;
    /**
     * Makes reportFullyDrawnOnce report only on the first window-focus gain.
     */
    private boolean reportedFullyDrawn;
    /**
     * Background view shown while the floating ad is up. onResume, AdEvent and initScaleBackground
     * hide it on different delays.
     */
    private View scaleBgView;
    /**
     * Created anew on each drawer opening. onDestroy clears its pending callbacks.
     */
    private SlideSplashView slideSplashView;
    /**
     * The first resume keeps the floating-ad state that initScaleBackground set. Every later
     * resume sets it to not showing, so the scaled background appears only on the first resume.
     */
    private boolean firstResume = true;
    /**
     * After the first AdActionEvent, later ad actions get no delay, even when tagged "bottom_tab".
     */
    private boolean launchDelayUsed;
    /**
     * Holds the permissions last requested with code 4006 until the grant or deny callback clears
     * them in PermissionUtil.
     */
    private String[] pendingPermissions;

    /**
     * Maps player callbacks onto float-window states. Start gives 2, pause, completion and error
     * give 3, and stop gives 0. The same codes are used by updateFloatWindowState and
     * onConfigurationChanged. The listener is registered in the deferred background task and
     * removed in onDestroy.
     */
    private IXmPlayerStatusListener playerStatusListener = new IXmPlayerStatusListener() {
        @Override
        public void onPlayStart() {
            floatWindowHost.setState(2);
        }

        @Override
        public void onPlayPause() {
            floatWindowHost.setState(3);
        }

        @Override
        public void onPlayStop() {
            floatWindowHost.setState(0);
        }

        @Override
        public void onSoundPlayComplete() {
            floatWindowHost.setState(3);
            LogUtils.logWarning(logTag, "onComplete");
        }

        @Override
        public void onSoundPrepared() {
            LogUtils.logWarning(logTag, "onPrepared");
        }

        @Override
        public void onSoundSwitch(PlayableModel lastModel, PlayableModel currentModel) {
            LogUtils.logWarning(logTag, "onSwitch");
        }

        @Override
        public void onBufferingStart() {
        }

        @Override
        public void onBufferingStop() {
        }

        @Override
        public void onBufferProgress(int percent) {
        }

        @Override
        public void onPlayProgress(int currentPosition, int duration) {
        }

        @Override
        public boolean onError(XmPlayerException e) {
            // An error leaves the float window in the same state as a pause.
            floatWindowHost.setState(3);
            return false;
        }
    };

    /**
     * Gives the float-window code this activity as context and as activity, and float_wnd_content
     * as the container its view goes into.
     */
    FloatWindowHost floatWindowHost = new FloatWindowHost() {
        @Override
        public Context getContext() {
            return NavibarHomeActivity.this;
        }

        @Override
        public int getContainerId() {
            return R.id.float_wnd_content;
        }

        @Override
        public Activity getActivity() {
            return NavibarHomeActivity.this;
        }
    };

    @Override
    public void setSelectedFragment(Fragment selectedFragment) {
        this.selectedFragment = selectedFragment;
    }

    @Override
    protected int getStatusBarColor(boolean isUseLightStatusStyle) {
        return SkinResources.getInstance().getThemeStatusColor(isUseLightStatusStyle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The tracing start here is matched by exitMethod at the end of onCreate.
        NBSTraceEngine.startTracing(this.getClass().getName());
        PerformanceTracker.mark("start_NavibarHomeActivity");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.navibar_home);
        AnalyticsTracker.recordLaunch(1);
        // Disables the group/channel store during creation. handleLaunchIntent later writes its
        // overrides into this store.
        GroupChannelStore.getInstance().setEnabled(false);
        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        registerPackageReceiver();

        // The presenter has to exist before attachPresenter below, and the adapter before the
        // controller that wraps it.
        loginPresenter = new LoginPresenter(this, null, NormalLoginPosition.UNKNOW.getPosition());
        homeFragmentAdapter = new HomeFragmentAdapter(getSupportFragmentManager());
        bottomTabController = new BottomTabController(this, homeFragmentAdapter);
        homeFragmentAdapter.attachPresenter(loginPresenter);

        // Must run synchronously here because onResume uses scaleBgView, and the first onResume
        // comes before the posted runnables.
        initScaleBackground();

        // Posting defers the heavier startup work, including the first handleLaunchIntent, until
        // after the current main-thread message.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                initStartupTasks();
            }
        });

        // Permission and deep-link handling run about 3 s after creation, and the update check and
        // auto-login about 5 s after. onDestroy cancels both if they have not run yet.
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                initPostLoginTasks();
            }
        }, 3000);

        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                initDelayedTasks();
            }
        }, 5000);
        PushInitializer.init(getApplicationContext());
        // This work goes to the background executor instead of the main handler.
        scheduleDeferredTasks();
        NBSTraceEngine.exitMethod();
    }

    @Override
    public int getPageEnumId() {
        return 17;
    }

    @Override
    protected boolean isTranslucentBarEnabled() {
        return false;
    }

    @Override
    protected boolean isStatusBarTransparent() {
        return true;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            reportFullyDrawnOnce();
        }
    }

    private void registerPackageReceiver() {
        // Watches for packages being added, replaced or removed. Package broadcasts carry a
        // "package:" data URI, and a filter without the "package" scheme would not match them.
        packageReceiver = new AppReceiver();
        IntentFilter packageFilter = new IntentFilter();
        packageFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        packageFilter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        packageFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        packageFilter.addDataScheme("package");
        registerReceiver(packageReceiver, packageFilter);
    }

    private void reportFullyDrawnOnce() {
        if (reportedFullyDrawn) {
            return;
        }
        reportedFullyDrawn = true;
        // Activity.reportFullyDrawn exists only from API 19, and any failure is logged instead of
        // thrown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                reportFullyDrawn();
            } catch (Exception e) {
                LogUtils.logThrowable(e);
            }
        }
    }

    /**
     * Runs as the first posted message after onCreate. It ends by handling the launch intent with
     * isRecreate true, which notifies the group/channel store and delays preset dispatch by 2000
     * ms.
     */
    private void initStartupTasks() {
        // Registered here; the deferred background task and the LoginChangedEvent handler
        // unregister it.
        AppLifecycleMonitor.getInstance().register(this);
        CardStyleManager.getInstance().refreshNewStyleFlag();
        initSlideSplash();
        DebugConfig.updateSplashConfigs();
        HomeUiHelper.applyExperiment(ExperimentManager.getInstance().getExperiment(ApiHot2HomepageExperiment.class));
        HomeUiHelper.attach(this);
        ChannelManager.getInstance().loadChannels(false);
        // For login types 1 and 2 it logs first_launch2 with the channel key. It then resets the
        // type to 0, so the event fires only once per setting of the type.
        if (LoginTypeSettings.getInstance().getLoginType() == 1
                || LoginTypeSettings.getInstance().getLoginType() == 2) {
            Analytics.trackEvent(NavibarHomeActivity.this, "first_launch2", "navi_" + SettingsManager.getInstance().getChannelKey());
            LogUtils.logWarning(logTag, "navi");
        }
        LoginTypeSettings.getInstance().setLoginType(0);
        loadOperationBanner();
        bindFmTabClick();
        bindNovelTabClick();
        updateFloatWindowState();
        handleLaunchIntent(getIntent(), true);
    }

    private void initScaleBackground() {
        // Marks the floating ad as showing, records the title of channel "-999" on it, and
        // attaches this activity to it.
        scaleBgView = findViewById(R.id.scale_bg);
        FloatingAdState.getInstance().setShowing(true);
        FloatingAdState.getInstance().setChannelId(ChannelManager.getInstance().getChannelTitle("-999"));
        if (FloatingAdState.getInstance().isShowing()) {
            FloatingAdState.getInstance().attachActivity(this);
        } else {
            scaleBgView.setVisibility(View.GONE);
        }
    }

    /**
     * One-shot deep link: the channel-name flag is set before dispatching, so later calls return
     * false. The result is true only when the dispatch reports that it handled the link.
     */
    private boolean handleDeepLinkLaunch() {
        boolean result = false;
        if (GlobalDataCache.getInstance().isDeepLinkEnabled() && !GlobalPrefs.getInstance().isDeepLinkFromChannelName()) {
            GlobalPrefs.getInstance().setDeepLinkFromChannelName(true);
            result = PendingIntentRouter.dispatchStartup((Context) this);
        }
        return result;
    }

    private void updateFloatWindowState() {
        // The checks run in order, so a later match overrides an earlier one. Example: a visible
        // window in float mode with playback stopped first gets 2 and ends at 3.
        if (FloatWindowManager.getInstance().isVisible()) {
            floatWindowHost.setState(2);
        }
        if (FloatWindowManager.getInstance().isInFloatMode() && !FloatWindowManager.getInstance().isPlaying()) {
            floatWindowHost.setState(3);
        }
    }

    private void loadOperationBanner() {
        // Shows the new-version dialog for the version info that MessageManager holds, if the
        // dialog decides it is needed.
        NewVersionDialogFragment fragment = new NewVersionDialogFragment();
        fragment.showIfNeeded(MessageManager.getInstance().getVersionInfo(), this);
    }

    private void bindFmTabClick() {
        // Runs only when the FM tab exists (index other than -1) and its guide still needs
        // showing.
        if (BottomTabManager.getInstance().getFmTabIndex() != -1 && GlobalPrefs.getInstance().isTabFmGuideNeedShow()) {
            View tabView = bottomTabController.getView();
            if (tabView instanceof HomeBottomTabViewV3) {
                HomeBottomTabViewV3 bottomTabViewV3 = (HomeBottomTabViewV3) tabView;
                // Assumes the FM tab is the third child of the tab row. getChildAt returns null
                // for an index out of range, so the instanceof check then skips the binding.
                View fmTab = bottomTabViewV3.getTabParentView().getChildAt(2);
                if (fmTab instanceof ChannelBottomTabView) {
                    new FmTabClickBinder(fmTab).bind(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSActionInstrumentation.onClickEventEnter(v, this);
                            bottomTabController.selectTab(BottomTabType.FM);
                            NBSActionInstrumentation.onClickEventExit();
                        }
                    });
                }
            }
        }
    }

    private void bindNovelTabClick() {
        // Exits early unless the novel guide layer is due.
        if (!GlobalPrefs.getInstance().isShowNovelGuideLayer()) {
            return;
        }
        View tabView = bottomTabController.getView();
        if (tabView instanceof HomeBottomTabViewV3) {
            HomeBottomTabViewV3 bottomTabViewV3 = (HomeBottomTabViewV3) tabView;
            LinearLayout parent = bottomTabViewV3.getTabParentView();
            View novelTab = null;
            // Scans the tab row for the first group-style tab whose type is NOVEL. If none
            // matches, no guide is shown.
            for (int i = 0, count = parent.getChildCount(); i < count; i++) {
                View tab = parent.getChildAt(i);
                if (tab instanceof GroupBottomTabView && ((BaseBottomTabView) tab).info.type == BottomTabType.NOVEL) {
                    novelTab = tab;
                    break;
                }
            }
            if (novelTab != null) {
                NovelGuideHelper.showNovelGuide(novelTab, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        bottomTabController.selectTab(BottomTabType.NOVEL);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }
        }
    }

    /**
     * Permissions are requested with the fallback list only when no default preset channel is
     * stored and the guide flag asks for it.
     */
    private void initPostLoginTasks() {
        if (TextUtils.isEmpty(GlobalPrefs.getInstance().getDefaultChannelPresetId())
                && GuideFlagSettings.getInstance().shouldShowGuide()) {
            requestStartupPermissions(false);
        }
        attachDeepShareHelper();
        // Clears the startup dialog listener before deep links are handled.
        StartupDialogManager.getInstance().setListener((StartupDialogManager.Listener) null);
        // The clipboard deep link is tried only when the startup deep link did not dispatch.
        boolean hasDeepLink = handleDeepLinkLaunch();
        if (!hasDeepLink) {
            handleClipboardDeepLink();
        }
        // Set after the clipboard check, so the clipboard is read at most once.
        // handleClipboardDeepLink returns early once this flag is true.
        GlobalPrefs.getInstance().setDeepLinkFromClipboard(true);
    }

    private void attachDeepShareHelper() {
        DeepShareController.getInstance().attach(this, bottomTabController);
    }

    private void handleClipboardDeepLink() {
        // Skipped when the clipboard was already handled or a share id is pending.
        if (!GlobalPrefs.getInstance().isDeepLinkFromClipboard() && TextUtils.isEmpty(ShareManager.getInstance().getPendingShareId())) {
            CharSequence content = KeyboardUtils.getClipboardText();
            if (content != null && content.length() > 0) {
                String copy = String.valueOf(content);
                if (copy.startsWith("wellatro://deeplink?deep_data=")) {
                    try {
                        Uri content2 = Uri.parse(copy);
                        String deepData = content2.getQueryParameter("deep_data");
                        if (!TextUtils.isEmpty(deepData)) {
                            PendingIntentRouter.dispatchDeepData(this, deepData);
                        }
                    } catch (Exception e) {
                        LogUtils.logThrowable(e);
                    }
                    // Any clipboard text with this prefix is cleared, even when parsing failed, so
                    // the same link is not acted on again.
                    KeyboardUtils.setClipboardText((CharSequence) null);
                }
            }
        }
    }

    /**
     * Runs 5 s after creation. The app update check runs only when MessageManager has a pending
     * update, and auto-login starts afterwards.
     */
    private void initDelayedTasks() {
        ActivityCloseHelper.closeActivities(this);

        if (MessageManager.getInstance().hasPendingUpdate()) {
            checkAppUpdate();
        }

        startLoginRequest();
    }

    private void scheduleDeferredTasks() {
        deferredStartupTask = new Runnable() {
            @Override
            public void run() {
                long syspush = GlobalPrefs.getInstance().getSysPushInitTime();
                // A stored time of zero means none was recorded, so the A/B refresh check is
                // skipped.
                if (syspush != 0) {
                    if (System.currentTimeMillis() - syspush > 300000) {//时间超过300s后才执行。
                        if (TextUtils.isEmpty(PushChannelManager.getInstance().getToken())) {
                            AbTestManager.getInstance().refreshAbTests();
                        }
                    }
                }
                // The resident notification job (type 120) starts only when the top-news setting
                // is on and the experiment's resident value is 1.
                if (GlobalPrefs.getInstance().isTopNewsSettingEnabled()) {
                    int resident = ExperimentManager.getInstance().getExperiment
                            (ResidentNotificationBarExperiment.class).getResident();
                    if (resident == 1) {
                        Intent intent = new Intent(NavibarHomeActivity.this, HipuService.class);
                        intent.putExtra(SERVICE_TYPE, 120);
                        HipuService.launchService(NavibarHomeActivity.this, intent);
                    }
                }
                CityDatabase.refreshDatabase();

                String pn = StringHelper.getPackageNameValue();
                // The device report (action 3036) is sent only when a package name value exists.
                // Each identifier passes through StringHelper.toSafeString before it is added.
                if (!TextUtils.isEmpty(pn)) {
                    ContentValues values = new ContentValues();
                    values.put("pn", pn);
                    new UserActionReporter.ActionBuilder(3036)
                            .addContextValues(values)
                            .setMeta(ActionLogger.toLogMeta(values, "logmeta"))
                            .setEmulator(
                                    EmulatorDetector.isEmulator
                                            (CommonBusinessModule.getInstance().getAppContext()))
                            .setExistXposed(EmulatorDetector.isXposedPresent())
                            .setRoot(EmulatorDetector.isRooted())
                            .setCpuArchitecture(StringHelper.toSafeString(EmulatorDetector.getCpuInfo()))
                            .setMacId(StringHelper.toSafeString(DeviceInfo.getMacAddress()))
                            .setImei(StringHelper.toSafeString(DeviceInfo.getImei()))
                            .setAndroidId(StringHelper.toSafeString(DeviceInfo.getAndroidId()))
                            .setDid(CommonBusinessModule.getInstance().getChannelName())
                            .send();
                }

                // The location fix is passed to the city data source as longitude first, then
                // latitude.
                LocationUtils.locate(new AMapLocationListener() {
                    @Override
                    public void onLocationChanged(AMapLocation aMapLocation) {
                        new CityLocalDataSource().locateCity(aMapLocation.getLongitude(), aMapLocation.getLatitude());
                    }
                });

                // Location binding runs only when its refresh interval has passed.
                if (RefreshControlUtil.needRefresh(RefreshControlUtil.OPERATION.BIND_LOCATION_API, true))
                    ApiTaskContract.bindLocation(false);
                AdDownloadManager.clearPending(null);
                // Registered here on the background path; onDestroy removes it.
                FloatWindowManager.getInstance().addPlayerStatusListener(playerStatusListener);
                // Unregisters the monitor that initStartupTasks registered.
                AppLifecycleMonitor.getInstance().unregister(NavibarHomeActivity.this);
            }
        };
        BackgroundExecutor.post(this, deferredStartupTask);
    }

    @Override
    protected boolean implementTranslucentBarBaseOnBaseActivity() {
        return false;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return false;
    }

    @Override
    protected void onStart() {
        // Instrumentation for the start phase, paired with activityStopped in onStop.
        NBSApplicationStateMonitor
                .getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        ChannelManager.getInstance().addListener(this);
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        // Only the first resume can show the scaled background. Every later resume turns the
        // floating-ad state off.
        if (firstResume) {
            firstResume = false;
        } else {
            FloatingAdState.getInstance().setShowing(false);
        }
        // While the floating ad shows, the background is visible and the status bar hidden. The
        // background is hidden after 2000 ms.
        if (FloatingAdState.getInstance().isShowing()) {
            scaleBgView.setVisibility(View.VISIBLE);
            StatusBarUtil.hide(this);
            StatusBarUtil.setTransparent(this, false);
            BackgroundExecutor.postDelayed(new Runnable() {
                @Override
                public void run() {
                    scaleBgView.setVisibility(View.GONE);
                }
            }, 2000);
        } else {
            scaleBgView.setVisibility(View.GONE);
        }
        PerformanceTracker.start("launch_totaltime");
        DensityUtils.applyFontScale();
        removeMask();
        // If the normal load reports false and the channel-list refresh interval has passed, the
        // load is forced with true.
        if (!ChannelManager.getInstance().loadChannels(false) &&
                RefreshControlUtil.needRefresh(RefreshControlUtil.OPERATION.CHN_LIST_UPDATE,
                        false)) {
            ChannelManager.getInstance().loadChannels(true);
        }

        // Order matters here. The push guide checks loginTipPending and messageUpdateTipActive,
        // which the two calls before it may change.
        showLoginTipDialog();
        showMessageUpdateTip();
        showPushGuideDialog();

        VideoManager.getInstance().attachToActivity(this, getBaseToolbarContainer());

        // Null-checked even though onCreate always assigns the controller before any resume.
        if (bottomTabController != null) bottomTabController.onResume();

        checkPluginInstall();

        // Closes the launch_totaltime span started above, labelled "onresume".
        PerformanceTracker.record("launch_totaltime", new String[]{"onresume"});
    }

    public void setPushGuideDialogShowing(boolean isPushGuideDialogShowing){
        this.isPushGuideDialogShowing = isPushGuideDialogShowing;
    }

    /**
     * Shown only when no login tip is pending, no message tip is active, no dialog with this tag
     * exists, and PushGuideDialog.shouldShow agrees.
     */
    private void showPushGuideDialog() {
        final PushGuideDialog dialog = PushGuideDialog.newInstance();
        if (!loginTipPending && !messageUpdateTipActive
                && dialog != null && getFragmentManager().findFragmentByTag("PushGuideDialog") == null
                && PushGuideDialog.shouldShow()) {
            dialog.show(getFragmentManager(), "PushGuideDialog");
            // The dialog closes itself after 5000 ms. Any exception from dismiss is swallowed, for
            // example when the dialog is already gone.
            BackgroundExecutor.postDelayedWithHost(this, new Runnable() {
                @Override
                public void run() {
                    try {
                        dialog.dismiss();
                    } catch (Exception e) {
                    }
                }
            }, 5000);
            isPushGuideDialogShowing = true;
        }
    }

    private void startLoginRequest() {
        // Called from the 5 s startup batch and again for each LoginRetryEvent.
        new AutoLoginHelper.Request(loginPresenter).start();
    }

    /**
     * Runs on the background executor. On a ROM that RomUtils.isHuawei recognises, with the
     * "huaweiplug" plugin installed but no push token, it unregisters the push channel. Errors are
     * logged.
     */
    private void checkPluginInstall() {
        BackgroundExecutor.post(this, new Runnable() {
            @Override
            public void run() {
                try {
                    if (RomUtils.isHuawei() && RePlugin.isPluginInstalled("huaweiplug")
                            && TextUtils.isEmpty(PushChannelManager.getInstance().getToken())) {
                        PushChannelManager.getInstance().unregister();
                    }
                } catch (Exception e) {
                    LogUtils.logThrowable(e);
                }
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Landscape hides the float window (state 0). Portrait sets 2 when it is visible and then
        // 3 in float mode, the later check winning.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            HomeUiHelper.onLandscape();
            floatWindowHost.setState(0);
        } else {
            HomeUiHelper.onPortrait();
            if (FloatWindowManager.getInstance().isVisible()) {
                floatWindowHost.setState(2);
            }

            if (FloatWindowManager.getInstance().isInFloatMode()) {
                floatWindowHost.setState(3);
            }
        }
        // Density is recalculated for the new configuration before subscribers are told through
        // ConfigurationChangedEvent.
        DensityUtil.setup(getApplication());
        DensityUtil.onConfigChanged(newConfig);

        EventBus.getDefault().post(new ConfigurationChangedEvent());
    }

    private void initSlideSplash() {
        slideSplashDrawer = (DrawerLayout) findViewById(R.id.slide_splash_container);
        // Without splash configs the left drawer is locked closed and none of the listeners below
        // are attached.
        if (!hasSlideSplashConfigs()) {
            slideSplashDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.LEFT);
        } else {
            slideSplashContainer = (FrameLayout) slideSplashDrawer.findViewById(R.id.fragment_container1);
            Point displaySize = new Point();
            getWindow().getWindowManager().getDefaultDisplay().getSize(displaySize);
            DrawerLayout.LayoutParams lp = (DrawerLayout.LayoutParams) slideSplashContainer.getLayoutParams();
            // The drawer content is widened to the full display width so the splash covers the
            // whole screen.
            lp.width = displaySize.x;
            slideSplashContainer.setLayoutParams(lp);
            // One map is shared by all drawer events. Each track call overwrites slide_status
            // before sending.
            final HashMap<String, String> event = new HashMap<>();
            slideSplashDrawer.addDrawerListener(new DrawerLayout.DrawerListener() {
                @Override
                public void onDrawerSlide(final View view, float v) {
                    // Runs once per opening: notifies the channel fragment, hides the status bar,
                    // pauses video, shows a new SlideSplashView and posts VisibilityEvent(true).
                    if (view.isShown() && !slideSplashOpening) {
                        slideSplashOpening = true;
                        Fragment topFragment = homeFragmentAdapter.getCurrentFragment();
                        if (topFragment instanceof NaviChannelFragment) {
                            ((ChannelPagerFragment) topFragment).onSlideOpen();
                        }
                        StatusBarUtil.hide(NavibarHomeActivity.this);
                        VideoManager.getInstance().pausePlayback();
                        slideSplashView = new SlideSplashView(NavibarHomeActivity.this);
                        slideSplashView.setCallback(new SlideSplashCallback.OnFinish() {
                            @Override
                            public void onFinish() {
                                // When the splash finishes, it closes as skippable.
                                closeSlideSplash(true);
                            }
                        });
                        slideSplashView.setMode(3);
                        slideSplashView.show();
                        EventBus.getDefault().post(new VisibilityEvent(true));
                        event.put("slide_status", "slide_start");
                        Analytics.trackEventWithParams(NavibarHomeActivity.this, "slideSplashOpen", event);
                    }
                    // An offset of 0 means the drawer is fully closed. The splash fragment is
                    // removed as not skippable, the status bar returns, and the open flag is
                    // cleared after 300 ms only if the view is still hidden.
                    if (v == 0) {
                        dismissSlideSplash(false);
                        StatusBarUtil.show(NavibarHomeActivity.this);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!view.isShown())
                                    slideSplashOpening = false;
                            }
                        }, 300);
                    }
                }

                @Override
                public void onDrawerOpened(View view) {
                    event.put("slide_status", "slide_opened");
                    Analytics.trackEventWithParams(NavibarHomeActivity.this, "slideSplashOpen", event);
                    StatusBarUtil.setTransparent(NavibarHomeActivity.this, false);
                }

                @Override
                public void onDrawerClosed(View view) {
                    slideSplashOpening = false;
                }

                @Override
                public void onDrawerStateChanged(int i) {
                    // Idle unlocks the drawer. Any other state while the splash is unavailable
                    // locks it closed. Example: a drag that starts while the home fragment is off
                    // position 0 gets state DRAGGING, fails the check, and the drawer locks.
                    if (i == DrawerLayout.STATE_IDLE) {
                        slideSplashDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, Gravity.LEFT);
                    } else if (!isSlideSplashAvailable()) {
                        slideSplashDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.LEFT);
                    }
                }
            });
            findViewById(R.id.slide_splash_back).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    closeSlideSplash(false);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            ((ImageView) findViewById(R.id.logoImage)).setImageResource(R.drawable.ad_splash_logo);
        }
    }

    private boolean isSlideSplashAvailable() {
        // Available only in non-debug builds, for business channel "g181", on the channel
        // fragment's first position while it is not loading, and with a picked config. Any other
        // current fragment gives false.
        SplashScreenConfig config = DebugConfig.pickConfig(DebugConfig.loadConfigs());
        final Fragment topFragment = homeFragmentAdapter.getCurrentFragment();
        if (topFragment instanceof NaviChannelFragment) {
            NaviChannelFragment channelFragment = (NaviChannelFragment) topFragment;
            return !AppConfig.isDebug && "g181".equals(CommonBusinessModule.getInstance().channelId)
                    && channelFragment.getCurrentPosition() == 0
                    && !channelFragment.isPageLoading()
                    && config != null;
        } else {
            return false;
        }
    }

    private boolean hasSlideSplashConfigs() {
        // A null or empty config array counts as no configs.
        SplashScreenConfig configs[] = DebugConfig.loadConfigs();
        return configs != null && configs.length > 0;
    }

    /**
     * Called from the back key, from onStop and from the splash's finish callback. It removes the
     * fragment, then closes the drawer without animation if it is still visible.
     */
    public void closeSlideSplash(boolean skippable) {
        dismissSlideSplash(skippable);
        if (slideSplashDrawer != null && slideSplashDrawer.isDrawerVisible(Gravity.LEFT)) {
            slideSplashDrawer.closeDrawer(Gravity.LEFT, false);
        }
    }

    private void dismissSlideSplash(boolean skippable) {
        // The "slide" fragment is cast to SplashFragment. commitNowAllowingStateLoss lets the
        // removal run from onStop after the state has been saved.
        Fragment splashFragment = getSupportFragmentManager().findFragmentByTag("slide");
        if (splashFragment != null) {
            SplashFragment fragment = (SplashFragment) splashFragment;
            fragment.setSkippable(skippable);
            getSupportFragmentManager().beginTransaction().remove(fragment).commitNowAllowingStateLoss();
        }
    }

    public static void launchToChannel(Activity caller, String channelId, boolean fromChanged) {
        // Plain channel launch: no refresh, no edit flag, no scroll animation.
        launchToChannel(caller, channelId, fromChanged, false, false, false);
    }

    public static void launchToChannelRefreshNow(Activity caller, String channelId, boolean fromChanged) {
        // Same as the plain launch, but refreshNow is true; it travels in the "from_push" extra.
        launchToChannel(caller, channelId, fromChanged, true, false, false);
    }

    public static void launchToChannel(Activity caller, String channelId, boolean fromChanged, boolean refreshNow,
                                       boolean channelflag, boolean needScroll) {
        // Does nothing for a null or finishing caller.
        if (caller == null || caller.isFinishing()) return;
        if (channelId == null) {
            // A null channel falls back to the home id resolved by the group/channel store.
            channelId = GroupChannelStore.getInstance().resolveHomeFromId(false);
        }
        Intent intent;
        String groupId = null;
        String groupFromId = null;
        Group group = ChannelManager.getInstance().getGroup(channelId);
        if (group != null) {
            groupId = group.id;
            groupFromId = group.fromId;
        }
        // When the channel has no group, or the group id is empty, the app id and business channel
        // id stand in as group id and source id.
        if (TextUtils.isEmpty(groupId)) {
            groupId = CommonBusinessModule.getInstance().appId;
            groupFromId = CommonBusinessModule.getInstance().channelId;
        }
        // Preset groups open this activity with the change, refresh, edit and internal-launch
        // extras. Other groups open AppPreviewActivity, which gets only group_from_id in addition
        // to the fields below.
        if (GlobalDataCache.getInstance().getUserData().isPresetGroup(groupId, groupFromId)) {
            intent = new Intent(caller, NavibarHomeActivity.class);
            intent.putExtra("is_channel_changed", fromChanged);
            intent.putExtra("from_push", refreshNow);
            intent.putExtra("channel_edit_need_flag", channelflag);
            intent.putExtra("internal_launch", true);
        } else {
            intent = new Intent(caller, AppPreviewActivity.class);
            intent.putExtra("group_from_id", groupFromId);
        }
        // Both targets get the same action and the group and channel ids.
        intent.setAction(ACTION_SET_TO_CHANNEL);
        intent.putExtra("group_id", groupId);
        intent.putExtra("channelid", channelId);
        caller.startActivity(intent);
        // needScroll plays the slide-out-right exit; otherwise transitions are suppressed.
        if (needScroll) {
            caller.overridePendingTransition(R.anim.stay, R.anim.slide_out_right);
        } else {
            caller.overridePendingTransition(0, 0);
        }
    }

    public static void launchToChannel(Activity caller, String channelId, boolean fromChanged, boolean channelEditNeedFlag) {

        launchToChannel(caller, channelId, fromChanged, false, channelEditNeedFlag, false);
    }

    public static void launchHomeTab(Activity caller) {
        // Home: group "g181" with channel "-999". refresh is true and fromPush false, through the
        // four-argument overload.
        launchToGroup(caller, "g181", "-999", false);
    }

    public static void launchHomeTabFromPush(Activity caller) {
        // Same target as launchHomeTab, but refresh is false and fromPush true, so
        // handleLaunchIntent calls selectHome(false).
        launchToGroup(caller, "g181", "-999", false, false, true);
    }

    public static void launchVideoTab(Activity caller) {
        launchGroupByIdOrDefault(caller, "g184");
    }

    private static void launchGroupByIdOrDefault(Activity caller, String groupId) {
        // Uses the group's first channel. A missing group, or one with no channels, passes a null
        // channel.
        final Group group = GlobalDataCache.getInstance().getUserData().getGroupById(groupId);
        String channelId = group != null && !group.channels.isEmpty() ? group.channels.get(0).id : null;
        launchToGroup(caller, groupId, channelId, false);
    }

    public static void launchToGroup(Activity caller, String groupId, String channelId, boolean checkLoginState) {
        // Defaults: refresh true, fromPush false.
        launchToGroup(caller, groupId, channelId, checkLoginState, true, false);
    }

    public static void launchToGroup(Activity caller, String groupId, String channelId, boolean checkLoginState, boolean refresh, boolean fromPush) {
        if (caller == null || caller.isFinishing()) return;
        // An empty group id falls back to "g181".
        if (TextUtils.isEmpty(groupId)) {
            groupId = "g181";
        }
        Intent intent = new Intent(caller, NavibarHomeActivity.class);
        intent.setAction(ACTION_SET_TO_GROUP);
        intent.putExtra("group_id", groupId);
        intent.putExtra("channelid", channelId);
        intent.putExtra("refresh", refresh);
        intent.putExtra("from_push", fromPush);
        caller.startActivity(intent);
        caller.overridePendingTransition(0, 0);
    }

    public static void launchWellaTroHaoGroup(Activity caller) {
        // Sets the refresh extra for the follow-tab fragment.
        Intent intent = new Intent(caller, NavibarHomeActivity.class);
        intent.setAction(ACTION_SET_TO_YIDIANHAO);
        intent.putExtra("need_refresh_wellaTroHao_fragment", true);
        caller.startActivity(intent);
        caller.overridePendingTransition(0, 0);
    }

    public static void launchToTab(Activity caller, BottomTabType index) {
        Intent intent = new Intent(caller, NavibarHomeActivity.class);
        intent.setAction(ACTION_SET_TO_TAB);
        // Sent as an ordinal that handleLaunchIntent turns back with BottomTabType.values(), so
        // the enum order must be the same on both sides.
        intent.putExtra("tab_name", index.ordinal());
        caller.startActivity(intent);
        caller.overridePendingTransition(0, 0);
    }

    public void switchToBottomTabWith(BottomTabType tab) {
        bottomTabController.selectTab(tab);
    }

    private void showLoginTipDialog() {
        // A new tip is shown when create returns one and none is attached. Otherwise, with a
        // pending login change and an existing tip, the existing tip is dismissed and the pending
        // flag cleared.
        LoginTipDialog loginTipDialog = LoginTipDialog.create(true);
        if (loginTipDialog != null && getFragmentManager().findFragmentByTag("LoginTipDialog") == null) {
            loginTipDialog.show(getFragmentManager(), "LoginTipDialog");
        } else if (loginTipPending && getFragmentManager().findFragmentByTag("LoginTipDialog") != null) {
            loginTipPending = false;
            ((LoginTipDialog) getFragmentManager().findFragmentByTag("LoginTipDialog")).dismiss();
        }
    }

    public void setMessageUpdateTipsActive(boolean active) {
        messageUpdateTipActive = active;
    }

    private void showMessageUpdateTip() {
        final MessageUpdatePopup dialog = MessageUpdatePopup.create();
        // A new tip is shown only if MessageManager has not marked it shown. It is then flagged
        // active and marked, so it appears once.
        if (dialog != null && !MessageManager.getInstance().isTipShown()
                && getFragmentManager().findFragmentByTag("MessageUpdateTipDialog") == null) {
            dialog.show(getFragmentManager(), "MessageUpdateTipDialog");
            messageUpdateTipActive = true;
            MessageManager.getInstance().markTipShown();
        } else if (getFragmentManager().findFragmentByTag("MessageUpdateTipDialog") != null
                && !messageUpdateTipActive) {
            ((MessageUpdatePopup) getFragmentManager().findFragmentByTag("MessageUpdateTipDialog")).dismiss();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        messageUpdateTipActive = false;
        showMessageUpdateTip();
    }

    @Override
    protected void onNewIntent(Intent intent) {

        LogUtils.logWarning("AdvertisementLog", "onNewIntent");
        super.onNewIntent(intent);
        // setIntent makes getIntent return the latest intent. With isRecreate false, the
        // group/channel store is not notified and the delayed dispatch runs with no delay.
        setIntent(intent);
        handleLaunchIntent(intent, false);
    }

    private void handleLaunchIntent(final Intent intent, boolean isRecreate) {
        final String action;
        // A null intent or empty action returns before anything runs, including the delayed
        // dispatch at the end.
        if (intent == null)
            return;
        action = intent.getAction();
        if (TextUtils.isEmpty(action)) {
            return;
        }
        if (action.equals(ACTION_SET_TO_CHANNEL)) {
            String channelId = intent.getStringExtra("channelid");
            String groupFromId = intent.getStringExtra("group_from_id");
            fromChannelChanged = intent.getBooleanExtra("is_channel_changed", false);
            // Passed to the home channel fragment, if that is the current first fragment.
            boolean shouldGoToStart = intent.getBooleanExtra("tab_go_to_start", false);//是否回到频道经典页start位置
            Fragment firstFragment = homeFragmentAdapter.getFragment(BottomTabType.HOME_PAGE);
            if (firstFragment instanceof NaviChannelFragment) {
                ((ChannelPagerFragment) firstFragment).shouldGoToStart = shouldGoToStart;
            }
            boolean needFlag = intent.getBooleanExtra("channel_edit_need_flag", false);
            SettingsHelper.setChannelEditNeedFlag(needFlag);
            if (fromChannelChanged) {
                ChannelManager.getInstance().reset();
            }
            // launchToChannel puts group_from_id only on intents for AppPreviewActivity, so its
            // intents to this activity fall back to the business channel id here.
            if (TextUtils.isEmpty(groupFromId)) {
                groupFromId = CommonBusinessModule.getInstance().channelId;
            }
            GroupChannelStore.getInstance().setOverrideFromId(groupFromId, channelId);
            // Only the first-launch pass notifies the store of the change.
            if (isRecreate) {
                GroupChannelStore.getInstance().notifyChange(groupFromId);
            }
        } else if (action.equals(ACTION_SET_TO_GROUP)) {
            String groupId = intent.getStringExtra("group_id");
            String channelId = intent.getStringExtra("channelid");
            GroupChannelStore.getInstance().setOverrideFromId(groupId, channelId);
            if (isRecreate) {
                GroupChannelStore.getInstance().notifyChange(groupId);
            }
            Group group = GlobalDataCache.getInstance().getUserData().getGroupById(groupId);
            // Group "g184", or a group whose source is "g184", selects the video tab. "g245" only
            // refreshes the current tab, with refresh defaulting to true. Anything else selects
            // home and refreshes unless the intent came from a push.
            if (TextUtils.equals(groupId, "g184")
                    || group != null && TextUtils.equals(group.fromId, "g184")) {
                bottomTabController.selectVideoTab();
            } else if (TextUtils.equals(groupId, "g245") || (group != null && TextUtils.equals(group.fromId, "g245"))) {
                boolean refresh = intent.getBooleanExtra("refresh", true);
                bottomTabController.refreshCurrent(refresh);
            } else {
                boolean fromPush = intent.getBooleanExtra("from_push", false);

                bottomTabController.selectHome(!fromPush);
            }

        } else if (action.equals(ACTION_SET_TO_YIDIANHAO)) {
            switchToBottomTabWith(BottomTabType.FOLLOW);
        } else if (action.equals(ACTION_SET_TO_TAB)) {
            int index = intent.getIntExtra("tab_name", BottomTabType.HOME_PAGE.ordinal());
            // The default is the HOME_PAGE ordinal.
            switchToBottomTabWith(BottomTabType.values()[index]);
        } else if (action.equalsIgnoreCase("wellatro.shortcut.action_hot")) {
            // The hot shortcut opens the theme tab when one exists, and otherwise the REBOOT tab.
            switchToBottomTabWith(BottomTabManager.getInstance().hasThemeTab()
                    ? BottomTabType.THEME : BottomTabType.REBOOT);
            Analytics.trackEvent(null, "shortcutClick", "thirdTab");
        } else if (action.equalsIgnoreCase("wellatro.shortcut.action_hot_v")) {
            // The short-video shortcut re-enters this activity through ACTION_SET_TO_GROUP, with
            // refresh and fromPush both false.
            launchToGroup(this, Group.FROMID_SHORTVIDEO, Group.FROMID_SHORTVIDEO, false, false, false);
            Analytics.trackEvent(null, "shortcutClick", "shortVideo");
        } else if (action.equalsIgnoreCase("wellatro.shortcut.action_today")) {
            // Switches to home first, then relaunches to channel "-998" through the channel path.
            switchToBottomTabWith(BottomTabType.HOME_PAGE);
            launchToChannel(this, "-998", false);
            Analytics.trackEvent(null, "shortcutClick", "hotChannel");
        } else if (action.equalsIgnoreCase("from_notification_recommend")) {
            // The report is sent only when the boolean extra is true, not merely because the
            // action matches.
            boolean isFromNotificationRecommend =
                    intent.getBooleanExtra("from_notification_recommend", false);
            if (isFromNotificationRecommend) {
                LogUtils.logWarning(logTag, "reportNotificationRecommendEvent:more_news");
                NotificationReporter.report("more_news");
            }
        }

        // The preset, template and push-card actions are dispatched later: 2000 ms on the
        // first-launch pass, right away for new intents. action is final so the runnable can read
        // it.
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (action.equalsIgnoreCase(ACTION_PRESET_GEN_ACTION)
                        || action.equalsIgnoreCase(ACTION_TEMPLATE_ACTION)) {
                    PendingIntentRouter.dispatch(NavibarHomeActivity.this, intent);
                } else if (action.equalsIgnoreCase("push_common_card_action_key")) {
                    PushTemplateHelper.launch(NavibarHomeActivity.this, intent);
                }
            }
        }, isRecreate ? 2000 : 0);
    }

    private void openAdvertisement(AdvertisementCard advertisement, String from, String type) {

        // An empty source or type drops the ad action without dispatching.
        if (TextUtils.isEmpty(from)) {
            return;
        }
        if (TextUtils.isEmpty(type)) {
            return;
        }
        PendingIntentRouter.dispatchAd(this, advertisement, from, type);
    }

    @Override
    public void onBackPressed() {
        // Priority: close the open slide splash, leave full-screen video, let the floating ad
        // handle the key, then let the selected fragment consume it. Only when all of these
        // decline does the exit logic run.
        if (slideSplashDrawer != null && slideSplashContainer != null
                && slideSplashDrawer.isDrawerVisible(slideSplashContainer)) {
            closeSlideSplash(false);
        } else if (VideoManager.getInstance().isFullScreen()
                ) {
            VideoManager.getInstance().exitFullScreen();
        } else if (FloatingAdState.getInstance().hasBackHandler()) {
            FloatingAdState.getInstance().handleBackPress(FloatingAdState.BACK_PRESS_REASON);
        } else if (!(selectedFragment instanceof BackHandledFragment) ||
                !((BackHandledFragment) selectedFragment).onBackPressed()) {
            // First press: notify the adapter, show the exit toast, clear the encoded address, and
            // report action 801 "back_key". A quick second press runs the shutdown sequence and
            // lets the activity finish.
            if (!backPressHandler.isRapidRepeat()) {
                homeFragmentAdapter.onBackExit();
                ToastUtil2.showToast(R.string.exit_confirm, false);

                LocationUtils.setEncodedAddress("");
                new UserActionReporter.ActionBuilder(801)
                        .setActionId("back_key")
                        .send();
            } else {
                // close the activity
                GroupChannelStore.getInstance().resetAll();
                AppShutdown.shutdown();
                Analytics.trackEvent(this, "stopApp", "backKey");
                ActivityCloseHelper.closeActivities(this);
                EventBus.getDefault().post(new AppStateEvent(false));
                BackgroundTaskController.getInstance().setActive(false);
                notifyAppExit();
                super.onBackPressed();
            }
        }
    }

    public boolean switchTabToHome(boolean refreshNow) {
        // Returns the controller's result for selecting the home tab.
        return bottomTabController.selectHome(refreshNow);
    }

    private void notifyAppExit() {
        EventBus.getDefault().post(new BackPressedEvent());
    }

    @Override
    public void onDestroy() {
        // Releases in a fixed order: floating ad state, receivers, push, presenter, video, the
        // EventBus subscription and handler callbacks, then the tab controller.
        super.onDestroy();
        FloatingAdState.clearAll();

        // Image load counts are reported only when an account exists.
        if (GlobalDataCache.getInstance().getAccount() != null)
            ImageLoadStatistics.reportCounts();
        if (ConfigManager.getInstance().getConfig(FloatWindowService.class).isEnabled())
            CacheSizeChecker.checkCacheSize();

        unregisterReceiver(packageReceiver);
        PushInitializer.release();
        if (loginPresenter != null) {
            loginPresenter.clearLoginState();
            loginPresenter = null;
        }
        VideoManager.getInstance().setActive(false);
        VideoManager.getInstance().stopPlayback();
        VideoManager.getInstance().releasePlayer();
        EventBus.getDefault().unregister(this);
        // Cancels the pending 3 s and 5 s startup batches and any delayed intent dispatch.
        mainHandler.removeCallbacksAndMessages(null);
        if (slideSplashView != null) {
            slideSplashView.removeCallbacksAndMessages(null);
        }
        bottomTabController.destroy();
        // Launches the image-cache job (type 20) when it has not been cleared and its interval has
        // passed.
        if (!imageCacheCleared && RefreshControlUtil.needRefresh(RefreshControlUtil.OPERATION.CLEAR_IMAGE_CACHE, false)) {
            Intent intent = new Intent(this, HipuService.class);
            intent.putExtra(SERVICE_TYPE, 20);
            HipuService.launchService(this, intent);
        }
        // When the splash ad state is idle, it launches job 30 and releases that state.
        if (SplashAdState.getInstance().isIdle()) {
            Intent intent = new Intent(this, HipuService.class);
            intent.putExtra(SERVICE_TYPE, 30);
            HipuService.launchService(this, intent);
            SplashAdState.getInstance().release();
        }
        BackgroundTaskController.getInstance().setStopped(false);
        if (deviceReceiver != null) {
            try {
                ReceiverHelper.unregister(this, deviceReceiver);
            } catch (Exception e) {
                // ignored
            }
            deviceReceiver = null;
        }
        HipuApplication.getInstance().handlePendingOperations();
        // A value of -1 clears the pending splash timestamp.
        SplashState.getInstance().pendingTimestamp = -1;
        CardExposeReporter.getInstance().clear();
        VideoManager.getInstance().detachActivity(this);
        HomeUiHelper.release();
        FloatWindowManager.getInstance().removePlayerStatusListener(playerStatusListener);
        ModuleDisposer.getInstance().dispose();
    }

    public void removeMask() {
        // Removes the mask view from the decor view and forgets it, so repeated calls do nothing.
        if (maskView != null) {
            ViewManager vm = (ViewManager) getWindow().getDecorView();
            vm.removeView(maskView);
            maskView = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result goes to the login presenter, then the general dispatcher, then the reader
        // SDK, in that order.
        super.onActivityResult(requestCode, resultCode, data);
        if (loginPresenter != null)
            loginPresenter.onActivityResult(requestCode, resultCode, data);
        ActivityResultDispatcher.dispatch(this, requestCode, resultCode, data);
        IreaderApi.onActivityResult(requestCode, resultCode, data);
    }

    private void checkAppUpdate() {
        // First launch (default true) or a due interval runs a full check and clears the flag.
        // Otherwise a download-ready flag starts the download, or else an install-ready flag
        // starts the install. Example: on a later launch with no due check and the download flag
        // set, only downloadPackage runs.
        boolean isFirstLaunch = KeyValueStore.getBoolean("firstLaunch", Boolean.valueOf(true));
        if (RefreshControlUtil.needRefresh(RefreshControlUtil.OPERATION.CHECK_UPDATE, false) || isFirstLaunch) {
            KeyValueStore.setBoolean("firstLaunch", false);
            AppUpdateManager manager = new AppUpdateManager(this, null, false, false);
            manager.check();
        } else if (KeyValueStore.getBoolean("client_update_pkg_download_available", Boolean.valueOf(false))) {
            AppUpdateManager manager = new AppUpdateManager(this, null, false, false);
            manager.downloadPackage();
        } else if (KeyValueStore.getBoolean("client_update_pkg_install_available", Boolean.valueOf(false))) {
            AppUpdateManager manager = new AppUpdateManager(this, null, false, false);
            manager.installPackage();
        }
    }

    @Override
    public void showBottomBar(final boolean enable) {

    }

    @Override
    public View getBottomBarAsView() {
        return bottomTabController.getView();
    }

    @Override
    public void onGroupListChanged() {
        LogWrapper.logVerbose(logTag, "GroupListChange");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IBaseEvent event) {
        if (event instanceof LoginChangedEvent) {
            // The tip is marked pending even when the activity is inactive, so the next onResume
            // can act on it.
            loginTipPending = true;
            if (isActive) {
                showLoginTipDialog();
            }
            AppLifecycleMonitor.getInstance().unregister(this);
        }

        if (event instanceof FloatWindowEvent) {
            if (floatWindowHost != null) {
                floatWindowHost.refresh();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AdEvent event) {
        // Any status other than shown or closed hides the scaled background after 1000 ms. Shown
        // or closed brings back the status bar and hides it at once.
        if (event.status != AdEvent.STATUS_SHOWN && event.status != AdEvent.STATUS_CLOSED) {
            BackgroundExecutor.postDelayed(new Runnable() {
                @Override
                public void run() {
                    scaleBgView.setVisibility(View.GONE);
                }
            }, 1000);
        } else {
            StatusBarUtil.show(this);
            scaleBgView.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginStateEvent event) {
        // The event's card is stored before login, so the registration path can read it later.
        AiwanRegistration.adCard = event.card;
        final HipuAccount account = GlobalDataCache.getInstance().getAccount();
        // Account type 0 first runs the one-click login flow. On a result it opens the game list
        // with the new account's token. Other account types go straight there.
        if (account.accountType == 0) {
            final LoginRequest request = new LoginRequest.Builder(this, NormalLoginPosition.UNKNOW)
                    .setCallback(new ActivityResultHandler() {
                        @Override
                        public void onResult(Intent data) {
                            openGameListOrRegister(GlobalDataCache.getInstance().getAccount().utk);
                        }

                        @Override
                        public void onDismiss() {
                        }
                    }).build();
            OneClickLoginManager.getInstance().startLoginFlow(request);
        } else {
            openGameListOrRegister(account.utk);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(final AdActionEvent event) {
        // Removing the sticky event keeps it from being delivered again.
        EventBus.getDefault().removeStickyEvent(event);
        int delay = 0;
        // Only the first ad action with tag "bottom_tab" waits 2000 ms. Every later one, whatever
        // its tag, runs without delay.
        if (!launchDelayUsed && TextUtils.equals("bottom_tab", event.tag)) {
            delay = 2000;
        }
        launchDelayUsed = true;
        BackgroundExecutor.postDelayedWithHost(this, new Runnable() {
            @Override
            public void run() {
                openAdvertisement(event.payload, event.tag, event.key);
            }
        }, delay);
    }


    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(PopupTipsEvent event) {
        // The popup tip is shown only when it is non-null and PopupTipsManager allows tips.
        if (event.tip != null && PopupTipsManager.getInstance().canShowTips()) {
            AdDownloadManager.showPopupTip(this, event.tip);
        }
    }

    private void openGameListOrRegister(String utk) {

        // When registration is needed, it requests READ_PHONE_STATE with code 4007. That code's
        // grant callback performs the registration.
        if (!AiwanRegistration.needsRegistration(utk)) {
            AiwanRegistration.openGameList(this, utk);
        } else {
            checkPermission(4007, "android.permission.READ_PHONE_STATE");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(MiuiDialogEvent event) {
        // Stays pending while the activity is inactive, and is shown right away only when it is
        // active.
        miuiDialogPending = true;
        EventBus.getDefault().removeStickyEvent(event);
        if (isActive) {
            showMiui9Dialog();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginRetryEvent event) {
        startLoginRequest();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageCountEvent event) {
        showMessageUpdateTip();
    }

    private void showMiui9Dialog() {
        if (miuiDialogPending) {
            miuiDialogPending = false;
            MiuiPermissionDialog miuiPermissionDialog = MiuiPermissionDialog.create(true);
            // Skips the dialog when create returns null or one with this tag is already attached.
            if (getFragmentManager() != null && miuiPermissionDialog != null &&
                    getFragmentManager().findFragmentByTag("MIUI9Dialog") == null) {
                miuiPermissionDialog.show(getFragmentManager(), "MIUI9Dialog");
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVisitGroupEvent(MessageHolder event) {
        // Brings this activity forward, then opens the group named by the message. An unknown
        // group id only brings the activity forward.
        if (!TextUtils.isEmpty(event.message)) {
            Intent intent = new Intent(this, getClass());
            startActivity(intent);
            Group group = GlobalDataCache.getInstance().getUserData().getGroupById(event.message);
            if (group != null) {
                bottomTabController.openGroup(group);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(ShareManager.DeepShareEvent event) {
        LogWrapper.logVerbose(logTag, "DeepShareEvent");
        // Handled only for an empty business channel id or "g181"; any other channel returns after
        // removing the sticky event.
        EventBus.getDefault().removeStickyEvent(event);
        String channelId = CommonBusinessModule.getInstance().channelId;
        if (!(TextUtils.isEmpty(channelId) || TextUtils.equals(channelId, "g181"))) {
            return;
        }
        ShareManager shareManager = ShareManager.getInstance();
        boolean result;
        // With the deep-share setting on, the result counts as success without calling
        // ShareManager. Otherwise the event's channel id picks which share handler runs. The
        // setting is turned off afterwards either way.
        if (SettingsHelper.isDeepShareEnabled()) {
            result = true;
        } else if (event.channelId != null) {
            result = shareManager.handleDeepShareWithChannel(this, event.channelId, event.docId);
        } else {
            result = shareManager.handleDeepShare(this, event.docId);
        }
        SettingsHelper.setDeepShareEnabled(false);
        if (result) {
            DeepShareController.getInstance().dispatchPending();
        }
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.onPostCreateEvent(this.getClass().getName());
        super.onPostCreate(savedInstanceState);
        // The app-list job is launched at most once per refresh interval, because it is marked
        // refreshed right after launch.
        if (RefreshControlUtil.needRefresh(RefreshControlUtil.OPERATION.SEND_APP_LIST, true)) {
            Intent intent = new Intent(this, AppCheckService.class);
            AppCheckService.launchService(this, intent);
            RefreshControlUtil.markRefreshed(RefreshControlUtil.OPERATION.SEND_APP_LIST);
        }
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor
                .getInstance().activityStopped(this.getClass().getName());
        super.onStop();
        ChannelManager.getInstance().removeListener(this);
        // Closes the slide splash on stop, then saves all cached data and flushes the database on
        // the background executor.
        closeSlideSplash(false);
        BackgroundExecutor.post(this, new Runnable() {
            @Override
            public void run() {
                GlobalDataCache.getInstance().saveAllData(false);
                HipuDBUtil.flush();
            }
        });
    }

    private void requestStartupPermissions(boolean reported) {
        // true picks the startup list and false the fallback list. The request goes out with code
        // 4006 only when the list has at least one entry.
        if (reported) {
            pendingPermissions = PermissionUtil.getStartupPermissions();
        } else {
            pendingPermissions = PermissionUtil.getFallbackPermissions();
        }
        if (pendingPermissions != null && pendingPermissions.length >= 1) {
            checkPermission(4006, pendingPermissions);
            AnalyticsTracker.recordPermissions(pendingPermissions);
            PermissionUtil.markRequested(pendingPermissions);
        }
    }

    @PermissionGranted(requestCode = 4007)
    public void onRequestPhoneStateSuccess() {
        // Checks the permission again before registering, because this callback runs for code
        // 4007.
        if (PermissionUtil.hasPermission("android.permission.READ_PHONE_STATE")) {
            AiwanRegistration.register(this);
        }
    }

    @PermissionGranted(requestCode = 4006)
    public void onRequestPhoneSuccess() {
        // Each permission is checked on its own, so a partial grant still runs the parts allowed.
        // Either way, pending permissions are cleared at the end.
        if (PermissionUtil.hasPermission("android.permission.READ_PHONE_STATE")) {
            EmulatorDetector.loadTelephonyInfo(this);
            BackgroundExecutor.postIo(new Runnable() {
                @Override
                public void run() {
                    ClickEventReporter reporter = new ClickEventReporter(null);
                    reporter.setEventName("imei_authorization_succeeded");
                    reporter.report();
                }
            });
        }
        if (PermissionUtil.hasPermission("android.permission.ACCESS_FINE_LOCATION")) {
            LocationUtils.locate(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation aMapLocation) {
                    new CityLocalDataSource().locateCity(aMapLocation.getLongitude(), aMapLocation.getLatitude());
                }
            });
        }
        PermissionUtil.clearPending(pendingPermissions);
        pendingPermissions = null;
    }

    @PermissionDenied(requestCode = 4006)
    public void onRequestPhoneFail() {
        // On denial the same pending set is cleared, so no later callback sees stale permissions.
        PermissionUtil.clearPending(pendingPermissions);
        pendingPermissions = null;
    }

    public BottomTabController getBottomTabController() {
        return bottomTabController;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleStartNewsActivity(IntentHolder event) {
        // An intent that is null or has no extras is ignored. So is a repeat within 1000 ms of the
        // previous click.
        if (event.intent == null || event.intent.getExtras() == null) return;
        if (TimeUtils.isFastClick(1000)) return;
        NewsActivity.launch(new NewsIntentBuilder(this).copyFromIntent(event.intent).applyExtras());
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(CookieRefreshEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        long now = System.currentTimeMillis();
        // Example: events at 0 ms and 400 ms start one login; an event at 1200 ms starts another.
        // The time is static, so this holds across instances.
        if (now - lastLoginRetryTime >= 1000) {
            lastLoginRetryTime = now;
            OneClickLoginManager.getInstance().startLogin(this, NormalLoginPosition.COOKIE_FRFRESH);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ActivityTopEvent event) {
        // Restarts the process only when this activity is the top activity and in the foreground.
        if (TopActivityTracker.getInstance().getTopActivity() == this && isForeground) {
            ProcessRestarter.restart(this);
        }
    }

    @Override
    protected void onPostResume() {
        // Instrumentation hook around the post-resume phase.
        NBSAppInstrumentation.onPostResumeEvent(this.getClass().getName());
        super.onPostResume();
    }

    @Override
    protected void onRestart() {
        // Begin and end instrumentation marks around the restart phase.
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }
}
