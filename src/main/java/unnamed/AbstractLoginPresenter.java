/*
 * Drives the login screen's sign-in flows. Each entry point marks the view as starting, records a
 * login-way code through setLoginType and sends usage reports. It then does one of two things: it
 * hands off to a BaseLoginHandler (the QQ, Weibo or WeChat helper, or CreditsLoginPresenter on a
 * background thread) whose results return through loginListener, or it calls AccountApi directly
 * for the mobile-captcha and one-click logins. Both routes end in onLoginSuccess2 or
 * onLoginFailed. view, activity, channel and verifyInfo are shared mutable state that
 * clearLoginState sets to null, so the UI callbacks check them for null before use.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.v4.util.Pair;
import android.text.TextUtils;
import android.util.Base64;

import com.wellatro.account.api.request.GetMobileCodeRequest;
import com.wellatro.account.api.request.MobileFastLoginRequest;
import com.wellatro.apidatasource.api.EmptyBean;
import com.wellatro.network.exception.ApiException;
import com.wellatro.network.exception.NetworkException;
import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.ui.guide.NormalLoginPosition;
import com.wellatro.news.ui.settings.wemedialogin.activity.WeMediaMobileVerifyActivity;

import io.reactivex.functions.Function;

import org.json.JSONObject;

/**
 * Several contract methods here are no-ops or only store their argument: start, onActivityResult,
 * requestLoginCaptcha, requestMobileCaptcha and sendMobileCaptcha. isCaptchaRequired is fixed at
 * true and handleThirdPartyIntent at false.
 */
public abstract class AbstractLoginPresenter implements MobileLoginContract.Presenter {
    protected static String TAG = "LoginPresenter";
    protected MobileLoginContract.View2 view;

    protected String channel;

    /**
     * Sent as "startloginfrom" in usage reports. buildLoginValues returns null instead when it is
     * empty, UNKNOW or RESET_ERROR_ACCOUNT.
     */
    protected String loginPosition = NormalLoginPosition.UNKNOW.position;

    /**
     * Optional extra observer set through setCallback. It is told only about the mobile-captcha
     * login and the image-captcha request; the one-click and handler-based logins never reach it.
     */
    private LoginCallback callback;

    private String loginTypeKey = "choose_mobile_fast_login_type";

    /**
     * Login-way code written only through setLoginType and reported and stored on success. 6 and 7
     * make failures count as mobile logins. It stays 0 until an entry point runs.
     */
    protected int loginType = 0;

    protected Activity activity;
    private volatile String secretKey;

    /**
     * Written by the UI entry points and also from the background runnable in
     * loginWithCredentials. Being volatile, the latest handler is visible to the instanceof check
     * in onLoginFailed.
     */
    protected volatile BaseLoginHandler loginProcessor;

    /**
     * Handed to WeMediaMobileVerifyActivity.launch when a login fails with code 247; null if
     * setVerifyInfo was never called.
     */
    private ActivityResultHandler verifyInfo;

    /**
     * Bridges BaseLoginHandler results into the presenter's shared success and failure paths.
     * onLoginComplete only hides the progress indicator; it neither reports nor clears the
     * logging-in state.
     */
    protected unnamed.LoginCallback loginListener = new unnamed.LoginCallback() {
        @Override
        public void onLoginSuccess(AccountChange build) {
            onLoginSuccess2(build);
        }

        @Override
        public void onLoginFail(int code, String message) {
            onLoginFailed(code, message);
        }

        @Override
        public void onLoginComplete() {
            if (view != null) {
                view.showProgressEnableLoginButton(false);
            }
        }
    };
    /**
     * Taken from AccountManager once, at construction, and not refreshed after a login changes the
     * account.
     */
    private final HipuAccount currentAccount;

    public AbstractLoginPresenter(Activity activity, MobileLoginContract.View2 view, String loginPosition) {
        this.activity = activity;
        this.view = view;
        // A null or empty position falls back to UNKNOW, which makes buildLoginValues return null.
        this.loginPosition = TextUtils.isEmpty(loginPosition)? NormalLoginPosition.UNKNOW.position:loginPosition;
        currentAccount = ModuleRegistry.get(AccountManager.class).getAccount();
    }

    @Override
    public void requestLoginCaptcha(String type) {
        // Only replaces loginPosition with the argument; no request is sent.
        loginPosition = type;
    }

    public void setVerifyInfo(ActivityResultHandler handler){
        verifyInfo = handler;
    }

