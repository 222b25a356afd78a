/*
 * Reacts to a server session timeout by logging back in, guarded by a loggingIn flag so that
 * overlapping timeouts start a single attempt. With no session token it performs a fresh guest
 * login. With a token, and when canRelogin accepts the account, it logs in again with stored
 * credits or a session-expire request; otherwise it asks for a manual login. Failure paths end in
 * showLoginPrompt, and results arrive through RxJava observers that clear the flag.
 */
package unnamed;

import android.support.annotation.WorkerThread;
import android.support.v4.util.Pair;

import com.wellatro.account.api.request.CreditsLoginRequest;
import com.wellatro.account.api.request.GuestLoginRequest;
import com.wellatro.account.api.request.SessionExpireRetryRequest;
import com.wellatro.news.data.HipuAccount;

import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Convenience Session Timeout Handler
 */

public final class SessionTimeoutHandler {

    private static final SessionTimeoutHandler INSTANCE = new SessionTimeoutHandler();
    /**
     * Set while a login attempt is pending; volatile so that resets made by the observers are seen
     * by later callers on other threads.
     */
    private volatile boolean loggingIn;

    public static SessionTimeoutHandler getInstance() {
        return INSTANCE;
    }

    private SessionTimeoutHandler() {
    }

    public synchronized void clearLoggingIn() {
        this.loggingIn = false;
    }

