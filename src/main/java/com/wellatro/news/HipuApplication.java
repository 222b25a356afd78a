/*
 * Starts the app under Tinker and picks its work by the process kind that ProcessTypeDetector
 * records at attach time. onCreate and onConfigurationChanged read that kind again later.
 * Attach-time code loads extra dex files, injects dependencies and installs the plugin hook;
 * onCreate then runs full module setup for the main kinds, or only push and fetch startup for the
 * others. A network listener reports app opens and drains stored pending operations, which
 * PendingOperationManager runs with an in-flight counter and a timed reset. An alarm chain keeps
 * rescheduling offline log uploads.
 */
package com.wellatro.news;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;

import com.tencent.tinker.entry.DefaultApplicationLike;
import com.wellatro.ad.ui.splash.AdSplashScreenUIData;
import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.db.HipuDBUtil;
import com.wellatro.news.multidex.MultidexErector;
import com.wellatro.news.push.YdPushUtil;
import com.wellatro.news.push.fakedlg.ScreenBroadcastReceiver;
import com.wellatro.news.tasks.BaseTask;
import com.wellatro.news.ui.guide.GuestLoginPosition;
import com.wellatro.news.ui.share2.business.ShareUtil;
import com.wellatro.news.util.PopupTipsManager;
import com.wellatro.news.util.RefreshControlUtil;
import com.wellatro.news.util.fetchnews.NewsFetchService;
import com.wellatro.video.VideoManager;

import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;

import unnamed.GlobalDataCache;
import unnamed.SplashAdState;
import unnamed.ImageDownloader;
import unnamed.AdConfig2;
import unnamed.LifecycleDispatcher;
import unnamed.ModuleRegistry;
import unnamed.ChameleonConfig;
import unnamed.BasicWidgetBindings;
import unnamed.ViewAttributeBindings;
import unnamed.ExtraWidgetBindings;
import unnamed.MediaWidgetBindings;
import unnamed.NightModeWidgetBindings;
import unnamed.ViewAttributeRegistry;
import unnamed.LayoutViewModule;
import unnamed.CommonViewModule;
import unnamed.ExtraViewModule;
import unnamed.ProtocolLinkType;
import unnamed.ProfileLauncher;
import unnamed.UnreadCountSource;
import unnamed.ServiceLocator;
import unnamed.TaskChain;
import unnamed.SignOffHandler;
import unnamed.AppModule;
import unnamed.CommonBusinessModule;
import unnamed.CheckerRegistry;
import unnamed.AppComponent;
import unnamed.AppConfig;
import unnamed.AccountChangeHandler;
import unnamed.ProfileFeedLauncher;
import unnamed.UnreadCountProvider;
import unnamed.AccountInfoProvider;
import unnamed.ImageLoader;
import unnamed.PreloadManager;
import unnamed.OpenAppLogTask;
import unnamed.PendingOperationTask;
import unnamed.ConnectionProvider;
import unnamed.Router;
import unnamed.ProcessInitializer;
import unnamed.AppBuildConfig;
import unnamed.AnalyticsTracker;
import unnamed.CachePathUtil;
import unnamed.AccountManager;
import unnamed.GuestLoginParams;
import unnamed.PendingOperation;
import unnamed.ChannelInfoHandler;
import unnamed.SdkConfig2;
import unnamed.YdkSdkConfig;
import unnamed.LongValueProvider;
import unnamed.SessionLongValue;
import unnamed.IpAddressProvider;
import unnamed.InetIpAddressProvider;
import unnamed.DrawableProvider;
import unnamed.DefaultDrawableProvider;
import unnamed.TemplateRepository;
import unnamed.ActivityTopEvent;
import unnamed.ProcessTypeDetector;
import unnamed.DefaultPluginChecker;
import unnamed.PluginDownloadManager;
import unnamed.GlobalPrefs;
import unnamed.GeTuiPushHelper;
import unnamed.PushSwitch;
import unnamed.PluginInstaller;
import unnamed.AppKeyProvider;
import unnamed.ThemeManager;
import unnamed.ThemeProvider;
import unnamed.UploaderProvider;
import unnamed.ActionReporter;
import unnamed.AdStrategyProvider;
import unnamed.AdConfigProvider;
import unnamed.AdModuleProvider;
import unnamed.TaskCallback;
import unnamed.TaskQueueManager;
import unnamed.BackgroundExecutor;
import unnamed.DownloadScheduler;
import unnamed.DataModule;
import unnamed.LoginTypeSettings;
import unnamed.HomeTabRepository;
import unnamed.ChannelGroupParser;
import unnamed.ShareLauncher;
import unnamed.SkinManager;
import unnamed.SettingsHelper;
import unnamed.AppContext;
import unnamed.DensityUtils;
import unnamed.GuestIdentity;
import unnamed.ImageMemoryReporter;
import unnamed.ImageLoadStatistics;
import unnamed.VipIconHelper;
import unnamed.LogWrapper;
import unnamed.LogUtils;
import unnamed.NetTypeUtil;
import unnamed.AbTestManager;
import unnamed.DeviceInfo;
import unnamed.RomUtils;
import unnamed.KeyValueStore;
import unnamed.ConnectivityMonitor;
import unnamed.PerformanceTracker;
import unnamed.PushBootstrap;
import unnamed.AppStarter;
import unnamed.NightModeRefresher;
import unnamed.ChameleonHub;
import unnamed.ActionUploader;
import unnamed.ImageLogger;
import unnamed.SendOfflineLogHelper;
import unnamed.CrashReporter;
import unnamed.ShareHandler;
import unnamed.NetworkFlags;
import unnamed.ImageFlags;
import unnamed.JPushWakeManager;
import unnamed.FileDownloadEngine;