    @Override
    public void attachView(MobileLoginContract.View2 view) {
        this.view = view;
    }

    @Override
    public void start() {

    }

    /**
     * Shared success path for every flow. The logging-in state is cleared first, then action 87 is
     * reported with the current loginType. setLoginWay runs before notifyAccountChange, so the way
     * is already stored when the account change goes out. The view is told last, and only if it is
     * still attached.
     */
    private void onLoginSuccess2(AccountChange accountChange) {
        SessionTimeoutHandler.getInstance().clearLoggingIn();
        new UserActionReporter.ActionBuilder(87)
                .setLoginWay(loginType)
                .setPage(22)
                .addContextValues(buildLoginValues())
                .send();
        ModuleRegistry.get(AccountManager.class).setLoginWay(loginType);
        Analytics.logEvent(null, "loginSuccess", loginType + "");
        ModuleRegistry.get(AccountManager.class).notifyAccountChange(accountChange);
        if (view != null) {
            view.handleLoginFinish();
        }
    }

    private void onLoginFailed(int code, String reason) {
        // a failed guest login leaves the logging-in state as it is
        if(!(loginProcessor instanceof GuestLoginPresenter)){
            SessionTimeoutHandler.getInstance().clearLoggingIn();
        }
        // Code 247 opens the mobile verification screen with the failure reason and verifyInfo
        // instead of showing an error. Once clearLoginState has nulled activity, 247 falls through
        // to notifyLoginFailed, which does nothing without a view.
        if (code == 247 && activity != null) {
            WeMediaMobileVerifyActivity.launch(activity, reason, verifyInfo);
        } else {
            // The mobile flag is true only when loginType is 6 or 7.
            notifyLoginFailed(code, reason, isMobileLoginType());
        }
    }

    /**
     * The LoginError is built only when a view is attached, so failures after clearLoginState are
     * dropped.
     */
    private void notifyLoginFailed(int code, String reason, boolean isMobile) {
        if (view != null) {
            LoginError error = new LoginError.Builder()
                    .setCode(code)
                    .setMessage(reason)
                    .setMobileLogin(isMobile)
                    .build();
            view.handleLoginFailed(error);
        }
    }

    /**
     * Does nothing once activity is null. The helper is started before it is stored in
     * loginProcessor and before loginType becomes 2; the usage report sends way 2 directly.
     */
    @Override
    public void onQQLogin() {
        if (activity != null) {
            if (view != null) {
                view.loginStart();
            }
            QqLoginHelper qqLoginHelper = new QqLoginHelper(activity);
            qqLoginHelper.setLoginListener(loginListener);
            qqLoginHelper.setChannel(channel);
            qqLoginHelper.startQqLogin();
            loginProcessor = qqLoginHelper;
            setLoginType(2);
            Analytics.trackEvent(null, "qq", loginPosition);
            new UserActionReporter.ActionBuilder(81)
                    .addContextValues(buildLoginValues())
                    .setPage(22)
                    .setLoginWay(2)
                    .send();
        }
    }

    @Override
    public void onWeiboLogin() {
        if (activity != null) {
            if (view != null) {
                view.loginStart();
            }
            // Same sequence as the QQ path, with startLogin(0) and login way 4.
            WeiboLoginHelper weiboLoginHelper = new WeiboLoginHelper(activity);
            weiboLoginHelper.setLoginListener(loginListener);
            weiboLoginHelper.setChannel(channel);
            weiboLoginHelper.startLogin(0);
            loginProcessor = weiboLoginHelper;
            setLoginType(4);
            Analytics.trackEvent(null, "weibo", loginPosition);
            new UserActionReporter.ActionBuilder(81)
                    .addContextValues(buildLoginValues())
                    .setPage(22)
                    .setLoginWay(4)
                    .send();
        }
    }

