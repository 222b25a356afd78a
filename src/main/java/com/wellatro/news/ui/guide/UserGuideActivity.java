/*
 * Startup gate that sits between app launch and the home screen. onCreate first filters launches
 * that should go elsewhere: an existing task, a push with extras, or a channel shortcut. It then
 * shows a splash, handles a push payload, or starts guest account creation. Home is opened only
 * when canLaunchHome holds (guest valid, splash done, no push splash, activity not stopped).
 * Control reaches launchHome either directly or through a one-second retry loop on the shared
 * handler. launchHome itself waits behind the privacy dialog and runs at most once per instance.
 */
package com.wellatro.news.ui.guide;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.wellatro.ad.ui.splash.SplashActivity;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.HipuService;
import com.wellatro.news.R;
import com.wellatro.news.data.PushData;
import com.wellatro.news.push.YdPushUtil;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.guide.newuser.guestAccout.ICreateGuestPresenter;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.newsmain.NewsActivity;
import com.wellatro.news.util.RefreshControlUtil;

import org.json.JSONObject;

import unnamed.AccountManager;
import unnamed.SlideSplashCallback;
import unnamed.SlideSplashView;
import unnamed.SplashFragment;
import unnamed.SplashPrefs;
import unnamed.ModuleRegistry;
import unnamed.ProtocolLinkType;
import unnamed.CommonBusinessModule;
import unnamed.ApiTaskContract;
import unnamed.StartupTaskRunner;
import unnamed.GlobalDataCache;
import unnamed.GuestLoginParams;
import unnamed.LoginError;
import unnamed.PreloadManager;
import unnamed.ExperimentManager;
import unnamed.GlobalPrefs;
import unnamed.ActionLogger;
import unnamed.StartupWarmup;
import unnamed.BackgroundExecutor;
import unnamed.BackHandledFragment;
import unnamed.LoginView;
import unnamed.PrivacyDialogFragment;
import unnamed.GuideExitHelper;
import unnamed.LoginTypeSettings;
import unnamed.GuestWelcomeFragment;
import unnamed.DeepShareController;
import unnamed.MessageManager;
import unnamed.ChannelManager;
import unnamed.GroupChannelStore;
import unnamed.NewsIntentBuilder;
import unnamed.CityLocalDataSource;
import unnamed.SkinManager;
import unnamed.DoubleBackPressDetector;
import unnamed.ToastUtil2;
import unnamed.AccountUtils;
import unnamed.LocationUtils;
import unnamed.LogWrapper;
import unnamed.LogUtils;
import unnamed.AppxUpdater;
import unnamed.RomUtils;
import unnamed.KeyValueStore;
import unnamed.PerformanceTracker;
import unnamed.PrivacyHelper;
import unnamed.PageActionListener;
import unnamed.StatusBarHelper;
import unnamed.ActionUploader;
import unnamed.UserActionReporter;
import unnamed.Analytics;

public class UserGuideActivity extends HipuBaseAppCompatActivity implements ICreateGuestPresenter.CreateGuestView, PageActionListener {

    private static final String TAG = "UserGuideActivityLog";
    /**
     * Document id from the push payload; it stays null when there is no payload or it fails to
     * parse.
     */
    private String pushDocId;
    /**
     * Set by handlePushIntent so that a later guest-creation success opens the pushed document
     * instead of clearing the guest view.
     */
    private boolean hasPushDocId;
    private PrivacyDialogFragment privacyDialog;
    /**
     * Stays true once the dialog was requested, so repeated launchHome calls do not stack dialogs;
     * it is reset only when showing fails.
     */
    private boolean privacyDialogShowing; // if privacy dialog is showing
    /**
     * Created with the activity on the main thread, so every runnable posted here runs on the UI
     * thread; it carries both the launch retries and UI updates.
     */
    private final Handler handler = new Handler();

    /**
     * Placeholder only; onCreate replaces it with the configured strategy before setupFragment
     * adds it to the layout.
     */
    private LoginView guestView = new GuestWelcomeFragment();