    @WorkerThread
    public void onSessionTimeOut(final String status) {
        // Logged before the guard, so calls that are ignored are reported too.
        logSessionEvent("sessionTimeOut" + status + "-mbLogin=" + this.loggingIn);
        // The check and the set happen together under the class lock, so of several concurrent
        // callers only the first continues while the flag is true.
        synchronized (SessionTimeoutHandler.class) {
            if (this.loggingIn) {
                return;
            }
            this.loggingIn = true;
        }

        final HipuAccount account = ModuleRegistry.get(AccountManager.class).getAccount();

        // An empty session token leaves nothing to refresh, so a new guest login is made whatever
        // the account type.
        if (StringUtils.isEmpty(ModuleRegistry.get(AccountManager.class).getSessionToken())) {
            // Only the analytics label depends on the type: 0 is guest, 2 is third party, and any
            // other type is split on whether credits are present.
            if (account.accountType == 0) {
                Analytics.trackEvent(null, "reset_error_account", "guest_login_reset");
            } else if (account.accountType == 2) {
                Analytics.trackEvent(null, "reset_error_account", "third_party_reset");
            } else {
                if (!StringUtils.isEmpty(account.credits)) {
                    Analytics.trackEvent(null, "reset_error_account", "wellatro_login_reset");
                } else {
                    Analytics.trackEvent(null, "reset_error_account", "jiguang_login_reset");
                }
            }

            final String guestName = GuestIdentity.getGuestName();
            final GuestLoginRequest request = new GuestLoginRequest(guestName);

            final AccountApi accountApi = ServiceCache.create(AccountApi.class);
            // The request secret is hashed for the call, and the last flag is true in non-release
            // builds. zipWith pairs the single response with the guest name so that AccountLoader
            // can parse both.
            accountApi.loginAsGuest(request, HashUtil.hash(request.get("secret")),
                    !AppBuildConfig.isReleaseBuild())
                    .compose(RxSchedulers.<JSONObject>withRetry(5, 2))
                    .compose(RxSchedulers.<JSONObject>ioToMain())
                    .zipWith(Observable.just(guestName), new BiFunction<JSONObject, String,
                            AccountLoader>() {
                        @Override
                        public AccountLoader apply(JSONObject jsonObject,
                                                   String s) throws Exception {
                            return new AccountLoader().load(jsonObject, s);
                        }
                    })
                    .subscribe(new ResponseObserver<AccountLoader>() {
                        @Override
                        public void onNext(AccountLoader accountLoader) {
                            // A response that yields no account counts as failure. The flag is
                            // cleared before prompting so that a later timeout can try again.
                            if (accountLoader.getAccount() == null) {
                                loggingIn = false;
                                showLoginPrompt();
                                Analytics.trackEvent(null, "reset_error_account", "loginFail");
                            } else {
                                final AccountChange userAccountChange =
                                        AccountChange.newBuilder(accountLoader.getAccount(),
                                                accountLoader.getCookie()).build();
                                ModuleRegistry.get(AccountManager.class)
                                        .notifyAccountChange(userAccountChange);
                                loggingIn = false;
                                Analytics.trackEvent(null, "reset_error_account", "loginSuccess");
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            loggingIn = false;
                            showLoginPrompt();
                            Analytics.trackEvent(null, "reset_error_account", "loginFail");
                        }
                    });
            // The method returns at once; the observer clears the flag later.
            return;
        }
        logSessionEvent("handleTimeOut" + status);
        // canRelogin may rewrite the account's username and credits before the request is built.
        if (canRelogin(account)) {
            final Observable<JSONObject> observable;
            // Only type 1 accounts with credits use the credits login. Every other accepted
            // account sends its username as both fields of the session-expire request.
            if (account.accountType == 1
                    && !StringUtils.isEmpty(account.credits)) {
                final CreditsLoginRequest request = new CreditsLoginRequest(account.username,
                        account.credits)
                        .syncAccountData(true);
                observable = ServiceCache.create(AccountApi.class)
                        .loginWithCredits(request, !AppBuildConfig.isReleaseBuild());
            } else {
                final SessionExpireRetryRequest request =
                        new SessionExpireRetryRequest(account.username,
                                account.username)
                                .syncAccountData(true);
                observable = ServiceCache.create(AccountApi.class)
                        .retrySessionLogin(request, !AppBuildConfig.isReleaseBuild());
            }
            // The pair captures username and credits after canRelogin has run, so a rewritten
            // guest sends its session token.
            observable.compose(RxSchedulers.<JSONObject>applyIo(null))
                    .zipWith(Observable.just(new Pair<>(account.username, account.credits)),
                            new BiFunction<JSONObject, Pair<String, String>,
                                    NamedAccountLoader>() {
                                @Override
                                public NamedAccountLoader apply(
                                        JSONObject jsonObject,
                                        Pair<String, String> pair)
                                        throws Exception {
                                    return new NamedAccountLoader().load(jsonObject, pair.first,
                                            pair.second);
                                }
                            })
                    .subscribe(new ResponseObserver<NamedAccountLoader>() {
                        @Override
                        public void onNext(NamedAccountLoader namedAccountLoader) {
                            ModuleRegistry.get(ProtocolLinkType.class).refresh();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Dropping the session token sends the next timeout down the
                            // guest-login path above.
                            ModuleRegistry.get(AccountManager.class).setSessionToken(null);
                            SessionTimeoutHandler.this.clearLoggingIn();
                            showLoginPrompt();
                        }

                        @Override
                        public void onComplete() {
                            // The flag is cleared on completion as well as on error.
                            SessionTimeoutHandler.this.clearLoggingIn();
                        }
                    });

        } else {
            // This branch leaves loggingIn set, so later timeouts return early until
            // clearLoggingIn is called.
            logSessionEvent("showLogin" + status);
            showLoginPrompt();
        }
    }

    private static boolean canRelogin(HipuAccount userAccount) {
        if (userAccount != null) {

            // A guest account whose username lacks the HG_ or hg_ prefix is rewritten in place:
            // username and credits both become the current session token, and relogin proceeds.
            if (userAccount.accountType == 0 && !StringUtils.isEmpty(userAccount.username)
                    && !(userAccount.username.startsWith("HG_") ||
                    userAccount.username.startsWith("hg_"))) {
                userAccount.username = ModuleRegistry.get(AccountManager.class).getSessionToken();
                userAccount.credits = userAccount.username;
                return true;
            }

            // Otherwise types 0 and 1 qualify when they have a username plus either credits or the
            // prefix. For example, type 0 HG_123 without credits passes, while type 1 u without
            // credits and any type 2 account do not.
            if ((userAccount.accountType == 0 || userAccount.accountType == 1)
                    && !StringUtils.isEmpty(userAccount.username) && (!StringUtils.isEmpty(userAccount.credits)
                    || (userAccount.username.startsWith("HG_") || (userAccount.username.startsWith(
                    "hg_"))))) {
                return true;
            }
        }
        return false;
    }


    private static void showLoginPrompt() {
        // No new event is posted while one is already sticky.
        if (EventBus.getDefault().getStickyEvent(CookieRefreshEvent.class) == null) {
            EventBus.getDefault().postSticky(new CookieRefreshEvent());
        }
    }

    private static void logSessionEvent(final String event) {
        // The user id and session token are read when the task runs, not when the event is logged,
        // so they may reflect a later login.
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                final HashMap<String, String> params = new HashMap<>();
                params.put("status", event + "-" + ModuleRegistry.get(AccountManager.class)
                        .getAccount().userId + "-" + ModuleRegistry.get(AccountManager.class).getSessionToken());
                Analytics.trackEventWithParams(null, "sessionTimeOut", params);
            }
        });
    }
}