    @Override
    public void onWeChatLogin() {
        if (activity != null) {
            if (view != null) {
                view.loginStart();
            }
            LogWrapper.logVerbose(TAG, "onWeChatLogin");

            // Unlike the QQ and Weibo paths, the type (3) and the reports are set before the
            // helper is created and started.
            setLoginType(3);
            Analytics.trackEvent(null, "weixin", loginPosition);
            new UserActionReporter.ActionBuilder(81)
                    .addContextValues(buildLoginValues())
                    .setPage(22)
                    .setLoginWay(3)
                    .send();
            final WechatLoginHelper wechatLoginHelper = new WechatLoginHelper(activity);
            wechatLoginHelper.setLoginListener(loginListener);
            loginProcessor = wechatLoginHelper;
            wechatLoginHelper.setChannel(channel);
            // onComplete does nothing here; only error and cancel act, and both just hide the
            // progress indicator.
            wechatLoginHelper.loginWithWechat(new WechatLoginCallback() {
                @Override
                public void onComplete(@NonNull WechatToken token, @NonNull final WechatUser user) {

                }

                @Override
                public void onError(String errorMsg) {
                    if (view != null) {
                        view.showProgressEnableLoginButton(false);
                    }
                }

                @Override
                public void onCancel() {
                    if (view != null) {
                        view.showProgressEnableLoginButton(false);
                    }
                }
            });
        }
    }