    private final DoubleBackPressDetector backPressGuard = new DoubleBackPressDetector();

    /**
     * Makes launchHome one-shot and stops the retry loop in tryToLanchHomeActivity.
     */
    private boolean homeLaunched;

    /**
     * True between onStop and onResume; it blocks launching home while the activity is in the
     * background.
     */
    private boolean stopped;

    /**
     * Passed as the first GuestLoginParams argument; retryCreateGuest flips it to false before
     * trying again.
     */
    private boolean guestCreateAllowed = true;

    /**
     * Stays null unless showSplash ran, and canLaunchHome then treats the splash as finished.
     */
    private SlideSplashView splashController;

    /** While the push splash (request 1) shows, the home screen waits for its result. */
    private boolean pushSplashShowing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        if (GuideExitHelper.forceExitIfRequired(this)) {
            NBSTraceEngine.exitMethod();
            return;
        }
        PerformanceTracker.record("app_oncreate2");
        PerformanceTracker.start("UserGuideActivity");
        // Start time for the splash; markFirstLaunchDone records the matching end time.
        SplashPrefs.setStartTime(System.currentTimeMillis());

        applyBaseDecor = false;
        applyBaseExtras = false;
        super.onCreate(savedInstanceState);
        PerformanceTracker.start("STARTUP_PAGE");

        // Must happen before setupFragment, which adds whatever object this returns to the
        // container when it is a Fragment.
        guestView = LoginTypeSettings.getInstance().createLoginStrategy();

        Intent intent = getIntent();
        // A true result means another screen was started or the app task already exists; in either
        // case this activity only finishes.
        if (handleIntentLaunch(intent)) {
            finish();
            NBSTraceEngine.exitMethod();
            return;
        }
        setContentView(R.layout.guide_layout);
        setupFragment();

        if (GlobalDataCache.getInstance().isAccountVerified()) {
            AccountUtils.refreshLoginState();
            // A push that opens the app shows its own splash screen (handlePushIntent).
            if (isGuideNeeded() && TextUtils.isEmpty(intent.getStringExtra("payload"))) {
                // Only verified accounts get the startup splash; a push payload is skipped here
                // because handlePushIntent shows its own splash.
                showSplash();
            }
            initBackgroundTasks();
        } else {
            // Unverified accounts skip initBackgroundTasks, so only the stored version code is
            // updated here.
            recordVersionCode();
        }
        GroupChannelStore.getInstance().resetAll();
        // A push payload replaces the deep-link check and startLoginFlow below. handlePushIntent
        // starts the push splash or the login flow itself when there is no docid.
        if (handlePushIntent(intent)) {
            reportPageOpen();
            NBSTraceEngine.exitMethod();
            return;
        }
        DeepShareController.getInstance().checkDeepLink();

        startLoginFlow();

