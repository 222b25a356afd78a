/*
 * Bridges the app's account, theme and payment state into the reader SDK through one lazily
 * created instance. Construction initialises the SDK and the night-mode link on the calling
 * thread. It then registers two broadcast receivers and the EventBus subscription and runs a first
 * account sync on BackgroundExecutor. syncAccount is rerun on activity resume, on login changes
 * and when the SDK broadcasts an account request. Guests get an SDK token once until tokenSynced
 * is reset, while logged-in users are bound only while the SDK reports no bound account. Payment
 * requests from the SDK become server orders shown in CashierActivity, and results go back to the
 * SDK as an app-scoped broadcast.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.dalralia.ireadersdk.IreaderApi;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.wellatro.apidatasource.api.third.response.TorbeDorOrder;
import com.wellatro.apidatasource.api.third.response.TorbeDorOrderResponse;
import com.wellatro.apidatasource.api.third.response.TorbeDorTokenResponse;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.data.payfm.OrderResult;
import com.wellatro.news.ui.guide.NormalLoginPosition;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.payfm.CashierActivity;
import com.wellatro.news.ui.widgets.dialog.YdLoadingDialog;
import com.wellatro.news.util.nightmodereceiver.NightModeObservable;
import com.torbedor.iReader.account.Login.ui.LoginActivity;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public final class IreaderAccountManager implements ActivityStateListener {
    private static final String TAG = IreaderAccountManager.class.getSimpleName();
    /**
     * Passed as the flags argument of registerReceiver on API level 33 and above. It has the value
     * of the platform's RECEIVER_NOT_EXPORTED flag, which keeps these receivers from getting
     * broadcasts sent by other apps.
     */
    private static final int RECEIVER_NOT_EXPORTED = 0x4;
    private static final int SDK_RECEIVER_EXPORT_FLAGS = 33;
    private static IreaderAccountManager instance;
    private NightModeObserver nightModeObserver;
    /**
     * Static state shared by every sync path. It is set after a guest token reaches the SDK, and
     * cleared by a logged-in sync or by logout, so a guest fetches a token only once between
     * resets.
     */
    private static boolean tokenSynced;
    /**
     * Replaced on every getInstance call, so the receivers always act on the most recent caller's
     * activity. Once that activity is collected, the receivers do nothing.
     */
    private WeakReference<Activity> activityRef;
    /**
     * Registered only when a guest triggers the account broadcast. On each destroyed activity it
     * looks at the current top activity and unregisters itself once that is the home activity or
     * LoginActivity. A top LoginActivity is also finished with no transition animation.
     */
    private final Application.ActivityLifecycleCallbacks lifecycleCallbacks = new ActivityLifecycleAdapter() {
        @Override
        public void onActivityDestroyed(Activity activity) {
            Activity topActivity = TopActivityTracker.getInstance().getTopActivity();
            if (topActivity != null) {
                if (topActivity instanceof NavibarHomeActivity) {
                    ((Application) AppContext2.getApplication()).unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
                }

                String activityName = topActivity.getClass().getName();
                if (LoginActivity.class.getName().equals(activityName)) {
                    ((Application) AppContext2.getApplication()).unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
                    topActivity.finish();
                    topActivity.overridePendingTransition(0, 0);
                    LogUtils.logWarning(TAG, "LoginActivity finish");
                }
            }
        }
    };

    /**
     * Links the app theme and the SDK in both directions. App changes are pushed to the SDK, and
     * SDK changes trigger an app refresh.
     */
    static class NightModeObserver implements IreaderApi.NightChangeObserver, INightModeListener {
        NightModeObserver() {
            applyNightMode();
        }

        private static void applyNightMode() {
            // 出现异常时延迟 200 毫秒重试
            try {
                // Retries keep running every 200 ms for as long as changeNightMode throws, with no
                // limit on attempts.
                IreaderApi.changeNightMode(ThemeManager.getInstance().isNightMode());
            } catch (Exception ignore) {
                BackgroundExecutor.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        applyNightMode();
                    }
                }, 200L);
            }
        }

        @Override
        public void onNightChanged(boolean mode) {
            // Refreshes only when the SDK's mode differs from the app theme, so a report that
            // already matches does nothing.
            if (ThemeManager.getInstance().isNightMode() != mode) {
                NightModeRefresher.refresh();
            }
        }

        @Override
        public void onNightModeChanged(boolean isNight) {
            IreaderApi.changeNightMode(isNight);
        }
    }

    /**
     * Handles "com.torbedor.request.account". A guest is sent to the app login. A logged-in user
     * is only synced. Nothing happens if the activity has been collected.
     */
    class AccountReceiver extends BroadcastReceiver {

        private AccountReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Both a guest and a logged-in user start a sync here, and only the guest case also
            // opens login.
            Activity activity = activityRef.get();

            if (activity != null) {
                boolean isLogined = syncAccount(AppContext2.getContext());
                if (!isLogined) {
                    ((Application) AppContext2.getApplication()).registerActivityLifecycleCallbacks(lifecycleCallbacks);
                    ModuleRegistry.get(AccountManager.class).launchLogin(activity, NormalLoginPosition.TORBEDOR_NOVEL_LOGIN);
                }
            }
        }
    }

    @NBSInstrumented
    class PayReceiver extends BroadcastReceiver {

        private PayReceiver() {
        }

        @Override
        public void onReceive(final Context context, Intent intent) {
            // The SDK's "key" and "data" extras are wrapped in one JSON object, encrypted and sent
            // as the order request.
            String payKey = intent.getStringExtra("key");
            final String payData = intent.getStringExtra("data");
            String payJson;
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("key", payKey);
                jsonObject.put("data", payData);
                if (!(jsonObject instanceof JSONObject)) {
                    payJson = jsonObject.toString();
                } else {
                    payJson = NBSJSONObjectInstrumentation.toString((JSONObject) jsonObject);
                }
            } catch (Exception e) {
                LogUtils.logThrowable(e);
                payJson = null;
            }
            // A JSON failure answers the SDK with a failed payment right away, and no order is
            // created.
            if (StringUtils.isEmpty(payJson)) {
                sendPayResult(false);
            } else {
                String encryptedData = Encryptor.encrypt(payJson.getBytes());
                // If the activity is gone, the order is not created and no result is broadcast.
                final Activity activity = activityRef.get();
                if (activity != null) {
                    final YdLoadingDialog ydLoadingDialog = new YdLoadingDialog(activity);
                    ydLoadingDialog.setMessage("正在创建订单…");
                    ydLoadingDialog.show();
                    ServiceCache.create(TorbeDorApi.class).updateTorbeDorOrder(encryptedData)
                            .compose(RxSchedulers.<TorbeDorOrderResponse>ioToMainThread(null))
                            .subscribe(new ResponseObserver<TorbeDorOrderResponse>() {
                                @Override
                                public void onSuccess(TorbeDorOrderResponse orderResponse) {
                                    TorbeDorOrder orderInfo = orderResponse.getOrderInfo();
                                    CashierActivity.launch(new CashierActivity.Builder(activity)
                                            .setOrderNum(orderInfo.getOrderNum())
                                            .setPrice(orderInfo.getTotalCost())
                                            .setProgramme(orderInfo.getOrderDesc())
                                            .setTorbedorFlag(true)
                                            .setOrder(OrderResult.create(orderInfo))
                                            .build());
                                }

                                @Override
                                public void onError(Throwable t) {
                                    ydLoadingDialog.dismiss();
                                    ToastUtil2.show("创建订单失败", false);
                                    sendPayResult(false);
                                    LogUtils.logThrowable(t);
                                }

                                @Override
                                public void onComplete() {
                                    ydLoadingDialog.dismiss();
                                }
                            });
                }
            }
        }
    }

    private IreaderAccountManager(Activity activity) {
        // Falls back to the application object from HipuApplication when no activity is given.
        Application application = activity != null ? activity.getApplication() : HipuApplication.getInstance().getApplication();
        initIreaderSdk(application);
        registerNightModeObserver();
        TopActivityTracker.getInstance().register(this);
        final Application app = application;
        // Receiver registration, the EventBus subscription and the first sync run off the calling
        // thread. They happen after the constructor returns, so an early event or broadcast may
        // arrive before they are in place.
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                registerReceivers(app);
                EventBus.getDefault().register(IreaderAccountManager.this);
                syncAccount(app);
            }
        });
    }

    /**
     * The first call builds the instance with that activity's application. Every call, including
     * one with a null activity, replaces activityRef.
     */
    public static IreaderAccountManager getInstance(Activity activity) {
        if (instance == null) {
            instance = new IreaderAccountManager(activity);
        }
        instance.activityRef = new WeakReference<>(activity);
        return instance;
    }

    /**
     * setPackage limits delivery to this app's own package. The extra "result" carries "success"
     * or "fail".
     */
    public static void sendPayResult(boolean success) {
        Intent intent = new Intent("com.torbedor.pay.result");
        intent.setPackage(AppContext2.getContext().getPackageName());
        intent.putExtra("result", success ? "success" : "fail");
        AppContext2.getContext().sendBroadcast(intent);
    }

    private static void initIreaderSdk(Application application) {
        IreaderApi.attachBaseContext(application);
        IreaderApi.onCreate(application);
    }

    /**
     * Returns false for a guest and true otherwise, straight away; token requests finish later on
     * the main thread. For example, a guest with tokenSynced false gets a token request, while a
     * second guest call before it succeeds starts another one.
     */
    private static boolean syncAccount(final Context context) {
        boolean logined = true;
        final HipuAccount userAccount = GlobalDataCache.getInstance().getAccount();
        if (userAccount.isGuest()) {
            logined = false;
            if (!tokenSynced) {
                ServiceCache.create(TorbeDorApi.class)
                        .getTorbeDorToken(userAccount.utk)
                        .compose(RxSchedulers.<TorbeDorTokenResponse>ioToMainThread(null))
                        .subscribe(new ResponseObserver<TorbeDorTokenResponse>() {
                            @Override
                            public void onSuccess(TorbeDorTokenResponse response) {
                                HashMap<String, String> extra = new HashMap<>(2);
                                extra.put("expires_in", String.valueOf(response.getExpiresIn()));
                                extra.put("refresh_token", response.getRefreshToken());
                                // The empty first argument and the two extras, expires_in and
                                // refresh_token, are passed as they stand. tokenSynced is set only
                                // on success, so a failed request is retried on the next sync.
                                IreaderApi.updateTrAccount("", response.getToken(), extra);
                                tokenSynced = true;
                            }

                            @Override
                            public void onError(Throwable t) {
                                LogUtils.logThrowable(t);
                                ToastUtil2.show(AppContext2.getContext(), "小说登录失败，请重试");
                            }
                        });
            }
        } else {
            // Clearing the flag here means that if the user later becomes a guest, a fresh guest
            // token is fetched.
            tokenSynced = false;
            if (!IreaderApi.bindAccountSuccess()) {
                ServiceCache.create(TorbeDorApi.class)
                        .getTorbeDorToken(userAccount.utk)
                        .compose(RxSchedulers.<TorbeDorTokenResponse>ioToMainThread(null))
                        .subscribe(new ResponseObserver<TorbeDorTokenResponse>() {
                            @Override
                            public void onSuccess(TorbeDorTokenResponse response) {
                                HashMap<String, String> extra = new HashMap<>(2);
                                extra.put("expires_in", String.valueOf(response.getExpiresIn()));
                                extra.put("refresh_token", response.getRefreshToken());
                                try {
                                    IreaderApi.bindSdkAccount(context, "", response.getToken(), extra);
                                } catch (IllegalStateException e) {
                                    LogUtils.logThrowable(e);
                                    ToastUtil2.show(AppContext2.getContext(), "小说登录失败，请重试");
                                }
                                // This runs even when bindSdkAccount threw and was caught just
                                // above.
                                LogUtils.logWarning(TAG, "绑定登录账号完成");
                            }

                            @Override
                            public void onError(Throwable t) {
                                LogUtils.logThrowable(t);
                                String message = t.getMessage();
                                // Falls back to a fixed message when the error has none.
                                if (StringUtils.isEmpty(message)) {
                                    message = "小说登录失败，再试一次吧";
                                }
                                ToastUtil2.show(AppContext2.getContext(), message);
                            }
                        });
            }
        }
        return logined;
    }

    /**
     * The first call creates the observer, which pushes the current mode, and adds it to the app's
     * observable once. Later calls only unregister it from the SDK before registering it again, so
     * the SDK holds it a single time.
     */
    public void registerNightModeObserver() {
        if (nightModeObserver == null) {
            nightModeObserver = new NightModeObserver();
            NightModeObservable.getInstance().addObserver(nightModeObserver);
        } else {
            IreaderApi.unRgisterNightChangeObserver(nightModeObserver);
        }
        IreaderApi.registerNightChangeObserver(nightModeObserver);
    }

    public static void logout() {
        // Does nothing before the first getInstance, because the SDK may not be initialised yet.
        if (instance != null) {
            tokenSynced = false;
            IreaderApi.logout(AppContext2.getContext());
        }
    }

    public void jumpToBookDetail(Context context, String bookId) {
        IreaderApi.jumpToBookDetail(context, bookId);
    }

    private void registerReceivers(Context context) {
        IntentFilter intentFilter = new IntentFilter("com.torbedor.request.account");
        registerAppReceiver(context, new AccountReceiver(), intentFilter);
        intentFilter = new IntentFilter("com.torbedor.pay");
        registerAppReceiver(context, new PayReceiver(), intentFilter);
    }

    private static void registerAppReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        // Below API level 33, the two-argument overload is used with no export flag.
        if (Build.VERSION.SDK_INT >= SDK_RECEIVER_EXPORT_FLAGS) {
            context.registerReceiver(receiver, filter, RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginChangedEvent event) {
        syncAccount(AppContext2.getContext());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PayEvent event) {
        // Only successful payments are forwarded here. Failures are reported by PayReceiver's
        // error path.
        if (event.success) {
            sendPayResult(true);
        }
    }

    @Override
    public void onActivityStarted() {
    }

    @Override
    public void onActivityResumed() {
        // Every resume callback reruns the sync, so a login that finished elsewhere is bound to
        // the SDK when the user returns.
        syncAccount(AppContext2.getContext());
    }

    @Override
    public void onActivityPaused() {

    }
}
