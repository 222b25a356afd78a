/*
 * Contract of the account module, fetched from ModuleRegistry. It combines the stored account,
 * cookie and session token, the blacklist, login and mobile-bind screens, guest creation and
 * account-change listeners. AccountManagerImpl backs it, mostly by delegating to its stores and to
 * screen launchers. Loaders call saveAccount after parsing a login response, and listeners added
 * with addAccountListener receive each change passed to notifyAccountChange.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.support.annotation.NonNull;

import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.data.blacklist.Blacklist;
import com.wellatro.news.ui.guide.NormalLoginPosition;
import com.wellatro.news.ui.guide.newuser.guestAccout.ICreateGuestPresenter;

import io.reactivex.Observable;

import org.json.JSONObject;

public interface AccountManager extends AccountStore, ShareTask {

    /**
     * The account module registered with ModuleRegistry.
     */
    static AccountManager getInstance() {
        return ModuleRegistry.get(AccountManager.class);
    }

    String getSessionToken();

    /**
     * Replaces the session token; null drops it, so the next one is made anew.
     */
    void setSessionToken(String sessionToken);

    /**
     * In AccountManagerImpl the JSON is applied only when it is non-null, the key is non-empty and
     * no account is logged in yet.
     */
    void loginWithJson(JSONObject jsonContent, String key);

    void loadBlacklist();

    Blacklist getBlacklist();

    void setBlacklist(Blacklist blacklist);

    /**
     * In AccountManagerImpl, block and unblock emit true once the server call succeeds, after
     * updating the locally held blacklist.
     */
    Observable<Boolean> block(String userId);

    Observable<Boolean> unblock(String userId);

    void showLoginDialog(Activity context,
                         boolean isNavigateForResult, LoginCallback loginCallback);

    /**
     * AccountManagerImpl stores the account first and the cookie second.
     */
    void saveAccount(String cookie, HipuAccount account);

    HipuAccount getAccount();

    void setAccount(HipuAccount account);

    void setCustomTag(String tag);

    void clearCustomTag();

    void launchLogin(Activity context, @NonNull NormalLoginPosition normalLoginPosition);

    void startLoginFlow(LoginRequest builder);

    void startBind(LoginDialogBuilderV2 builder);

    void launchNormalLogin(Context context, @NonNull NormalLoginPosition normalLoginPosition, boolean isUserInitiated);

    void launchNormalLoginWithListener(Context context, ActivityResultHandler handler, int requestCode, @NonNull NormalLoginPosition normalLoginPosition);

    void launchLightLogin(Context context, ActivityResultHandler handler, int requestCode, @NonNull NormalLoginPosition normalLoginPosition);

    void launchBindMobile(Context context);

    void launchMobileBind(Activity context, boolean isLogin, BindMobileLoadingView view);

    void launchMobileLogin(Context context, ActivityResultHandler handler, int requestCode, @NonNull NormalLoginPosition normalLoginPosition);

    void initLogin(Application application);

    void launchLightBind(Activity context,@NonNull NormalLoginPosition normalLoginPosition, BindMobileLoadingView view);

    void showGuestCreate(GuestLoginParams params, ICreateGuestPresenter.Callback callback, ICreateGuestPresenter.Listener listener);

    void addAccountListener(AccountListener listener);

    void notifyAccountChange(AccountChange accountChange);

    void openPage(LoginError error);

    void clearCookie();

    /** The token requests carry to the server: the session cookie of the account. */
    String getAccessToken();

    /**
     * In AccountManagerImpl this writes the same cookie that getCookie and getAccessToken read.
     */
    void setAccessToken(String accessToken);

    /** The current account's user id, as text. */
    String getUserId();
}
