/*
 * Runs the login flows an activity needs, in two kinds: a third-party token login and a
 * username-plus-credits login, each sent through AccountApi as an Rx chain. Each response is
 * zipped with data known before the call (the third-party token, or the username and credits
 * pair), turned into an account loader, and passed to a private success or error handler. Those
 * handlers reach the registered LoginCallback through notifyLoginSuccess or notifyLoginFail, which
 * always follow with onLoginComplete. Subclasses supply loginWithAccount and may override the
 * customize, validate and failure hooks; a listener must be set before a login starts, or results
 * are dropped.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.util.Pair;

import com.wellatro.account.api.request.CreditsLoginRequest;
import com.wellatro.account.api.request.ThirdPartyLoginRequest;
import com.wellatro.network.exception.ApiException;
import com.wellatro.network.exception.NetworkException;
import com.wellatro.news.data.HipuAccount;

import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;

import org.json.JSONObject;

/**
 * Base class of all other login handler which handles all kinds of login.
 */
public abstract class BaseLoginHandler {
    /**
     * Per-flow values handed to RxSchedulers.retry with a second argument of 0; subclasses may
     * change them before starting a login. loginRetryCount is not read in this class.
     */
    protected int creditsRetryCount = 6;
    protected int loginRetryCount = 6;
    protected int thirdPartyRetryCount = 6;

    /**
     * Replaced with the server's account only after a successful third-party login; until then it
     * is a fresh, empty HipuAccount.
     */
    protected HipuAccount account = new HipuAccount();
    protected boolean autoSync = true;
    /**
     * Stored by setChannel and copied into every third-party and credits request through setVcode,
     * so it must be set before a login starts.
     */
    public String vcode;
    protected LoginCallback loginListener;
    protected Activity activity;
    private static final String TAG = BaseLoginHandler.class.getSimpleName();
    /**
     * Read once from AccountManager when the handler is built. A later credits login for the same
     * userId reuses its tokens.
     */
    private final HipuAccount currentAccount;
    /**
     * Only stored here, through setCallback; nothing in this class reads it.
     */
    public GuestLoginParams callback;


    public BaseLoginHandler(Activity activity) {
        this.activity = activity;
        currentAccount = ModuleRegistry.get(AccountManager.class).getAccount();
    }

    public abstract void loginWithAccount(HipuAccount account);

    /**
     * Set the vcode
     *
     * @param vcode the vcode
     */
    public void setChannel(String vcode) {
        this.vcode = vcode;
    }

    public void setLoginListener(LoginCallback loginListener) {
        this.loginListener = loginListener;
    }

    public boolean canLogin() {
        return true;
    }

