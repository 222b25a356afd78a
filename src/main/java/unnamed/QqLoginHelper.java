/*
 * Runs QQ login and hands the result to BaseLoginHandler's third-party login. startQqLogin opens
 * the QQ login through QqLoginManager with qqLoginListener. A non-null token goes to
 * handleQqLoginResult, which fills the shared account field and calls loginWithThirdParty. Errors
 * and a null token fail with -1, and cancel fails with -2. onLoginFailed restarts the QQ login on
 * code 34 while retries remain, and onAccountLogin sets the resulting account on AccountManager
 * and saves it.
 */
package unnamed;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.wellatro.news.data.HipuAccount;

/**
 * 腾讯qq登录
 */
public class QqLoginHelper extends BaseLoginHandler {

    private final static String TAG = QqLoginHelper.class.getSimpleName();
    /**
     * Retries left for code 34. Starting at 4, the fifth code 34 reaches notifyLoginFail, and
     * nothing in this class resets the count.
     */
    private int retryCount = 4;

    private final QqLoginManager qqLoginManager = new QqLoginManager();
    private final QqLoginCallback qqLoginListener = new QqLoginCallback() {
        @Override
        public void onComplete(@Nullable QqToken token) {
            LogWrapper.logError(TAG, "qq login returned result success");

            if (token == null) {
                LogWrapper.logDebug(TAG, "parse qq login result failed");
                notifyLoginFail(-1, null);
            } else {
                handleQqLoginResult(token);
            }

            LogWrapper.logError(TAG, "qq login result parsed success");
        }

        @Override
        public void onError(QqLoginError error) {
            LogWrapper.logWarning(TAG, "qq login error: " + error.getErrorCode() + "\nerror msg:" + error.getErrorMsg() + "\nerror detail:" + error.getErrorDetail());
            Analytics.track(activity, "qqLogin", "errCode", String.valueOf(error.getErrorCode()));
            notifyLoginFail(-1, null);
        }

        @Override
        public void onCancel() {
            notifyLoginFail(-2, null);
        }
    };

    public QqLoginHelper(Activity activity) {
        super(activity);
    }

    @Override
    public void loginWithAccount(@Nullable HipuAccount accountToUpdate) {
        // Keeps the given account, possibly null, in the shared field; handleQqLoginResult creates
        // a new HipuAccount if it is still null.
        account = accountToUpdate;
        loginWithThirdParty(account);
    }

    public void startQqLogin() {
        qqLoginManager.login(activity, qqLoginListener);
        Analytics.trackPage(activity, "qqLoginStart");
        new UserActionReporter.ActionBuilder(3071)
                .send();
    }

    private void handleQqLoginResult(QqToken result) {
        LogWrapper.logError(TAG, "qq login result:\n" + result);
        if (account == null) {
            account = new HipuAccount();
        }
        account.accountType = 2;
        account.thirdPartyType = 5;
        account.token = result.getAccessToken();
        account.thirdPartyUid = result.getOpenId();
        long expireTime = result.getExpiresIn();
        // Expiry in seconds: expiresIn 5000 with a current time of 1,000,000 ms gives (5000 +
        // 1,000,000) / 1000 = 1005.
        account.thirdPartyExpire = String.valueOf((expireTime + System.currentTimeMillis()) / 1000L);

        Analytics.track(activity, "qqLogin", "errCode", "0");

        loginWithThirdParty(account);
    }

    @Override
    protected void onLoginFailed(int errCode) {
        switch (errCode) {
            case 34:
                LogWrapper.logDebug(TAG, "qq token expire.");
                if (retryCount > 0) {
                    --retryCount;
                    startQqLogin();
                    LogWrapper.logWarning(TAG, "retry qq bind");
                    return;
                }
                break;
        }

        notifyLoginFail(errCode, null);
    }

    @Override
    protected void onAccountLogin(@NonNull HipuAccount theAccount) {
        // Applies the same type codes as handleQqLoginResult to the account the login returned,
        // before storing and saving it.
        account = theAccount;
        account.accountType = 2;
        account.thirdPartyType = 5;
        ModuleRegistry.get(AccountManager.class).setAccount(account);
        account.save();
        LogWrapper.logDebug(TAG, "qq login whole process finished");
    }
}
