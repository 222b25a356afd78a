/*
 * Implements the account module by delegating to three stores: AccountStore2 holds the current
 * account and listeners, CookieStore the session cookie, and BlacklistStore the blocked users. Its
 * inherited preferences hold the login way, and also the cookie and SD-cookie flag, which
 * CookieStore reads and writes through the accessors at the end of this class. The constructor
 * hands itself to CookieStore, so that store can only read or write once this object exists. Login
 * and bind screens are opened through static launchers or OneClickLoginManager, and guest names go
 * through GuestIdentity.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.data.blacklist.Blacklist;
import com.wellatro.news.ui.guide.LightLoginActivity;
import com.wellatro.news.ui.guide.MobileLoginActivity;
import com.wellatro.news.ui.guide.NormalLoginActivity;
import com.wellatro.news.ui.guide.NormalLoginPosition;
import com.wellatro.news.ui.guide.newuser.guestAccout.ICreateGuestPresenter;
import com.wellatro.news.ui.guide.newuser.presentation.CreateGuestPresenter;
import com.wellatro.news.ui.settings.BindMobileActivity;
import com.wellatro.news.ui.settings.bindMobile.firstBindMobile.mobile.LightMobileBindActivity;
import com.wellatro.news.ui.settings.bindMobile.firstBindMobile.mobile.MobileBindActivity;

import io.reactivex.Observable;

import org.json.JSONObject;

public class AccountManagerImpl extends AccountBase implements  AccountManager {
    private CookieStore cookieStore;
    private AccountStore2 accountStore;
    private BlacklistStore blacklistStore;
    /**
     * Preference key under which setLoginWay persists the login way.
     */
    private final String loginWayKey = "login_way";
    /**
     * Cached login way; 0 means not yet read from preferences.
     */
    private int loginWay = 0;
    public AccountManagerImpl(CookieStore cookieStore,
                              AccountStore2 accountStore,
                              BlacklistStore blacklistStore) {
        super();
        this.cookieStore = cookieStore;
        this.accountStore = accountStore;
        this.blacklistStore = blacklistStore;
        // Must run before any cookie read or write, since CookieStore reads and writes through
        // this manager's preferences.
        cookieStore.setManager(this);
    }

    /**
     * Reloads the cookie from preferences, the legacy file or the device file instead of setting
     * it to empty; the stored value is untouched.
     */
    @Override
    public void clearCookie() {
        cookieStore.reload();
    }

    /**
     * Stores the account before the cookie; CookieStore.setCookie also binds the cookie to the
     * account it reads from its own AccountStore2.
     */
    @Override
    public void saveAccount(String cookie, HipuAccount account) {
        accountStore.setAccount(account);
        cookieStore.setCookie(cookie);
    }

    @Override
    public void setCookie(String cookie) {
        cookieStore.setCookie(cookie);
    }

    @Override
    public String getCookie() {
        return cookieStore.getCookie();
    }

    /**
     * Access token and cookie are one stored value: getAccessToken and getCookie return the same
     * string, and setAccessToken overwrites the cookie.
     */
    @Override
    public String getAccessToken() {
        return cookieStore.getCookie();
    }

    @Override
    public void setAccessToken(String accessToken) {
        cookieStore.setCookie(accessToken);
    }

    /**
     * Caches the value and writes it under login_way.
     */
    @Override
    public void setLoginWay(int type){
        loginWay = type;
        putInt(loginWayKey, type);
    }

    /**
     * A cached 0 counts as unread, so a stored 0, or nothing stored, is re-read from preferences
     * on every call; any other value is read once and then served from the field.
     */
    @Override
    public int getLoginWay(){
        if(loginWay == 0){
            int type = getInt(loginWayKey, 0);
            loginWay = type;
        }
        return loginWay;
    }

    @Override
    public void setAccount(HipuAccount account) {
        accountStore.setAccount(account);
    }

    /**
     * AccountStore2 does not return null: it falls back to the saved account, then to a new empty
     * HipuAccount.
     */
    @Override
    public @NonNull HipuAccount getAccount() {
        return accountStore.getAccount();
    }

    /**
     * Turns the numeric userId into text, e.g. 1024 becomes "1024".
     */
    @Override
    public String getUserId() {
        return String.valueOf(getAccount().userId);
    }

    /**
     * The session token is the guest name kept by GuestIdentity.
     */
    @Override
    public String getSessionToken() {
        return GuestIdentity.getGuestName();
    }

    /**
     * Null clears the stored guest name; any other value replaces it.
     */
    @Override
    public void setSessionToken(String sessionToken) {
        if (sessionToken == null) {
            GuestIdentity.clearGuestName();
        } else {
            GuestIdentity.updateGuestName(sessionToken);
        }
    }

    /**
     * Starts an asynchronous reload; getBlacklist returns the old or empty list until the server
     * reply arrives.
     */
    @Override
    public void loadBlacklist() {
        blacklistStore.reloadBlacklist();
    }

    @Override
    public Blacklist getBlacklist() {
        return blacklistStore.getBlacklist();
    }

    @Override
    public void setBlacklist(Blacklist blacklist) {
        blacklistStore.setBlacklist(blacklist);
    }

    @Override
    public Observable<Boolean> block(String suid) {
        return blacklistStore.block(suid);
    }

    @Override
    public Observable<Boolean> unblock(String suid) {
        return blacklistStore.unblock(suid);
    }

    /**
     * Mode 0 is used for navigate-for-result and 1 otherwise; the callback is set before
     * startLogin is called.
     */
    @Override
    public void showLoginDialog(Activity context,
                                boolean isNavigateForResult,
                                LoginCallback loginCallback) {
        WeiboLoginHelper weiboLoginHelper = new WeiboLoginHelper(context);
        weiboLoginHelper.setLoginListener(loginCallback);
        if (isNavigateForResult) {
            weiboLoginHelper.startLogin(0);
        } else {
            weiboLoginHelper.startLogin(1);
        }
    }

    /**
     * A fresh presenter is made on each call, and the callback and listener are set before
     * createGuest starts it.
     */
    @Override
    public void showGuestCreate(GuestLoginParams params,
                                ICreateGuestPresenter.Callback callback,
                                ICreateGuestPresenter.Listener listener) {
        CreateGuestPresenter createGuestPresenter = CreateGuestPresenter.create();
        createGuestPresenter.setCallback(callback);
        createGuestPresenter.setListener(listener);
        createGuestPresenter.createGuest(params);
    }

    /**
     * Bails out on a null body, an empty token, or an account that is already logged in; otherwise
     * it parses the body, records the guest id, makes the account current and saves it.
     */
    @Override
    public void loginWithJson(JSONObject jsonContent, String token) {
        if (jsonContent == null || TextUtils.isEmpty(token)) {
            return;
        }

        // Goes through the registered module rather than this object, so the check and the writes
        // reach whichever AccountManager ModuleRegistry holds.
        AccountManager accountManager = ModuleRegistry.get(AccountManager.class);
        if (accountManager.getAccount().isLoggedIn()) {
            return;
        }

        HipuAccount account = HipuAccount.fromLoginJson(jsonContent, token);
        GuestIdentity.saveGuestId(account.userId);

        accountManager.setAccount(account);
        account.save();

        // Only registerStatus 1 updates the guest name and notifies listeners; other statuses
        // store the account silently. The change carries the cookie already held, since this
        // method does not set one.
        if (account.registerStatus == 1) {
            GuestIdentity.updateGuestName(account.username);

            AccountChange accountChange = AccountChange.newBuilder(account, accountManager.getCookie()).build();
            ModuleRegistry.get(AccountManager.class).notifyAccountChange(accountChange);
        }
    }

    @Override
    public void openPage(LoginError error) {
        ActivityLauncher.showLoginError(error);
    }

    /**
     * The tag is passed to SessionTimeoutHandler as a session time-out; clearCustomTag instead
     * clears its logging-in state.
     */
    @Override
    public void setCustomTag(String customTag) {
        SessionTimeoutHandler session = SessionTimeoutHandler.getInstance();
        session.onSessionTimeOut(customTag);
    }

    @Override
    public void clearCustomTag() {
        SessionTimeoutHandler session = SessionTimeoutHandler.getInstance();
        session.clearLoggingIn();
    }

    /**
     * Initializes one-click verification; launchLogin, startLoginFlow and startBind go through the
     * same OneClickLoginManager singleton.
     */
    @Override
    public void initLogin(Application application) {
        OneClickLoginManager.getInstance().initVerify(application);
    }

    @Override
    public void launchLogin(Activity context, @NonNull NormalLoginPosition normalLoginPosition){
        OneClickLoginManager.getInstance().startLogin(context, normalLoginPosition);
    }

    @Override
    public void startLoginFlow(LoginRequest builder){
        OneClickLoginManager.getInstance().startLoginFlow(builder);
    }

    @Override
    public void startBind(LoginDialogBuilderV2 builder){
        OneClickLoginManager.getInstance().startBind(builder);
    }

    /**
     * This and the launch methods below only forward to static starters on the screens; handler
     * and requestCode are passed through for result delivery.
     */
    @Override
    public void launchLightLogin(Context context, ActivityResultHandler handler, int requestCode, @NonNull NormalLoginPosition normalLoginPosition) {
        LightLoginActivity.launchActivityWithListener(context, handler, requestCode, normalLoginPosition);
    }

    @Override
    public void launchNormalLogin(Context context, @NonNull NormalLoginPosition normalLoginPosition, boolean isUserInitiated){
        NormalLoginActivity.launch(context, normalLoginPosition, isUserInitiated);
    }

    @Override
    public void launchNormalLoginWithListener(Context context, ActivityResultHandler handler, int requestCode, @NonNull NormalLoginPosition normalLoginPosition) {
        NormalLoginActivity.launchActivityWithListener(context, handler, requestCode, normalLoginPosition);
    }

    @Override
    public void launchBindMobile(Context context){
        BindMobileActivity.launch(context);
    }

    /**
     * The interface's isLogin arrives here as isFromWallet and is passed through unchanged.
     */
    @Override
    public void launchMobileBind(Activity context, boolean isFromWallet, BindMobileLoadingView loadingDialog){
        MobileBindActivity.launchWithListener(context, isFromWallet,loadingDialog);
    }

    @Override
    public void launchMobileLogin(Context context, ActivityResultHandler handler, int requestCode, @NonNull NormalLoginPosition normalLoginPosition){
        MobileLoginActivity.launchActivityWithListener(context, handler, requestCode, normalLoginPosition);
    }

    @Override
    public void launchLightBind(Activity context, @NonNull NormalLoginPosition normalLoginPosition, BindMobileLoadingView loadingDialog){
        LightMobileBindActivity.launchNormalBindMobile(context, normalLoginPosition, loadingDialog);
    }

    /**
     * Listeners live in AccountStore2; notifyAccountChange calls every non-null listener added
     * here, in the order they were added.
     */
    @Override
    public void addAccountListener(AccountListener accountListener) {
        accountStore.addListener(accountListener);
    }

    @Override
    public void notifyAccountChange(AccountChange accountChange) {
        accountStore.notifyListeners(accountChange);
    }

    // Widened so CookieStore can reach the preference accessors
    @Override
    protected void putString(String key, String value) {
        super.putString(key, value);
    }

    /**
     * The getters and putBoolean pass straight through too; CookieStore uses putString and
     * getString for the cookie and the boolean pair for the SD-cookie flag.
     */
    @Override
    protected String getString(String key, String defaultValue) {
        return super.getString(key, defaultValue);
    }

    @Override
    protected void putBoolean(String key, boolean value) {
        super.putBoolean(key, value);
    }

    @Override
    protected boolean getBoolean(String key, boolean defaultValue) {
        return super.getBoolean(key, defaultValue);
    }

}
