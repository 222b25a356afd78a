/*
 * Login handler bound to third-party plugin 10. It applies a token, uid and type from a saved
 * bundle to the current account and starts the shared third-party login of BaseLoginHandler. On
 * success the account becomes type 2 with third-party type 10, and its uid and token are also
 * stored in KeyValueStore.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.wellatro.account.api.request.ThirdPartyLoginRequest;
import com.wellatro.news.data.HipuAccount;

import java.net.URLEncoder;

public class OppoLoginHandler extends BaseLoginHandler {
    private final static String TAG2 = OppoLoginHandler.class.getSimpleName();
    Context appContext = AppContext2.getContext();
    Context activityContext;

    public OppoLoginHandler(final Activity activity) {
        super(activity);
        activityContext=activity;
    }

    @Override
    public boolean canLogin() {
        return ThirdPartyPluginHelper.isPluginEnabled(10);
    }

    @Override
    public void onDestroy() {
        // Passes this handler's plugin name to the ProtocolLinkType module.
        ModuleRegistry.get(ProtocolLinkType.class).setPluginName("oppoplug");
    }

    @Override
    public void restoreState(final Bundle savedInstanceState) {

        // Completion goes to callback2 only when a login listener exists, the module reports it is
        // available for the activity, and callback2 is set; otherwise the base class is told of
        // failure -1.
        if (loginListener != null && ModuleRegistry.get(ProtocolLinkType.class).isAvailable(activityContext) && callback2 != null) {
            callback2.onOppoLoginDone();
        } else {
            notifyLoginFail(-1, null);
        }
    }

    @Override
    public void saveState(final Bundle outState) {
        // Saving state is reported as failure -2.
        notifyLoginFail(-2, null);
    }

    @Override
    public void onViewCreated(final Bundle savedInstanceState) {
    }

    @Override
    public void onPageReady(final Bundle savedInstanceState) {
        // Without a saved bundle nothing happens; a missing type key reads as 0.
        if (savedInstanceState != null) {
            final String oppoToken = savedInstanceState.getString("third_party_token");
            final String oppoThirdPartyUid = savedInstanceState.getString("third_party_uid");
            final int oppoThirdPartyType = savedInstanceState.getInt("third_party_type");
            final HipuAccount hipuAccount = ModuleRegistry.get(AccountManager.class).getAccount();
            hipuAccount.token = oppoToken;
            try {
                // The raw token is stored first so it remains if encoding throws, for example on a
                // null token; a token of a b+c is saved as a+b%2Bc.
                hipuAccount.token = "" + URLEncoder.encode(oppoToken, "utf-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
            hipuAccount.thirdPartyUid = oppoThirdPartyUid;
            LogWrapper.logVerbose(TAG2, "useOppoTokenLogin()--> oppoThirdPartyUid=" + oppoThirdPartyUid);
            hipuAccount.thirdPartyType = oppoThirdPartyType;

            loginWithThirdParty(hipuAccount);
        }
    }

    private void reportLoginState() {
        ThirdPartyPluginHelper.reportPluginState(10, 0, null);
    }

    @Override
    public void onPause() {
        // Pausing reports plugin state 0 and then state 1.
        reportLoginState();
        ThirdPartyPluginHelper.reportPluginState(10, 1, null);
    }

    @Override
    public void loginWithAccount(HipuAccount account) {
        this.account = account;
        loginWithThirdParty(this.account);
    }

    public interface OppoLoginListener {
        void onOppoLoginDone();
    }

    private OppoLoginListener callback2;

    @Override
    protected void customizeThirdPartyRequest(ThirdPartyLoginRequest request) {
        if (null != request && null != callback) {
            final boolean oppoAutoLogin = callback.isAutoLogin();
            if (oppoAutoLogin) {
                // Only a true auto-login flag is added; false leaves the request unchanged.
                request.putSafety("oppo_auto_login", String.valueOf(oppoAutoLogin));
            }
        }
    }

    @Override
    protected void onLoginFailed(int code) {
        // Code 34 goes back to the plugin as state 3 and is not passed to the failure listener.
        if (code == 34) {
            ThirdPartyPluginHelper.reportPluginState(10, 3, null);
        } else {
            notifyLoginFail(code, null);
        }
    }

    @Override
    protected void onAccountLogin(@NonNull HipuAccount hipuAccount) {
        account = hipuAccount;
        LogWrapper.logError(TAG2, " service profile url=" + hipuAccount.profileUrl);
        // The same object is set as the current account and saved after these fields are fixed.
        account.accountType = 2;
        account.thirdPartyType = 10;

        KeyValueStore.put("oppo_userid", hipuAccount.thirdPartyUid);
        KeyValueStore.put("oppo_token", hipuAccount.token);
        ModuleRegistry.get(AccountManager.class).setAccount(account);
        account.save();
    }

}