public class HipuApplication extends DefaultApplicationLike {

    final static private String TAG = "HipuApplication";

    /**
     * Set in the constructor, so getInstance returns null only before this object is built; a
     * later construction would overwrite it.
     */
    private static HipuApplication mApp;
    /**
     * Stays 0 outside the main process kinds, because only the main branch of onCreate writes it.
     */
    private long mainProcessLaunchTime;
    /**
     * Null until initChameleon runs in the main branch of onCreate, so getChameleon returns null
     * in every other process kind.
     */
    private ChameleonConfig chameleon;

    /**
     * Not assigned anywhere in this class, yet it is read right after inject(this). The lifecycle
     * callbacks null-check it because process kind 5 skips that whole block.
     */
    public LifecycleDispatcher lifecycleModuleManager;

    private final PendingOperationManager pendingOperationManager = new PendingOperationManager();
    private final OpenAppLogTaskListener openAppLogTaskListener = new OpenAppLogTaskListener();

    public HipuApplication(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag,
                           long applicationStartElapsedTime,
                           long applicationStartMillisTime,
                           Intent tinkerResultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag,
                applicationStartElapsedTime, applicationStartMillisTime, tinkerResultIntent);
        mApp = this;
    }

    public static HipuApplication getInstance() {
        return mApp;
    }

    public long getMainProcessLaunchTime() {
        return mainProcessLaunchTime;
    }

    @Override
    public void onBaseContextAttached(Context base) {
        super.onBaseContextAttached(base);
        PerformanceTracker.start("app_oncreate0");
        ProcessTypeDetector.detectProcessType(base);

        if (ProcessTypeDetector.processType != 5) {
            if (ProcessTypeDetector.processType >= 0) {
                MultidexErector.erectDex(base);
                if (ProcessTypeDetector.processType == 1 ||
                        ProcessTypeDetector.processType == 9) {
                    ProcessInitializer.init(this, base);
                }
            }
            AppComponent.builder()
                    .appModule(new AppModule(getApplication()))
                    .build()
                    .inject(this);

            // Depends on the injection just above; calling it before inject would dereference an
            // unset field.
            lifecycleModuleManager.attachContext(base);

            if (needInstallPluginHook()) {
                PluginInstaller.install(base, getApplication(), false);
            }
        }
    }

    /**
     * True for kinds 0 and below, 1, 4, 11 and 12. It is checked at attach time, in onCreate and
     * on configuration changes, so the hook is installed and fed in the same processes.
     */
    private static boolean needInstallPluginHook() {
        return ProcessTypeDetector.processType <= 0 ||
                ProcessTypeDetector.processType == 1 ||
                ProcessTypeDetector.processType == 4 ||
                ProcessTypeDetector.processType == 11 ||
                ProcessTypeDetector.processType == 12;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Kind 5 got no attach-time setup, so it must stop here too. A blocked init, which
        // resetSettings clears, also stops everything below.
        if (ProcessTypeDetector.processType == 5 ||
                SettingsHelper.isInitBlocked()) {
            return;
        }

        lifecycleModuleManager.startAsyncInit();
        // Only kind 1 runs ProcessInitializer a second time, here with the application; kind 9 ran
        // it at attach time only.
        if (ProcessTypeDetector.processType == 1) {
            ProcessInitializer.init(getApplication());
        }
        if (needInstallPluginHook()) {
            PluginInstaller.install(getApplication());
        }

        LogUtils.init(getApplication(), "yddk", GlobalPrefs.getInstance().isYdLogEnabled());

        // The main-process branch, for kinds 0 and below, 1 and 4. It closes the app_oncreate0
        // timer opened at attach time and opens the next one.
        if (ProcessTypeDetector.processType <= 0 ||
                ProcessTypeDetector.processType == 1 ||
                ProcessTypeDetector.processType == 4) {
            mainProcessLaunchTime = System.currentTimeMillis();
            PerformanceTracker.stop("app_oncreate0");
            PerformanceTracker.start("app_oncreate1");

            CheckerRegistry.enabled = false;
            CheckerRegistry.setChecker(new DefaultPluginChecker());
            ImageFlags.enabled = false;
            BaseTask.enabled = false;
            NetworkFlags.enabled = false;

            NightModeRefresher.init(getApplication());

            DeviceInfo.setExtraInfo("5.3.2.1");
            FileDownloadEngine.INSTANCE.init(getApplication());

            lifecycleModuleManager.initMainProcessModules();
            // The listener later reads VipIconHelper.imageMode, which readSettings fills further
            // down this branch.
            NetTypeUtil.registerListener(getApplication(), new NetworkChangedListener());

            initImageFrameWork();
            CachePathUtil.init();

            // Must come before initAdvertisementModule, which passes
            // CommonBusinessModule.getInstance() to the splash ad state once it has been
            // initialized here.
            initCommonBusiness();
            initCommonModule();
            initDataProvider();
            initReportModule();
            initAdvertisementModule();
            PreloadManager.getInstance().preload();
            initLocalDns();

            // Errors that RxJava cannot deliver go to CrashReporter. Without this they would go to
            // RxJava's default, which hands them to the thread's uncaught-exception handler.
            RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    handleError(throwable);
                }

                public void handleError(Throwable e) throws Exception {
                    CrashReporter.trackError(e);
                }
            });

            // Runs before the verified check further down, so that check sees the outcome of
            // clearing an account and starting guest creation.
            createAccount();

            VideoManager.getInstance().init(getApplication());
            VideoManager.getInstance().setAutoPlay(false);

            readSettings();

            AdConfig2.getInstance().load();

            Router.getInstance().init(getApplication(), false);

            AppStarter.start(this);

            ShareUtil.initShareConfig();

            YdPushUtil.init(AppContext.getInstance());
            getApplication().registerReceiver(new ScreenBroadcastReceiver(), screenFilter());

            SkinManager.getInstance().restoreSkin();

            // Home tabs refresh at startup only for a verified account; a fresh guest gets no
            // refresh here.
            if (GlobalDataCache.getInstance().isAccountVerified()) {
                HomeTabRepository.getInstance().refresh(true, false);
            }

            initChameleon();
            // Template updates are checked only after initChameleon has built the config they
            // feed.
            checkChameleonTemplateUpdate();

            PushBootstrap.init(getApplication(), false);
            PerformanceTracker.stop("app_oncreate1");
            PerformanceTracker.start("app_oncreate2");
        } else if (ProcessTypeDetector.processType == 11 ||
                ProcessTypeDetector.processType == 3 ||
                ProcessTypeDetector.processType == 6 ||
                ProcessTypeDetector.processType == 16) {
            NewsFetchService.startService(getApplication().getApplicationContext(), "push");
            if (ProcessTypeDetector.processType == 3) {
                PushSwitch.getInstance(getApplication().getApplicationContext()).setEnabled(false);
            }

            if (ProcessTypeDetector.processType == 16) {
                GeTuiPushHelper.getInstance(getApplication().getApplicationContext()).init2();
            }
        } else if (ProcessTypeDetector.processType == 7) {
            initJPushWake(getApplication());
        } else if (ProcessTypeDetector.processType == 13) {
            PushBootstrap.startPushService(getApplication(), true);
        }
    }

    /** The screen's broadcasts ScreenBroadcastReceiver reacts to. */
    private static IntentFilter screenFilter() {
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        return filter;
    }

    /**
     * View modules, binding sets, a hub, asset paths and the default template config all go into
     * one builder. The built config is then initialized with the application and given the device
     * extra info.
     */
    private void initChameleon() {
        chameleon = new ChameleonConfig.Builder()
                .add(new CommonViewModule())
                .add(new ExtraViewModule())
                .add(new LayoutViewModule())
                .add(ViewAttributeRegistry.getInstance().getBindingsByClass())
                .add(MediaWidgetBindings.getInstance().getBindings())
                .add(ViewAttributeBindings.getInstance().getBindings())
                .addOptional(NightModeWidgetBindings.getInstance().getBindings())
                .addOptional(ExtraWidgetBindings.getInstance().getBindings())
                .addOptional(BasicWidgetBindings.getInstance().getBindings())
                .add(new ChameleonHub())
                .addOptional("chameleon/yidianzixun")
                .add("chameleon")
                .add(TemplateRepository.getInstance().getDefaultConfig())
                .build();
        chameleon.init(getApplication());
        chameleon.setExtraInfo(DeviceInfo.getExtraInfo());
    }


    public ChameleonConfig getChameleon() {
        return chameleon;
    }

    private void checkChameleonTemplateUpdate() {
        TemplateRepository.getInstance().checkUpdate();
    }

    /**
     * On each wake, login state is read afresh from the hipu_account preferences, where a
     * non-empty account string counts as logged in. The wake time in milliseconds is passed to
     * NewsFetchService.
     */
    private static void initJPushWake(Application applicaiton) {
        JPushWakeManager.getInstance().init(applicaiton.getApplicationContext(),
                false);
        JPushWakeManager.getInstance().addWakeListener(
                new JPushWakeManager.WakeListener() {
                    @Override
                    public void onWake(Context context, int type) {
                        long ms = System.currentTimeMillis();
                        final boolean isLogin = !TextUtils.isEmpty(AppContext.getInstance()
                                .getSharedPreferences("hipu_account", Context.MODE_PRIVATE)
                                .getString("account", null));

                        NewsFetchService.startService(context, "JPUSH_WAKE", isLogin, ms);
                    }
                }
        );
    }


    private void initLocalDns() {
    }

    /**
     * The restored account is screened by updateHipuAccount before the verified check, so a
     * cleared account takes the new-user path. That path marks the user as new, resets analytics,
     * defaults the login type, starts guest creation and sets the popup-tip clock to now.
     */
    private static void createAccount() {
        GlobalDataCache.restoreAccountData();
        updateHipuAccount();
        if (!GlobalDataCache.getInstance().isAccountVerified()) {
            GlobalPrefs.getInstance().markNewOnlineUser();
            GlobalPrefs.getInstance().markNewPrivacyUser();

            GlobalPrefs.getInstance().setBestChannelRequestConfig(1);

            AnalyticsTracker.reset();
            updateAccountStatus();
            ModuleRegistry.get(AccountManager.class)
                    .showGuestCreate(
                            new GuestLoginParams(true, "", 5,
                                    GuestLoginPosition.APPLICATION.getPosition()), null, null);
            PopupTipsManager.getInstance().setLastShowTime(System.currentTimeMillis());
        }
    }


    /**
     * Only a login type of -1 is replaced, and it becomes 1; any other stored type is kept.
     */
    private static void updateAccountStatus() {
        if (LoginTypeSettings.getInstance().getLoginType() == -1) {
            LoginTypeSettings.getInstance().setLoginType(1);
        }
    }

    /**
     * Clears the cached account, reporter state and guest name when the stored account matches
     * either username prefix, or the given registerStatus and userId pair. getAccount() must not
     * return null here, because its fields are read directly.
     */
    private static void updateHipuAccount() {
        HipuAccount account = GlobalDataCache.getInstance().getAccount();
        if ((account.username != null && account.username.startsWith("HG_020000000000")) ||
                (account.username != null && account.username.startsWith("HG_1000000")) ||
                (account.registerStatus == 0 && account.userId == 385806L)) {
            GlobalDataCache.reset();
            GlobalDataCache.getInstance().setAccount(null);
            ActionReporter.getInstance().reset();
            GuestIdentity.clearGuestName();
        }
    }

    private void initAdvertisementModule() {
        SplashAdState.getInstance().init(
                CommonBusinessModule.getInstance(),
                AdConfigProvider.getAdConfig(),
                AdStrategyProvider.getInstance(),
                AdModuleProvider.getInstance(),
                AppConfig.splashEnabled,
                new AdSplashScreenUIData()
                        .setSplashLogo(R.drawable.ad_splash_logo)
                        .setSkipBtnBorderColor(R.color.skin_primary_red),
                "YOUR_WECHAT_APP_ID"
        );
    }

    private void initReportModule() {
        SendOfflineLogHelper.getInstance().init(
                UploaderProvider.getInstance(),
                ActionReporter.getInstance(),
                true,
                getApplication());
        SendOfflineLogHelper.setDebugMode(false);
        SendOfflineLogHelper.getInstance().setSendEnabled(true);
    }

    private void initCommonBusiness() {
        AppBuildConfig.init(getApplication());

        // The returned module is configured in place, and its launch time is this call's
        // wall-clock time in milliseconds.
        CommonBusinessModule channelConfig = CommonBusinessModule.getInstance()
                .init(getApplication(), false);
        channelConfig.setCacheListener(new ChannelInfoHandler());
        channelConfig.setUserDataCache(new ChannelGroupParser());
        channelConfig.setReferrer("yddk");
        channelConfig.postEvent(new AccountChangeHandler());
        channelConfig.setLaunchTime(new Date().getTime());
    }

    private void initCommonModule() {
        AppBuildConfig.init(new DataModule()); // data module init
    }

    /**
     * Registrations are looked up later by interface class. ThemeProvider is bound to the shared
     * ThemeManager instance rather than to a new object.
     */
    private void initDataProvider() {
        ServiceLocator.register(SdkConfig2.class, new YdkSdkConfig());
        ServiceLocator.register(LongValueProvider.class, new SessionLongValue());
        ServiceLocator.register(IpAddressProvider.class, new InetIpAddressProvider());
        ServiceLocator.register(DrawableProvider.class, new DefaultDrawableProvider());

        ModuleRegistry.register(ShareHandler.class, new ShareLauncher());
        ModuleRegistry.register(ProtocolLinkType.class, new SignOffHandler());
        ModuleRegistry.register(ProfileLauncher.class, new ProfileFeedLauncher());
        ModuleRegistry.register(UnreadCountSource.class, new UnreadCountProvider());
        ModuleRegistry.register(AppKeyProvider.class, new AccountInfoProvider());
        ModuleRegistry.register(ThemeProvider.class, ThemeManager.getInstance());
    }

    private void initImageFrameWork() {
        ImageLoader.init(getApplication());
        ImageLoader.getConfig()
                .setBasePath("image")
                .setImageBaseUrl("http://i3.img.example/image/")
                .setEnabled(false)
                .addListener(new ImageMemoryReporter())
                .addListener(new ImageLoadStatistics())
                .addListener(new ImageLogger("ImageLoader"));
    }

    /**
     * Image mode defaults to 1 when loading_image was never stored; NetworkChangedListener later
     * compares it with 1.
     */
    private void readSettings() {
        DensityUtils.init();
        AbTestManager.getInstance().refresh();
        VipIconHelper.imageMode = KeyValueStore.getInt("loading_image", 1);
    }

    /**
     * Run by NetTypeUtil on network changes, and every branch stops the timer it starts. With no
     * connection, only the network name is reset. Otherwise launch and open-app reports are sent,
     * and a verified account also gets the video, image, download and pending-operation work
     * below.
     */
    static class NetworkChangedListener implements Runnable {
        private NetworkChangedListener() {
        }

        @Override
        public void run() {
            PerformanceTracker.start("NetWorkChangedListener");

            if (!NetTypeUtil.isConnected()) {
                CommonBusinessModule.getInstance().resetNetworkName();
                PerformanceTracker.stop("NetWorkChangedListener");
            } else {
                CommonBusinessModule.getInstance().refreshNetworkName();
                ActionReporter.getInstance().reportAppLaunch();
                HipuApplication.getInstance().reportOpenApp();
                if (!GlobalDataCache.getInstance().isAccountVerified()) {
                    PerformanceTracker.stop("NetWorkChangedListener");
                } else {
                    int networkType = NetTypeUtil.getNetType();
                    // Network types 1 and 9 leave video settings alone. Any other type turns off
                    // Wi-Fi-only video and, when imageMode is 1, posts ActivityTopEvent.
                    if (networkType != 1 && networkType != 9) {
                        VideoManager.getInstance().setWifiOnly(false);
                        if (VipIconHelper.imageMode == 1) {
                            EventBus.getDefault().post(new ActivityTopEvent());
                        }
                    }
                    ConnectivityMonitor.getInstance().onNetworkChanged(networkType == 1);

                    ImageDownloader.getInstance().clearQueue();
                    PluginDownloadManager.getInstance().onNetworkChanged();
                    DownloadScheduler.getInstance().start();
                    // handlePendingOperations is posted to the main thread rather than run on the
                    // listener's thread.
                    BackgroundExecutor.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            HipuApplication.getInstance().handlePendingOperations();
                        }
                    });
                    PerformanceTracker.stop("NetWorkChangedListener");
                }
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // A blocked init skips configuration forwarding as well, matching onCreate.
        if (SettingsHelper.isInitBlocked()) return;

        if (needInstallPluginHook()) {
            PluginInstaller.onConfigurationChanged(newConfig);
        }
        // Null in process kind 5, which skips injection in onBaseContextAttached.
        if (lifecycleModuleManager != null) {
            lifecycleModuleManager.onConfigurationChanged(newConfig);
        }
    }

    @Deprecated
    @Override
    public void onTerminate() {
        // Android calls onTerminate only in emulated process environments, so the onDestroy
        // forwarding below does not run on real devices.
        super.onTerminate();
        if (lifecycleModuleManager != null) {
            lifecycleModuleManager.onDestroy();
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (lifecycleModuleManager != null) {
            lifecycleModuleManager.onLowMemory();
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        if (lifecycleModuleManager != null) {
            lifecycleModuleManager.onTrimMemory(level);
        }
    }

    /**
     * The log task is started from a background thread. On success, the server time is stored in
     * GlobalDataCache.timestamp.
     */
    public void reportOpenApp() {
        BackgroundExecutor.runInBackground(new Runnable() {
            @Override
            public void run() {
                // Each call builds a new task, but all of them share one listener. With calls
                // overlapping, timestamp ends up holding whichever server time arrives last.
                new OpenAppLogTask(openAppLogTaskListener).execute();
            }
        });
    }

    static class OpenAppLogTaskListener implements TaskCallback<OpenAppLogTask> {
        private OpenAppLogTaskListener() {
        }

        @Override
        public void onSuccess(OpenAppLogTask task) {
            GlobalDataCache.getInstance().timestamp = task.getServerTime();
        }

        @Override
        public void onCancel() {

        }
    }

    /**
     * Works in two stages: first a TaskChain over the current connection and the queue from
     * TaskQueueManager, then the database-backed pending operations.
     */
    public void handlePendingOperations() {
        TaskChain taskChain =
                TaskChain.create(ConnectionProvider.getConnection(), TaskQueueManager.getInstance().getQueue());
        taskChain.setCondition(new TaskChain.Condition() {
            @Override
            public boolean check() {
                // Returns false, spending one allowance, while RefreshControlUtil permits
                // RETRY_FAILED_REQUEST; otherwise it returns true.
                if (RefreshControlUtil.isAllowed(RefreshControlUtil.OPERATION.RETRY_FAILED_REQUEST, true)) {
                    RefreshControlUtil.consume(RefreshControlUtil.OPERATION.RETRY_FAILED_REQUEST);
                    return false;
                }
                return true;
            }

            @Override
            public void onSkipped() {
            }
        });
        taskChain.execute();

        pendingOperationManager.executePending();
    }

    /**
     * Runs stored pending operations at most one batch at a time. running marks a batch in flight,
     * pendingCount counts callbacks still due, and resetTask clears both if callbacks stop
     * arriving.
     */
    static class PendingOperationManager implements TaskCallback<PendingOperationTask> {
        private final AtomicInteger pendingCount = new AtomicInteger(0);
        private volatile boolean running;
        /**
         * new Handler() binds to the Looper of the thread that constructs HipuApplication, and
         * resetTask runs there.
         */
        private final Handler handler = new Handler();
        private final Runnable resetTask = new Runnable() {

            @Override
            public void run() {
                pendingCount.set(0);
                running = false;
            }
        };

        private PendingOperationManager() {
        }

        /**
         * Synchronized so two callers cannot both see running as false. The flag is set before
         * posting, so calls made while the batch loads return at once; the allowance is spent only
         * when the posted work runs.
         */
        synchronized void executePending() {
            if (!RefreshControlUtil.isAllowed(RefreshControlUtil.OPERATION.EXECUTE_PENDING_OPERATION, true)) {
                return;
            }

            if (running) {
                return;
            }
            running = true;
            BackgroundExecutor.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    RefreshControlUtil.consume(RefreshControlUtil.OPERATION.EXECUTE_PENDING_OPERATION);

                    List<PendingOperation> pendingOperationList = HipuDBUtil.loadPendingOperations();
                    // A null or empty load ends the batch at once, and no timer is started.
                    if (pendingOperationList == null || pendingOperationList.size() < 1) {
                        running = false;
                        return;
                    }
                    // The counter is set before any task starts, so an early callback cannot hit
                    // the zero guard and be ignored.
                    startResetTimer(pendingOperationList.size());
                    for (PendingOperation pendingOp : pendingOperationList) {
                        PendingOperationTask task = new PendingOperationTask(pendingOp, PendingOperationManager.this);
                        task.execute();
                    }

                }
            });

        }
        void startResetTimer(int count) {
            pendingCount.set(count);
            handler.removeCallbacks(resetTask);
            // 300 * 1000 ms is five minutes. Removing first means only the latest batch's reset
            // stays pending.
            handler.postDelayed(resetTask, 300*1000);
        }

        @Override
        public void onSuccess(final PendingOperationTask task) {
            BackgroundExecutor.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    // Success deletes the stored operation; anything else keeps it and marks it
                    // failed. Either way the counter drops by one.
                    if (task.getServerResult().isSuccess()) {
                        HipuDBUtil.deletePendingOperation(task.getPendingOperation().id);
                    } else {
                        HipuDBUtil.markPendingOperationFailed(task.getPendingOperation().id);
                    }
                    decrementPendingCount();
                }
            });
        }

        @Override
        public void onCancel() {
            // Cancellation decrements on the calling thread, whereas onSuccess posts its work to
            // the main thread first.
            decrementPendingCount();
        }

        /**
         * The guard stops the count from going below zero after resetTask has already fired. For
         * example, a batch of 3 counts down 3, 2, 1, 0; at 0 the pending reset is removed and
         * running is cleared, so executePending can start again.
         */
        private void decrementPendingCount() {
            if (pendingCount.get() <= 0) return;

            if (pendingCount.decrementAndGet() <= 0) {
                handler.removeCallbacks(resetTask);
                running = false;
            }
        }
    }

    public void scheduleSendOfflineLogAlarm() {
        LogWrapper.logError(TAG, "//// schedule a offline log alarm");

        // The interval is 10 minutes on Huawei ROMs and 5 elsewhere, that is 600000 or 300000 ms.
        final int INTERVAL_MINUTES = RomUtils.isHuawei() ? 10 : 5;
        final long INTERVAL_MILLISEC = 60 * 1000L * INTERVAL_MINUTES;

        AlarmManager alarmManager = (AlarmManager)
                getApplication().getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(getApplication(), HipuReceiver.class);
        intent.setAction("com.hipu.wellatro.sendOfflineLog");
        // Request code 0 with the same action and receiver yields the same PendingIntent each
        // time. Each set therefore replaces the earlier alarm instead of adding another.
        PendingIntent pending = PendingIntent.getBroadcast(getApplication(),
                0, intent, 0);
        long waitTime = INTERVAL_MILLISEC;
        if (!ActionUploader.isUploadWindowOpen()) {
            // When the upload window is closed, the wait becomes 15 minutes, or 900000 ms.
            waitTime = 15 * 60 * 1000;
        }

        // ELAPSED_REALTIME_WAKEUP counts time since boot, including sleep, and wakes the device
        // when the alarm is due.
        alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                SystemClock.elapsedRealtime() + waitTime, pending);
    }

    void sendOffLineLogFileByAlarm() {
        // Rescheduling comes first, so the alarm chain continues even if the upload or
        // pending-operation work below throws.
        scheduleSendOfflineLogAlarm();
        ActionUploader.upload();
        handlePendingOperations();
    }

    public void resetSettings() {
        AbTestManager.getInstance().reset();
        // Clearing the init block lets onCreate and onConfigurationChanged run fully again on
        // their next call.
        SettingsHelper.setInitBlocked(false);
        SettingsHelper.setResetDone(true);
    }

}
