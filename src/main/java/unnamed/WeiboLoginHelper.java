/*
 * Runs Weibo login, either for a new account or to attach a Weibo token to the current one.
 * startLogin records loginType, picks the account and starts WeiboLoginManager with a
 * WeiboAuthCallback. On a valid token the callback adds a Weibo ThirdPartyToken to the account.
 * For type 0 it then copies the token into the account, clears WebView cookies and calls
 * loginWithAccount, which runs the base third-party login; for other types it reports success at
 * once with the current account and cookie. onAccountLogin fills any missing token fields, sets
 * the account on AccountManager and saves it.
 */
package unnamed;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.wellatro.news.data.HipuAccount;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 新浪微博登录
 */
public class WeiboLoginHelper extends BaseLoginHandler {

    private final static String TAG = WeiboLoginHelper.class.getSimpleName();

    private final WeiboLoginManager weiboLoginManager = new WeiboLoginManager();
    /**
     * Written by startLogin and read when the auth callback completes, which decides between a
     * full login and an immediate success.
     */
    private int loginType;

    public WeiboLoginHelper(Activity activity) {
        super(activity);
    }

    public void startLogin(int type) {
        loginType = type;
        // 0 表示新建账号登录，否则沿用当前账号
        if (loginType == 0) {
            account = new HipuAccount();
            account.accountType = 2;
        } else {
            account = ModuleRegistry.get(AccountManager.class).getAccount();
        }

        weiboLoginManager.startLogin(activity, new WeiboAuthCallback());
    }

    @Override
    public void loginWithAccount(@Nullable HipuAccount accountToUpdate) {
        if (accountToUpdate == null) {
            notifyLoginFail(-1, null);
            return;
        }

        account = accountToUpdate;

        // When the account has no token yet, the stored code-0 Weibo token supplies token, expiry
        // and uid. onAccountLogin repeats this fill for the account the login returns.
        if (TextUtils.isEmpty(account.token)) {
            HipuAccount.ThirdPartyToken weiboToken = account.getToken(0);
            if (weiboToken != null) {
                account.thirdPartyExpire = weiboToken.expires_in;
                account.token = weiboToken.access_token;
                account.thirdPartyUid = weiboToken.sid;
            }
        }

        loginWithThirdParty(account);
    }

    @Override
    protected void onLoginFailed(int errorCode) {
        // Shows the Weibo failure toast for every error code before passing the code on.
        ToastUtil2.show(com.wellatro.account.R.string.weibo_login_failed, false);
        notifyLoginFail(errorCode, null);
    }

    @Override
    protected void onAccountLogin(@NonNull HipuAccount theAccount) {
        account = theAccount;
        account.accountType = 2;
        account.thirdPartyType = 0;
        if (TextUtils.isEmpty(account.token)) {
            HipuAccount.ThirdPartyToken weiboToken = account.getToken(0);
            if (weiboToken != null) {
                account.thirdPartyExpire = weiboToken.expires_in;
                account.token = weiboToken.access_token;
                account.thirdPartyUid = weiboToken.sid;
            }
        }
        ModuleRegistry.get(AccountManager.class).setAccount(account);
        account.save();
    }


    class WeiboAuthCallback implements WeiboLoginCallback {

        private WeiboAuthCallback() {
        }

        @Override
        public void onComplete(WeiboToken token) {
            if (token.isValid()) {
                long expires;
                try {
                    // Expiry kept in seconds: a getExpiresTime of 1,500,000 gives 1500. If that
                    // call throws, the current time plus a fixed offset, divided by 1000, is used
                    // instead.
                    expires = token.getExpiresTime() / 1000;
                } catch (Exception e) {
                    expires = (System.currentTimeMillis() + 7776000000L) / 1000;
                }
                // The formatted date only feeds the log message.
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                String date = dateFormat.format(new Date(expires));
                LogWrapper.logError(TAG,
                        "认证成功: \r\nuid:" + token.getUid()
                                + "\r\nexpires_in: " + token.getExpiresTime()
                                + "\r\n有效期：" + date);

                HipuAccount.ThirdPartyToken newToken = new HipuAccount.ThirdPartyToken();
                newToken.access_token = token.getAccessTokenString();
                newToken.expires_in = String.valueOf(expires);
                newToken.sid = token.getUid();
                newToken.name = token.getUserName();
                newToken.thirdPartyId = 0;
                // The token is added to the account in both branches, so the non-zero branch still
                // updates the account object that startLogin took from AccountManager.
                account.addOrUpdateToken(newToken);

                if (loginType == 0) {
                    account.token = token.getAccessTokenString();
                    account.thirdPartyExpire = String.valueOf(expires);
                    account.thirdPartyUid = token.getUid();
                    account.thirdPartyType = 0;
                    account.nickname = token.getUserName();
                    CookieSyncManager.createInstance(activity);
                    CookieSyncManager.getInstance().startSync();
                    CookieManager.getInstance().removeAllCookie();
                    loginWithAccount(account);
                } else {
                    // No server login happens on this path; success is reported with the account
                    // and cookie that AccountManager already holds.
                    AccountManager accountManager = ModuleRegistry.get(AccountManager.class);
                    AccountChange accountChange = AccountChange.newBuilder(accountManager.getAccount(), accountManager.getCookie()).build();
                    notifyLoginSuccess(accountChange);
                }
            } else {
                LogWrapper.logDebug(TAG, "Weibo Login failed: errorCode =" + token.getCode());
                ToastUtil2.show(com.wellatro.account.R.string.weibo_login_failed, false);
                notifyLoginFail(-1, null);
            }
        }

        @Override
        public void onError(String error) {
            ToastUtil2.show(com.wellatro.account.R.string.weibo_login_failed, false);
            notifyLoginFail(-1, null);
        }

        @Override
        public void onCancel() {
            // Cancel reports -1 like an error, but shows no failure toast.
            notifyLoginFail(-1, null);
        }

    }
}