        reportPageOpen();
        NBSTraceEngine.exitMethod();
    }

    private boolean isGuideNeeded() {
        // The literal does not start with "a3", so this first check is false and never returns.
        if ("a1.news.example".startsWith("a3") && GlobalPrefs.getInstance().isTestLaunchAppSpeed()) {
            return false;
        }
        // A disabled guest view means no guide, which also stops handlePushIntent from showing the
        // push splash.
        if (guestView != null && !guestView.isEnabled()) {
            return false;
        }
        return true;
    }

    @Override
    public int getPageEnumId() {
        // Page id that reportPageOpen logs.
        return 6;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // new intents are ignored
    }

    @Override
    protected void onResume() {

        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        // Cleared before the check so a launch that was deferred while stopped can now proceed.
        stopped = false;
        if (canLaunchHome()) {
            launchHome();
        }
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        stopped = true;
        super.onStop();
        LogUtils.logDebugWithStack(TAG, "onstop", true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtils.logDebugWithStack(TAG, "onpause", true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 is the push splash started in handlePushIntent; its return lifts the
        // pushSplashShowing block and resumes the launch attempt.
        if (requestCode == 1) {
            pushSplashShowing = false;
            onSplashFinished();
        }

        // Any cancelled result disables the guest view, whatever the request code, including
        // request 1 just handled above.
        if (resultCode == RESULT_CANCELED) {
            if (guestView != null) {
                guestView.setEnabled(false);
            }
        } else if (requestCode == 304) {
            if (resultCode == RESULT_OK) {
                LogWrapper.logError("AdvertisementLog", "come back user guide activity.");
                launchHome();
            }
        }
    }

    private void onSplashFinished() {
        // Attempts home first; the splash bookkeeping is cleared off the UI thread afterwards.
        tryToLanchHomeActivity();
        markFirstLaunchDone();
    }

    private void markFirstLaunchDone() {
        BackgroundExecutor.post(this, new Runnable() {
            @Override
            public void run() {
                SplashPrefs.setEndTime(System.currentTimeMillis());
                SplashPrefs.clearSplashState();
            }
        });
    }

    /**
     * Polls until home can open: while canLaunchHome is false it re-posts itself every 1000 ms.
     * The loop ends when homeLaunched is set or the handler is cleared by launchHome,
     * startLoginFlow, openNewsDocument or onDestroy.
     */
    public void tryToLanchHomeActivity() {
        if (homeLaunched) {
            return;
        }
        if (canLaunchHome()) {
            LogUtils.logDebugWithStack(TAG, "tryToLanchHomeActivity --->launchHomeActivity", true);
            launchHome();
        } else {
            LogUtils.logDebugWithStack(TAG, "tryToLanchHomeActivity ---> postDelayed launchHomeRunnable 1000", true);
            postLaunchRunnable(launchHomeRunnable, 1000);
        }
    }

    /**
     * The account-verified flag is only a fallback: whenever a guest view exists, its isValid()
     * result decides instead. For example, a verified account whose guest view reports invalid
     * still blocks launch.
     */
    private boolean canLaunchHome() {
        boolean guestLogin = GlobalDataCache.getInstance().isAccountVerified();

        if (guestView != null) {
            guestLogin = guestView.isValid();
        }

        boolean splashFinished = splashController == null || splashController.isFinished();
        // All four must hold. If the activity is stopped with everything else ready, the retry
        // loop keeps polling until onResume launches directly.
        return guestLogin && splashFinished && !pushSplashShowing && !stopped;
    }

    private final Runnable launchHomeRunnable = new Runnable() {
        @Override
        public void run() {
            tryToLanchHomeActivity();
        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        LogUtils.logError(TAG, "UserGuide--ondestroy");
    }

    private void postLaunchRunnable(Runnable runnable, long delayMillis) {
        // uptimeMillis() 只计算开机以来的时间，不受系统时间修改影响
        handler.postAtTime(runnable, "launchToken", SystemClock.uptimeMillis() + delayMillis);
    }

    public void removeAllCallback() {
        handler.removeCallbacksAndMessages("launchToken");
    }

    /**
     * if the privacy dialog is required, then show it
     *
     * @return whether the privacy dialog is required
     */
    private boolean showPrivacyDialogIfNeeded() {
        // While the guide must be shown, this returns true and launchHome stops. Home then opens
        // only from onAgree, or from the fallback when dismissing a failed dialog also throws.
        if (GuideExitHelper.shouldShowGuide()) {
            if (null == privacyDialog) {
                privacyDialog = PrivacyDialogFragment.newInstance();
                privacyDialog.setListener(new PrivacyDialogFragment.PrivacyDialogListener() {
                    @Override
                    public void onDisagree() {
                    }

                    @Override
                    public void onAgree() {
                        GlobalPrefs.getInstance().setAllowGxbPermission(true);
                        // Consent is stored before launchHome runs again, so that call gets past
                        // this check, assuming GuideExitHelper.shouldShowGuide reads this
                        // agreement.
                        PrivacyHelper.setAgreed(getApplication(), true);
                        launchHome();
                    }
                });
            }

            if (privacyDialogShowing) {  // 如果已经showing,则直接返回true,不进行launchHome()操作
                return true;
            } else {
                privacyDialogShowing = true;
            }

            // Skips the show when the dialog already exists and is visible.
            if (privacyDialog != null && (privacyDialog.getDialog() == null || !privacyDialog.getDialog().isShowing())) {
                try {
                    privacyDialog.showIfNeeded(this);
                } catch (Exception e) {
                    try {
                        // A failed show clears the dialog and flag so the next launchHome builds a
                        // new dialog.
                        privacyDialog.dismiss();
                        privacyDialog = null;
                        privacyDialogShowing = false;
                    } catch (Exception e1) {
                        launchHome();
                    }
                }
            }

            return true;
        } else {
            return false;
        }

    }

    private void launchHome() {

        // The privacy check comes before the one-shot guard, so a blocked call leaves homeLaunched
        // false and a later call can still succeed.
        if (showPrivacyDialogIfNeeded()) {
            return;
        }

        if (!homeLaunched) {
            homeLaunched = true;
            SkinManager.getInstance().autoSwitchSkin(true, MessageManager.getInstance().getChannelId());

            ModuleRegistry.get(AccountManager.class).clearCustomTag();
            ModuleRegistry.get(ProtocolLinkType.class).setEnabled(false);
            Intent intent = new Intent(UserGuideActivity.this, NavibarHomeActivity.class);
            // CLEAR_TOP together with finish() removes this screen from the back stack, so back
            // from home does not return here.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            overridePendingTransition(0, R.anim.fade_out);
            finish();
            // Drops pending retries now that home has started, so the loop cannot fire after
            // finish.
            handler.removeCallbacksAndMessages(null);
            PerformanceTracker.record("UserGuideActivity");
            PerformanceTracker.start("start_NavibarHomeActivity");
        }
    }

    /** 处理push逻辑 */
    private boolean handlePushIntent(Intent intent) {
        String payload = intent.getStringExtra("payload");
        // Any non-empty payload makes this return true, and onCreate then skips the deep-link
        // check and its own startLoginFlow call.
        if (!TextUtils.isEmpty(payload)) {
            try {
                pushDocId = new JSONObject(payload).optString("docid");
            } catch (Exception e) {
                LogUtils.logThrowable(e);
            }
            // An unparsable payload also lands here, because pushDocId stays null.
            if (TextUtils.isEmpty(pushDocId)) { //直接打开APP
                hasPushDocId = false;
                // The push splash's result (request 1) goes on to the home screen.
                if (GlobalDataCache.getInstance().isAccountVerified() && isGuideNeeded()) {
                    // Blocks canLaunchHome until onActivityResult receives request 1.
                    pushSplashShowing = true;
                    SplashActivity.launchSplashForPush(this);
                } else {
                    startLoginFlow();
                }
            } else {
                hasPushDocId = true;
                // With a docid, a verified account opens the document at once. Otherwise a guest
                // is created first and createGuestSuccessView opens it.
                if (GlobalDataCache.getInstance().isAccountVerified()) {
                    openNewsDocument(pushDocId);
                } else {
                    createGuestLogin();
                }
            }

            BackgroundExecutor.post(this, new Runnable() {
                @Override
                public void run() {
                    Analytics.track(UserGuideActivity.this, "activeByPush");
                    new UserActionReporter.ActionBuilder(1804).send();
                }
            });
            return true;
        }
        return false;
    }

    private void createGuestLogin() {
        // Passes this activity as the view, so results come back through createGuestStartView,
        // createGuestFailedView and createGuestSuccessView.
        ModuleRegistry.get(AccountManager.class).showGuestCreate(new GuestLoginParams(guestCreateAllowed,"", 5, GuestLoginPosition.USEGUIDE.getPosition()), this, null);
    }

    private void startLoginFlow() {
        // Clears every pending runnable first, so restarting the flow (as retryCreateGuest does)
        // cannot leave two retry loops running.
        handler.removeCallbacksAndMessages(null);
        if (GlobalDataCache.getInstance().isAccountVerified()) {
            tryToLanchHomeActivity();
        } else {
            createGuestAndLaunch();
        }
    }

    private void createGuestAndLaunch() {
        createGuestLogin();
        // Checked once, right after the request; this does not start the retry loop.
        if (canLaunchHome()) {
            launchHome();
        }
    }

    private void setupFragment() {
        // One ROM family, as detected by RomUtils, gets setImmersive; all others get
        // resetImmersive.
        if (!RomUtils.isSamsung()) {
            StatusBarHelper.getInstance().resetImmersive(this);
        } else {
            StatusBarHelper.getInstance().setImmersive(this);
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        if (guestView instanceof Fragment) {
            try {
                // commitNow adds the fragment synchronously, so it exists before any later code
                // looks it up. A state-loss exception is logged and the screen goes on without it.
                fragmentManager.beginTransaction().add(R.id.fragment_container1, (Fragment) guestView).commitNowAllowingStateLoss();
            } catch (IllegalStateException e) {
                LogUtils.logThrowable(e);
            }
        }
    }

    private void recordVersionCode() {
        BackgroundExecutor.runAsync(new Runnable() {
            @Override
            public void run() {
                final int newInt = 53201;
                // Writes only when the stored value differs from the build constant, avoiding a
                // redundant write on each launch.
                if (newInt != KeyValueStore.getInt("oldVersionCode")) {
                    KeyValueStore.putInt("oldVersionCode", newInt);
                }
            }
        });
    }

    private void updateVersionState() {
        final int versionCode = 53201;
        int oldVersionCode = KeyValueStore.getInt("oldVersionCode");

        // A changed stored code forces a channel refresh and stores the new code. For example, a
        // stored 53100 refreshes and becomes 53201. When the codes match, channels are reset only
        // if the user has no groups or no channels.
        if (versionCode != oldVersionCode) {
            ChannelManager.getInstance().refresh(true);
            KeyValueStore.putInt("oldVersionCode", versionCode);
        } else {
            if (GlobalDataCache.getInstance().getUserData().getUserGroupsCount() < 1 || !ChannelManager.getInstance().hasChannels()) {
                ChannelManager.getInstance().reset();
            }
        }
    }

    private void showSplash() {
        // The returned controller is what canLaunchHome polls for isFinished.
        splashController = SplashActivity.launchSplashForStartup(this, new SlideSplashCallback.OnFinish() {
            @Override
            public void onFinish() {
                onSplashFinished();
            }
        });
    }

    /**
     * 返回false就是程序的正常逻辑
     * 返回true表示无需继续启动流程（已跳转到别的页面或应用已在运行），调用方会finish
     */
    private boolean handleIntentLaunch(Intent intent) {
        if (intent == null) {
            return false;
        }

        // Starts as true, so a launch that skips the condition finishes this activity.
        boolean handled = true;

        // A main/launcher intent on an activity that is not task root means the app is already
        // running, and the condition fails with handled still true. Otherwise a push from the
        // extras wins, and the channel shortcut decides last. handleUmengPush runs only when the
        // first part is true, because of short-circuit evaluation.
        if ((isTaskRoot() || !intent.hasCategory(Intent.CATEGORY_LAUNCHER) || !Intent.ACTION_MAIN.equals(intent.getAction())) && !handleUmengPush(intent)) {
            handled = handleChannelIntent(intent);
        }
        return handled;

    }

    private boolean handleChannelIntent(Intent intent) {
        boolean handled = false;
        String channeldId = intent.getStringExtra("channelid");
        if (!TextUtils.isEmpty(channeldId)) {

            // A channel id only counts for verified accounts; otherwise the normal startup
            // continues.
            if (GlobalDataCache.getInstance().isAccountVerified()) {
                NavibarHomeActivity.launchToGroup(this, channeldId, null, false);
                handled = true;
                BackgroundExecutor.post(this, new Runnable() {
                    @Override
                    public void run() {
                        ActionLogger.logAction(3052, CommonBusinessModule.getInstance().appId, CommonBusinessModule.getInstance().channelId);
                        Analytics.track(getApplicationContext(), "appShortLaunch");
                    }
                });
            }
        }
        return handled;
    }

    private boolean handleUmengPush(Intent intent) {

        boolean handleUmendPush = false;
        PushData moreData = PushData.fromBundle(intent.getExtras(), "umeng");
        if (moreData != null) {
            LogUtils.logWarning("YdPushUtil", "handleUmengPush:" + moreData.toString());
            // A null intent means the push data could not be turned into a destination, and
            // startup continues normally.
            Intent pushIntent = YdPushUtil.buildPushIntent(this, moreData, 1);
            if (pushIntent != null) {
                // The rtype only selects which analytics event is logged; the intent built above
                // is started either way.
                if ("news".equals(moreData.rtype)) {
                    ContentValues values = new ContentValues();
                    values.put("groupId", currentGroupId);
                    values.put("groupFromId", currentGroupFromId);
                    ActionLogger.logAction(3122, values);
                    Analytics.track(this, "pushOpenAppNews");
                } else if ("topic".equals(moreData.rtype)) {
                    Analytics.track(this.getApplicationContext(), "pushOpenAppNewsList");
                } else if ("url".equals(moreData.rtype)) {
                    Analytics.track(this.getApplicationContext(), "pushOpenAppUrl");
                } else if ("channel".equals(moreData.rtype)) {
                    Analytics.track(this.getApplicationContext(), "pushOpenAppChannel");
                } else if ("comment_reply".equals(moreData.rtype)) {
                    Analytics.track(this.getApplicationContext(), "pushOpenAppComment");
                }
                startActivity(pushIntent);
                // Finishes here and returns true, so handleIntentLaunch's caller finishes again.
                finish();
                handleUmendPush = true;
            }
        }
        return handleUmendPush;
    }

    public void retryCreateGuest() {
        // The next guest request goes out with its first flag set to false.
        guestCreateAllowed = false;
        startLoginFlow();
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
    protected int getThemeId(boolean isNight) {
        return isNight ? R.style.Theme_Splash_Night : R.style.Theme_Splash_Day;
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container1);
        // The splash fragment consumes back itself. Elsewhere the first press only shows a toast,
        // and a quick second press exits.
        if (fragment instanceof SplashFragment) {
            ((BackHandledFragment) fragment).onBackPressed();
        } else {
            if (backPressGuard.isRapidRepeat()) {
                super.onBackPressed();
            } else {
                ToastUtil2.show(R.string.exit_confirm, false);
            }
        }
    }

    private void openNewsDocument(String docId) {
        NewsActivity.launch(new NewsIntentBuilder(this)
                .setDocId(docId)
                .setSourceType(11)
                .applyExtras());
        // Leaves the guide entirely; the pending launch retries are dropped so home is not opened
        // afterwards.
        finish();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void createGuestStartView() {
        // 做一些登录前的提示。

        handler.post(new Runnable() {
            @Override
            public void run() {
                if (guestView != null) {
                    guestView.showError(getString(R.string.guest_login_in_progress), true);
                    guestView.setEnabled(true);
                }
            }
        });
    }

    @Override
    public void createGuestFailedView(LoginError loginError) {
        // Stays -1 when no error object is given, which falls through to the last branch.
        int errCode = -1;
        if (loginError != null) {
            errCode = loginError.getCode();
        }

        if (guestView != null) {
            guestView.setEnabled(false);

            // Codes -5, -7 and -6 each map to their own block message; any other code re-sets the
            // current text unchanged.
            if (errCode == -5)
                guestView.setText(getString(R.string.guest_login_ip_block));
            else if (errCode == -7)
                guestView.setText(getString(R.string.guest_login_tok_block));
            else if (errCode == -6)
                guestView.setText(getString(R.string.guest_login_block));
            else
                guestView.setText(guestView.getText());
        }

    }

    @Override
    public void createGuestSuccessView(LoginError loginError) {
        // A pending push document takes priority; otherwise the guest view is cleared and
        // disabled.
        if (hasPushDocId) {
            openNewsDocument(pushDocId);
        } else {
            if (guestView != null) {
                guestView.setEnabled(false);
                guestView.clear();
            }
        }
    }

    @Override
    public Context context() {
        return this;
    }

    private void initBackgroundTasks() {
        // All of this runs off the UI thread, only for verified accounts, and in order: config and
        // preload, version state, optional location, open report, channel refresh, startup tasks,
        // update check, service start.
        BackgroundExecutor.post(this, new Runnable() {
            @Override
            public void run() {
                ExperimentManager.getInstance().fetchConfig();
                PreloadManager.getInstance().preload();

                ApiTaskContract.bindLocation(true);
                StartupWarmup.warmUp();

                updateVersionState();
                // Location and weather city work is skipped while the guide still has to be shown.
                if (!GuideExitHelper.shouldShowGuide()) {
                    if (RefreshControlUtil.shouldRefresh(RefreshControlUtil.OPERATION.WEATHER_ADDR, true)) {
                        LocationUtils.syncWeatherCity(getApplicationContext());
                    }
                    LocationUtils.locate(new AMapLocationListener() {
                        @Override
                        public void onLocationChanged(AMapLocation location) {
                            // Each location update is resolved to a city from its longitude and
                            // latitude.
                            new CityLocalDataSource().locateCity(location.getLongitude(), location.getLatitude());
                        }
                    });
                }
                HipuApplication.getInstance().reportOpenApp();
                ChannelManager.getInstance().refresh(true);

                ModuleRegistry.get(AccountManager.class).loadBlacklist();
                StartupTaskRunner startupTasks = new StartupTaskRunner(null);
                startupTasks.run();
                startupTasks.runDeferred();

                if (RefreshControlUtil.shouldRefresh(RefreshControlUtil.OPERATION.APPX_UPDATED_CONFIG, false)) {
                    AppxUpdater.getInstance().checkUpdate();
                }
                Intent intent = new Intent(UserGuideActivity.this, HipuService.class);
                // Selects which task HipuService runs for this launch.
                intent.putExtra("service_type", 110);
                HipuService.launchService(UserGuideActivity.this, intent);

            }
        });
    }

    private void reportPageOpen() {
        BackgroundExecutor.post(this, new Runnable() {
            @Override
            public void run() {
                HipuApplication.getInstance().scheduleSendOfflineLogAlarm();

                ActionUploader.upload();

                ActionLogger.logPage(getPageEnumId(), (ContentValues) null);
                Analytics.track(UserGuideActivity.this, "PageUserGuide");
            }
        });
    }


    @Override
    public String getEnterAppName() {
        return GuestLoginPosition.USEGUIDE.getPosition();
    }

    @Override
    public int getOnlineOpenFrom() {
        try {
            // Returns 2 when the launch intent carries push data, and 1 otherwise, including when
            // parsing throws.
            PushData data = PushData.fromBundle(getIntent().getExtras(), "umeng");
            if (data != null) {
                return 2;
            }
        } catch (Exception ignored) {

        }
        return 1;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The immersive status bar is re-applied each time focus returns, because dialogs or other
        // windows may change it; the same ROM split as setupFragment applies.
        if (hasFocus) {
            if (!RomUtils.isSamsung()) {
                StatusBarHelper.getInstance().resetImmersive(this);
            } else {
                StatusBarHelper.getInstance().refreshImmersive(this);
            }
        }
    }
}