    /**
     * Runs on a background executor. If clearLoginState has already run, the null activity check
     * skips the login. The handler receives HashUtil.hash(password), and the account credits are
     * HashUtil.hash of the lower-cased username and the password. username must not be null.
     */
    public void loginWithCredentials(final String username, final String password) {
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Reads activity into a local so a concurrent clearLoginState cannot null it
                // between the check and the handler's construction.
                final Activity currentActivity = activity;
                if (currentActivity != null) {
                    secretKey = password;
                    // The hashed password becomes CreditsLoginPresenter's rawPassword, which
                    // customizeCreditsRequest sends as the rpwd field.
                    BaseLoginHandler processor = new CreditsLoginPresenter(currentActivity, HashUtil.hash(password));
                    processor.setLoginListener(loginListener);
                    processor.setChannel(channel);
                    HipuAccount account = new HipuAccount();
                    account.username = username;
                    account.accountType = 1;
                    account.credits = HashUtil.hash(username.toLowerCase(), password);
                    // Stored before loginWithAccount runs so that a failure reported during the
                    // call sees this handler in onLoginFailed.
                    loginProcessor = processor;
                    processor.loginWithAccount(account);
                }
            }
        });
    }

    // stores the last mobile number without the "86" prefix
    @Override
    public void loginWithMobile(String mobile) {
        if (!TextUtils.isEmpty(mobile)) {
            if (mobile.startsWith("86")) {
                mobile = mobile.substring("86".length());
            }
            if (activity != null) {
                SharedPreferences.Editor editor = activity.getPreferences(0).edit();
                editor.putString("lastMobile", mobile);
                editor.apply();
            }
        }
    }

    /**
     * Calls AccountApi directly rather than through a BaseLoginHandler, so loginProcessor keeps
     * whichever handler ran last; that handler is what the guest check in onLoginFailed sees.
     * Login way 9 is set even when no view is attached, but the reports are sent only with a view.
     */
    @Override
    public void loginWithMobileAndCaptcha(String username, String password) {
        if (view != null) {
            view.loginStart();
        }
        setLoginType(9);
        if (view != null) {
            new UserActionReporter.ActionBuilder(81)
                    .addContextValues(buildLoginValues())
                    .setPage(22)
                    .setLoginWay(9)
                    .send();
            Analytics.trackEvent(null, "fast_mobile_login", loginPosition);
        }
        MobileFastLoginRequest mobileFastLoginRequest = new MobileFastLoginRequest(username, password, channel);
        LoginLogger.logStart("Mobile");
        // The boolean passed with the request is true whenever the build is not set to run against
        // the production server. The JSON reply is turned into a UserIdAccountLoader before
        // reaching the observer.
        ServiceCache.create(AccountApi.class)
                .loginWithMobile(mobileFastLoginRequest, !AppBuildConfig.shouldRunInProductionServer())
                .compose(RxSchedulers.<JSONObject>applySchedulers(activity))
                .map(new Function<JSONObject, UserIdAccountLoader>() {
                    @Override
                    public UserIdAccountLoader apply(JSONObject jsonObject) throws Exception {
                        return new UserIdAccountLoader().load(jsonObject);
                    }
                })
                .subscribe(new ResponseObserver<UserIdAccountLoader>() {
                    @Override
                    public void onSuccess(UserIdAccountLoader map) {
                        // A reply without an account is treated as failure -1 with an empty
                        // message. On success the optional callback hears first, then the shared
                        // success path.
                        if (map.getAccount() != null) {
                            LoginLogger.logSuccess("Mobile");
                            if (callback != null) {
                                callback.onLoginSuccess3(0, "");
                            }
                            AccountChange change = AccountChange.newBuilder(map.getAccount(), map.getCookie()).build();
                            onLoginSuccess2(change);
                        } else {
                            LoginLogger.logFail("Mobile");
                            onLoginFailed(-1, "");
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        LoginLogger.logFailure("Mobile", throwable);
                        // The optional callback and the shared failure path receive the same
                        // parsed code and message.
                        Pair<Integer, String> result = parseError(throwable);
                        if (callback != null) {
                            callback.onLoginFailed(result.first, result.second);
                        }
                        onLoginFailed(result.first, result.second);
                    }

                    @Override
                    public void onComplete() {
                        // Runs after a normal completion, alongside onSuccess, and clears the
                        // logging-in state again even though onLoginSuccess2 already did.
                        if (view != null) {
                            view.showProgressEnableLoginButton(false);
                        }
                        SessionTimeoutHandler.getInstance().clearLoggingIn();
                    }
                });
    }

    /**
     * One-click login: the token is Base64-encoded without line wraps from its default-charset
     * bytes and must not be null. The report sends the fixed "profileOneClickSDK" source instead
     * of buildLoginValues and goes out before setLoginType(10).
     */
    public void loginByOneClick(String token, final CaptchaDialogListener  listener) {
        if (view != null) {
            view.loginStart();
        }
        new UserActionReporter.ActionBuilder(81)
                .setPage(22)
                .setLoginWay(10)
                .addContextString("startloginfrom", "profileOneClickSDK")
                .send();
        setLoginType(10);
        Analytics.trackEvent(null, "jiguang_login", loginPosition);

        LoginLogger.logStart("JVerification");
        ServiceCache.create(AccountApi.class)
                .loginWithAurora(DeviceInfoFacade.getFirstInfo(), true, new String(Base64.encode(token.getBytes(), Base64.NO_WRAP)),
                        DeviceInfoFacade.getThirdInfo(), DeviceInfo.getDeviceInfo(), !AppBuildConfig.shouldRunInProductionServer())
                .compose(RxSchedulers.<JSONObject>applySchedulers(activity))
                .map(new Function<JSONObject, UserIdAccountLoader>() {
                    @Override
                    public UserIdAccountLoader apply(JSONObject jsonObject) throws Exception {
                        return new UserIdAccountLoader().load(jsonObject);
                    }
                })
                .subscribe(new ResponseObserver<UserIdAccountLoader>() {
                    @Override
                    public void onSuccess(UserIdAccountLoader map) {
                        // The listener hears onConfirm on success. When the account is missing it
                        // hears onConfirmWithText with an empty string, and on error with the
                        // parsed message, before the shared failure path runs.
                        if (map.getAccount() != null) {
                            LoginLogger.logSuccess("JVerification");
                            if (listener != null) {
                                listener.onConfirm();
                            }
                            AccountChange change = AccountChange.newBuilder(map.getAccount(), map.getCookie()).build();
                            onLoginSuccess2(change);
                        } else {
                            if (listener != null) {
                                listener.onConfirmWithText("");
                            }
                            LoginLogger.logFail("JVerification");
                            onLoginFailed(-1, "");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoginLogger.logFailure("JVerification", e);
                        Pair<Integer, String> result = parseError(e);
                        LogUtils.logWarning("Login", "reason:" + result.first + ",message:" + result.second);
                        if (listener != null) {
                            listener.onConfirmWithText(result.second);
                        }
                        onLoginFailed(result.first, result.second);
                    }

                    @Override
                    public void onComplete() {
                        if (view != null) {
                            view.showProgressEnableLoginButton(false);
                        }
                        SessionTimeoutHandler.getInstance().clearLoggingIn();
                    }
                });
    }

    // login with a user name or an e-mail address and a password
    @Override
    public void loginWithCaptchaAndToken(String username, String password) {
        if (view != null) {
            view.loginStart();
        }
        Analytics.trackEvent(null, "wellatro", loginPosition);
        boolean isMobileLogin = username.contains("@");
        new UserActionReporter.ActionBuilder(81)
                .addContextValues(buildLoginValues())
                .setPage(22)
                .setLoginWay(isMobileLogin ? 7 : 6)
                .send();
        if (isMobileLogin) {
            setLoginType(7);
        } else {
            setLoginType(6);
        }
        loginWithCredentials(username, password);
    }

    /**
     * True only for the two ways set by loginWithCaptchaAndToken.
     */
    private boolean isMobileLoginType() {
        return 7 == loginType || 6 == loginType;
    }

    @Override
    public void requestMobileCaptcha(String type) {
        this.loginTypeKey = type;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    /**
     * Detaches the UI so that pending async callbacks stop touching the view and activity.
     * callback, loginProcessor and loginType are kept.
     */
    @Override
    public void clearLoginState() {
        view = null;
        channel = null;
        if (verifyInfo != null) {
            verifyInfo = null;
        }
        activity = null;
    }

    /**
     * Requests a mobile code for the given number, checked against the typed image captcha. Both
     * outcomes notify the optional callback first, then the view. On failure, the image captcha
     * text goes in the view's third argument. The logging-in state is not touched here.
     */
    @Override
    public void requestCaptchaWithImage(final String imageCaptcha, final String mobile) {
        final GetMobileCodeRequest request = new GetMobileCodeRequest(mobile, imageCaptcha);
        LoginLogger.logStart("Get_Mobile_Captcha");
        ServiceCache.create(AccountApi.class).getMobileCode(request, !AppBuildConfig.shouldRunInProductionServer())
                .compose(RxSchedulers.<EmptyBean>applySchedulers(activity))
                .subscribe(new ResponseObserver<EmptyBean>() {
                    @Override
                    public void onSuccess(EmptyBean o) {
                        LoginLogger.logSuccess("Get_Mobile_Captcha");
                        if (callback != null) {
                            callback.onCaptchaSuccess(0, "");
                        }
                        if (view != null) {
                            view.handleGetMobileCaptchaSuccess(0, "");
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        LoginLogger.logFailure("Get_Mobile_Captcha", throwable);
                        Pair<Integer, String> result = parseError(throwable);
                        if (callback != null) {
                            callback.onCaptchaFailed(result.first, result.second);
                        }
                        if (view != null) {
                            view.handleGetMobileCaptchaFail(result.first, result.second, imageCaptcha);
                        }
                    }
                });
    }

    /**
     * Maps a failure to a code and message. An ApiException gives its errorCode and message; a
     * NetworkException gives its errorCode and an empty message; anything else gives (-1, "").
     */
    private Pair<Integer, String> parseError(Throwable throwable) {
        int type = -1;
        String message = "";
        if (throwable instanceof ApiException) {
            type = ((ApiException) throwable).errorCode;
            message = throwable.getMessage();
        } else if (throwable instanceof NetworkException) {
            type = ((NetworkException) throwable).errorCode;
        }
        return new Pair<>(type, message);
    }

    /**
     * Only stores the channel, which later helpers and mobile login requests pick up.
     */
    @Override
    public void sendMobileCaptcha(String channel) {
        this.channel = channel;

    }

    @Override
    public boolean isCaptchaRequired() {
        return true;
    }

    @Override
    public boolean handleThirdPartyIntent(final Activity activity, Intent intent) {
        return false;
    }

    /**
     * Any type other than 1 sets the forbid flag in GlobalPrefs. None of the entry points in this
     * class pass 1, so every login started here sets it.
     */
    protected void setLoginType(int loginType) {
        this.loginType = loginType;
        if (this.loginType != 1) {
            GlobalPrefs.getInstance().setForbidOppoAutoLogin();
        }
    }

    /**
     * For a position "p", the result is {startloginfrom: "p"}. For an empty position or
     * UNKNOW/RESET_ERROR_ACCOUNT (compared ignoring case), the result is null, and that null goes
     * to addContextValues.
     */
    @Override
    public ContentValues buildLoginValues() {
        if (TextUtils.isEmpty(loginPosition) ||
                NormalLoginPosition.UNKNOW.getPosition().equalsIgnoreCase(loginPosition) ||
                NormalLoginPosition.RESET_ERROR_ACCOUNT.getPosition().equalsIgnoreCase(loginPosition)) {
            return null;
        }
        ContentValues values = new ContentValues();
        values.put("startloginfrom", loginPosition);
        return values;
    }

    public void setCallback(LoginCallback callback) {
        this.callback = callback;
    }

    /**
     * Success methods are called with status 0 and an empty message. Failure methods get the code
     * and message from parseError.
     */
    public interface LoginCallback {

        void onCaptchaSuccess(int status, String statusMessage);

        void onCaptchaFailed(int status, String statusMessage);

        void onLoginSuccess3(int status, String statusMessage);

        void onLoginFailed(int status, String statusMessage);
    }
}
