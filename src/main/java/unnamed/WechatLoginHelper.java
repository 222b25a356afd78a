/*
 * Runs WeChat login and feeds the result into BaseLoginHandler's third-party login.
 * loginWithWechat starts WechatLoginManager with a callback and a fallback. On completion it
 * builds a ThirdPartyToken and a new HipuAccount from the WeChat token and user and passes them to
 * loginWithAccount, which calls loginWithThirdParty. On error it calls loginWithAccount(null),
 * which fails with -1. isAccountValid accepts only accounts whose type and stored token use code
 * 8, and onAccountLogin sets the account on AccountManager and saves it.
 */
package unnamed;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.wellatro.news.data.HipuAccount;

/**
 * 微信登录
 */
public class WechatLoginHelper extends BaseLoginHandler {

    public WechatLoginHelper(Activity activity) {
        super(activity);
    }

    @Override
    public void loginWithAccount(@Nullable HipuAccount accountToUpdate) {
        if (accountToUpdate == null) {
            notifyLoginFail(-1, null);
            return;
        }

        loginWithThirdParty(accountToUpdate);
    }

    @Override
    protected void onLoginFailed(int errorCode) {
        // Shows the WeChat failure toast for every error code before passing the code on.
        ToastUtil2.show(com.wellatro.account.R.string.wechat_login_failed, false);
        notifyLoginFail(errorCode, null);
    }

    @Override
    protected boolean isAccountValid(HipuAccount account) {
        // Besides checking, this copies token, expiry and uid from the stored code-8 token into
        // the account and resets its type fields. A valid account therefore leaves here with those
        // fields in sync.
        if (account == null || account.thirdPartyType != 8) {
            return false;
        }

        HipuAccount.ThirdPartyToken wechatToken = account.getToken(8);

        if (wechatToken == null) {
            return false;
        }

        account.thirdPartyExpire = wechatToken.expires_in;
        account.token = wechatToken.access_token;
        account.thirdPartyUid = wechatToken.sid;
        account.accountType = 2;
        account.thirdPartyType = 8;

        return true;
    }

    @Override
    protected void onAccountLogin(@NonNull HipuAccount theAccount) {
        ModuleRegistry.get(AccountManager.class).setAccount(theAccount);
        theAccount.save();
    }

    public void loginWithWechat(final WechatLoginCallback callback) {
        // Invoked by WechatLoginManager as its fallback. It shows a hint about installing WeChat
        // and forwards that hint as the error.
        WechatLoginManager.LoginFallback fallback = new WechatLoginManager.LoginFallback() {
            @Override
            public void onFailed() {
                String errorHint = ResourceUtils.getStringById(com.wellatro.news.share.R.string.hint_download_weichat_at_login);
                ToastUtil2.show(errorHint, false);
                if (callback != null) {
                    callback.onError(errorHint);
                }
            }
        };
        WechatLoginManager wechatLoginManager = new WechatLoginManager();
        wechatLoginManager.login(new WechatLoginCallback() {
            @Override
            public void onComplete(@NonNull WechatToken wechatToken, @NonNull WechatUser wechatUser) {
                HipuAccount.ThirdPartyToken restoredWechatToken = new HipuAccount.ThirdPartyToken();
                restoredWechatToken.access_token = wechatToken.getAccessToken();
                // Expiry in milliseconds: an expiresIn of 7200 adds 7,200,000 to the current time.
                restoredWechatToken.expires_in = String.valueOf(wechatToken.getExpiresIn() * 1000L
                        + System.currentTimeMillis());
                restoredWechatToken.sid = wechatUser.getUnionId();
                restoredWechatToken.name = wechatUser.getNickname();
                restoredWechatToken.thirdPartyId = 8;

                HipuAccount shortAccount = new HipuAccount();
                shortAccount.accountType = 2;
                shortAccount.token = restoredWechatToken.access_token;
                shortAccount.thirdPartyExpire = restoredWechatToken.expires_in;
                shortAccount.thirdPartyUid = restoredWechatToken.sid;
                shortAccount.thirdPartyType = 8;
                shortAccount.nickname = restoredWechatToken.name;
                shortAccount.addOrUpdateToken(restoredWechatToken);
                loginWithAccount(shortAccount);
                // The caller's callback runs after loginWithAccount returns and receives the raw
                // WeChat token and user.
                if (callback != null) {
                    callback.onComplete(wechatToken, wechatUser);
                }
            }

            @Override
            public void onError(String error) {
                // Passing null makes loginWithAccount report failure -1. The error text is toasted
                // only when non-empty, and is then forwarded.
                loginWithAccount(null);
                if (!TextUtils.isEmpty(error)) {
                    ToastUtil2.show(error, false);
                }
                if (callback != null) {
                    callback.onError(error);
                }
            }

            @Override
            public void onCancel() {
                // Cancel is only forwarded; no login failure is reported.
                if (callback != null) {
                    callback.onCancel();
                }
            }
        }, fallback);
    }
}
