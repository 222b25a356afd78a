/*
 * Login handler bound to third-party plugin 6. Starting a login or pausing binds the activity to
 * the plugin and reports state 1. onPageReady copies the plugin's saved bundle into the current
 * account and sends it through the base third-party login. Success marks the account as type 2
 * with third-party type 6, saves it and sets BackgroundTaskController running, which
 * GuideFlagSettings reads.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.wellatro.news.data.HipuAccount;

public class XiaomiLoginHandler extends BaseLoginHandler {
    /**
     * Replaced by the account passed to onAccountLogin.
     */
    HipuAccount xiaomiAccount = new HipuAccount();

    public XiaomiLoginHandler(final Activity activity) {
        super(activity);
    }

    @Override
    public boolean canLogin() {
        boolean isEnable = ThirdPartyPluginHelper.isPluginEnabled(6);
        return isEnable;
    }

    @Override
    public void onDestroy() {
        ModuleRegistry.get(ProtocolLinkType.class).setPluginName("xiaomiplug");
    }

    @Override
    public void loginWithAccount(HipuAccount account) {
        // The account argument is not read; only the plugin is bound and notified.
        reportLoginState();
    }

    @Override
    public void onPause() {
        reportLoginState();
    }

    private void reportLoginState() {
        ThirdPartyPluginHelper.bindActivity(6, activity);
        ThirdPartyPluginHelper.reportPluginState(6, 1, null);
    }

    private void reportLoginFailed() {
        ThirdPartyPluginHelper.reportPluginState(6, 3, null);
    }

    @Override
    protected void onLoginFailed(int code) {
        // The mapping is the reverse of OppoLoginHandler: code 34 becomes a listener failure, and
        // other codes go back to the plugin as state 3.
        if (code == 34) {
            notifyLoginFail(code, null);
        } else {
            reportLoginFailed();
        }
    }

    @Override
    protected void onAccountLogin(@NonNull HipuAccount account) {
        xiaomiAccount = account;
        xiaomiAccount.accountType = 2;
        xiaomiAccount.thirdPartyType = 6;

        ModuleRegistry.get(AccountManager.class).setAccount(xiaomiAccount);
        xiaomiAccount.save();

        BackgroundTaskController.getInstance().setRunning(true);
    }

    @Override
    protected String getThirdPartyExtraInfo(String extraInfo) {
        // Extra info passes through unchanged.
        return extraInfo;
    }

    @Override
    public void restoreState(final Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            final boolean shouldShowLoginFailedToast = savedInstanceState.getBoolean("show_toast");
            if (shouldShowLoginFailedToast) {
                ToastUtil2.showToast(com.wellatro.account.R.string.xiaomi_login_failed, false);
            }
        }
        // Failure -1 is reported whether or not a bundle exists; the toast appears only when the
        // bundle flags it.
        notifyLoginFail(-1, null);
    }

    @Override
    public void saveState(final Bundle outState) {
        notifyLoginFail(-2, null);
    }

    @Override
    public void onViewCreated(final Bundle savedInstanceState) {
    }

    @Override
    public void onPageReady(final Bundle savedInstanceState) {
        // Missing string keys leave null in the account, and a missing type defaults to 6.
        if (savedInstanceState != null) {
            HipuAccount account = ModuleRegistry.get(AccountManager.class).getAccount();
            account.thirdPartyExtra = savedInstanceState.getString("third_party_extrainfo");
            account.token = savedInstanceState.getString("third_party_token");
            account.nickname = savedInstanceState.getString("third_party_nickname");
            account.profileUrl = savedInstanceState.getString("third_party_profileimage");
            account.thirdPartyExpire = savedInstanceState.getString("third_party_expire");
            account.thirdPartyUid = savedInstanceState.getString("third_party_uid");
            account.thirdPartyType = savedInstanceState.getInt("third_party_type", 6);
            loginWithThirdParty(account);
        }
    }

}