    /**
     * @param account which may need to giva a access-token to the login action.
     */
    protected void loginWithThirdParty(HipuAccount account) {
        // Third-party requests always ask for account data sync, unlike credits logins, which
        // follow the caller's autoSync flag.
        ThirdPartyLoginRequest request = new ThirdPartyLoginRequest(account.thirdPartyUid,
                account.token, account.thirdPartyType, account.thirdPartyExpire)
                .syncAccountData(true)
                .setThirdPartyExtraInfo(getThirdPartyExtraInfo(account.thirdPartyExtra))
                .setVcode(vcode);
        // The hook runs before expires_in is read on the next line, so a value a subclass adds to
        // the request ends up in the token.
        customizeThirdPartyRequest(request);
        HipuAccount.ThirdPartyToken token = buildThirdPartyToken(request.get("expires_in"), account);
        // The flavor check becomes the second argument of every AccountApi login call in this
        // class.
        boolean isH3 = !AppBuildConfig.isDefaultFlavor();
        LoginLogger.logStart("Third");
        // Zipping with Observable.just means only the first response is paired with the token,
        // because the just-observable emits exactly once.
        ServiceCache.create(AccountApi.class)
                .loginWithThirdParty(request, isH3)
                .compose(RxSchedulers.retry(thirdPartyRetryCount, 0))
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.bindToActivity(activity))
                .zipWith(Observable.just(token), new BiFunction<JSONObject, HipuAccount.ThirdPartyToken, FreshAccountLoader>() {
                    @Override
                    public FreshAccountLoader apply(JSONObject js, HipuAccount.ThirdPartyToken token) throws Exception {
                        FreshAccountLoader loader = new FreshAccountLoader().load(js);
                        // The token is attached only when the loader produced an account; a null
                        // account goes on to the success handler, which treats it as a failure.
                        if (loader.getAccount() != null) {
                            loader.getAccount().addOrUpdateToken(token);
                        }
                        return loader;
                    }
                })
                .subscribe(new ResponseObserver<FreshAccountLoader>() {
                    @Override
                    public void onSuccess(FreshAccountLoader loader) {
                        onThirdPartyLoginSuccess(loader);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        onThirdPartyLoginError(e);
                    }
                });
    }

    /**
     * You can customize your own params to third party login request.
     *
     * @param request the third party login request which will be filled values of parameters
     */
    protected void customizeThirdPartyRequest(ThirdPartyLoginRequest request) {
    }

    /**
     * @return null by default
     */
    protected String getThirdPartyExtraInfo(String thirdPartyExtra) {
        return null;
    }

    private HipuAccount.ThirdPartyToken buildThirdPartyToken(String expires_in, HipuAccount account) {
        final HipuAccount.ThirdPartyToken token = new HipuAccount.ThirdPartyToken();
        token.access_token = account.token;
        token.thirdPartyId = account.thirdPartyType;
        token.sid = account.thirdPartyUid;
        token.expires_in = expires_in;
        token.name = account.nickname;
        return token;
    }

    private void onThirdPartyLoginSuccess(FreshAccountLoader loader) {
        LogWrapper.logError(TAG, "Login with xiaomi token success.");
        // A missing or invalid account goes to onLoginFailed(-1), which is empty in this class, so
        // the listener hears of it only if a subclass overrides that hook.
        if (loader.getAccount() == null || ! isAccountValid(loader.getAccount())) {
            LoginLogger.logFail("Third");
            onLoginFailed(-1);
        } else {
            // The field is set before onAccountLogin and the listener run, so both see the new
            // account through this.account.
            this.account = loader.getAccount();
            LoginLogger.logSuccess("Third");
            onAccountLogin(account);
            notifyLoginSuccess(AccountChange.newBuilder(loader.getAccount(), loader.getCookie()).build());
        }
    }

    /**
     * Server errors carry their own code to onLoginFailed. Other errors go to onNetworkError,
     * which does notify the listener, with code -1.
     */
    private void onThirdPartyLoginError(Throwable e) {
        if (e instanceof ApiException) {
            final ApiException ex = (ApiException) e;
            onLoginFailed(ex.errorCode);
        } else {
            onNetworkError(e);
        }
        LoginLogger.logFailure("Third", e);
    }

    /**
     * Do some extra validate to the account after used to login succeeded
     *
     * @param account should be verified
     * @return True if the account is valid, otherwise false
     */
    protected boolean isAccountValid(HipuAccount account) {
        return true;
    }

    /**
     * Third-party failure hook, called with the server's error code or -1. Credits failures bypass
     * it and notify the listener directly.
     */
    protected void onLoginFailed(int errorCode) {
    }

    /**
     * 在提交成功登录之前，第三方登录等取得account数据时回调，用于添加逻辑操作
     * Called before {@link #notifyLoginSuccess(AccountChange)}.
     */
    protected void onAccountLogin(@NonNull HipuAccount account) {
    }

    /**
     * @param autoSync decide whether need to sync data automatically when login successfully
     */
    protected void loginWithCredentials(HipuAccount account, boolean autoSync) {
        // The autoSync argument, not the field of the same name, decides whether the request asks
        // for data sync.
        final CreditsLoginRequest request = buildCreditsRequest(account, autoSync);
        LoginLogger.logStart("Credits");
        boolean isH3 = !AppBuildConfig.isDefaultFlavor();
        // The username and credits pair is zipped in so NamedAccountLoader can build the account
        // from the response together with the values the user typed.
        ServiceCache.create(AccountApi.class)
                .loginWithCredits(request, isH3)
                .compose(RxSchedulers.retry(creditsRetryCount, 0))
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.bindToActivity(activity))
                .zipWith(Observable.just(new Pair<>(account.username, account.credits)), new BiFunction<JSONObject, Pair<String, String>, NamedAccountLoader>() {
                    @Override
                    public NamedAccountLoader apply(JSONObject js, Pair<String, String> pair) throws Exception {
                        return new NamedAccountLoader().load(js, pair.first, pair.second);
                    }
                })
                .subscribe(new ResponseObserver<NamedAccountLoader>() {
                    @Override
                    public void onSuccess(NamedAccountLoader loader) {
                        onCreditsLoginSuccess(loader);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        onCreditsLoginError(e);
                    }
                });
    }

    private CreditsLoginRequest buildCreditsRequest(HipuAccount account, boolean autoSync) {
        CreditsLoginRequest request = new CreditsLoginRequest(account.username, account.credits)
                .syncAccountData(autoSync)
                .setVcode(vcode);
        // Subclass customization runs after the base fields and vcode are set, so it can override
        // any of them.
        customizeCreditsRequest(request);
        return request;
    }

    /**
     * You can customize your own params to credits login request.
     *
     * @param request the credits login request which will be filled values of parameters
     */
    protected void customizeCreditsRequest(CreditsLoginRequest request) {
    }

    private void onCreditsLoginSuccess(NamedAccountLoader loader) {
        final HipuAccount account = loader.getAccount();
        if (account != null) {
            // When the same user logs in again, the tokens of the account held at construction are
            // copied over, so its third-party tokens carry into the new session.
            if (currentAccount != null && account.userId == currentAccount.userId) {
                account.setTokens(currentAccount.getTokens());
            }
            LoginLogger.logSuccess("Credits");
            notifyLoginSuccess(AccountChange.newBuilder(loader.getAccount(), loader.getCookie()).build());
        } else {
            LoginLogger.logFail("Credits");
            // A response that yields no account is reported as code -1 with no message.
            notifyLoginFail(-1, null);
        }
    }

    private void onCreditsLoginError(Throwable e) {
        // Unlike the third-party path, the failure is logged before the listener is notified.
        LoginLogger.logFailure("Credits", e);
        if (e instanceof ApiException) {
            final ApiException ex = (ApiException) e;
            notifyLoginFail(ex.errorCode, e.getMessage());
        } else {
            onNetworkError(e);
        }
    }


    protected void onNetworkError(Throwable e) {
        if (e instanceof NetworkException) {
            NetworkException exception = (NetworkException) e;
            // A toast is shown only for a NetworkException with errorCode 3. The listener is
            // notified with -1 and a null message for every error that reaches this method.
            if (exception.errorCode == 3) {
                ToastUtil2.showNetworkError();
            }
        }
        notifyLoginFail(-1, null);
    }

    protected void notifyLoginSuccess(final AccountChange change) {
        if (loginListener != null) {
            // When BackgroundExecutor.isCurrentThread() holds, the listener is called directly.
            // Otherwise both calls are posted through runOnMainThread, so onLoginComplete always
            // runs right after onLoginSuccess on the same thread.
            if (BackgroundExecutor.isCurrentThread()) {
                loginListener.onLoginSuccess(change);
                loginListener.onLoginComplete();
            } else {
                BackgroundExecutor.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        loginListener.onLoginSuccess(change);
                        loginListener.onLoginComplete();
                    }
                });
            }
        }
    }

    protected void notifyLoginFail(final int code, final String msg) {
        if (loginListener != null) {
            if (BackgroundExecutor.isCurrentThread()) {
                // Same threading rule as notifyLoginSuccess: onLoginFail is followed by
                // onLoginComplete, and both are skipped when no listener is set.
                loginListener.onLoginFail(code, msg);
                loginListener.onLoginComplete();
            } else {
                BackgroundExecutor.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        loginListener.onLoginFail(code, msg);
                        loginListener.onLoginComplete();
                    }
                });
            }
        }
    }

    /**
     * Lifecycle hooks for subclasses; each is empty here, so the host may call them in any order.
     */
    public void restoreState(Bundle savedInstanceState) {

    }

    public void saveState(Bundle outState) {

    }

    public void onViewCreated(Bundle savedInstanceState) {

    }

    public void onPageReady(Bundle savedinstanceState) {

    }

    public void onPause() {
    }

    public void onDestroy() {

    }

    public void setCallback(GuestLoginParams callback) {
        this.callback = callback;
    }
}
