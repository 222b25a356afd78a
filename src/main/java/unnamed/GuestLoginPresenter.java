/*
 * Performs a guest login. startGuestLogin builds an account from the guest name and clears the
 * preserved channel, which requestGuestLogin then reads into the request. The request also carries
 * the address from setAddress2, and a hash of its "secret" field is sent alongside. The JSON reply
 * is zipped with the user name into an AccountLoader. A returned account goes out through
 * notifyLoginSuccess and a missing one as failure -1. Errors are mapped to status codes in
 * onThirdPartyLoginError. loginWithAccount is a separate route through the base credential login.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.wellatro.account.api.request.GuestLoginRequest;
import com.wellatro.network.exception.ApiException;
import com.wellatro.network.exception.NetworkException;
import com.wellatro.news.data.HipuAccount;

import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class GuestLoginPresenter extends BaseLoginHandler {

    /**
     * A server message that, together with error code 14, produces status -7; matched ignoring
     * case.
     */
    private final String errorMessage = "解密TOK失败";

    public GuestLoginPresenter(Activity activity) {
        super(activity);
    }

    /**
     * Synchronized so that concurrent calls do not interleave their writes to account.
     */
    public synchronized void startGuestLogin() {
        account = createGuestAccount();
        if (account == null) {
            notifyLoginFail(-1, null);
        } else {
            ModuleRegistry.get(ProtocolLinkType.class).clearPreservedChannel();
            requestGuestLogin(account.username);
        }
    }

    /**
     * The guest name doubles as the credits, with account type 0. The method is static, so it can
     * build a guest account without a presenter.
     */
    public static HipuAccount createGuestAccount() {
        HipuAccount account = new HipuAccount();
        account.username = GuestIdentity.getGuestName();
        account.credits = account.username;
        account.accountType = 0;
        return account;
    }

    private void requestGuestLogin(String username) {
        GuestLoginRequest request = new GuestLoginRequest(username)
                .setPreservedChannel(ModuleRegistry.get(ProtocolLinkType.class).getPreservedChannel())
                .setAddress(address);
        LoginLogger.logStart("Guest");
        // Replies are delivered on the schedulers applied with a null owner.
        ServiceCache.create(AccountApi.class)
                .loginAsGuest(request, HashUtil.hash(request.get("secret")), !AppBuildConfig.shouldRunInProductionServer())
                .compose(RxSchedulers.<JSONObject>applySchedulers(null))
                .zipWith(Observable.just(username), new BiFunction<JSONObject, String, AccountLoader>() {
                    @Override
                    public AccountLoader apply(JSONObject jsonObject, String s) throws Exception {
                        return new AccountLoader().load(jsonObject, s);
                    }
                })
                .subscribe(new ResponseObserver<AccountLoader>() {
                    @Override
                    public void onSuccess(AccountLoader map) {
                        handleGuestLoginResult(map);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        onThirdPartyLoginError(throwable);
                    }
                });
    }

    private void handleGuestLoginResult(AccountLoader response) {
        if (response.getAccount() == null) {
            LoginLogger.logFail("Guest");
            notifyLoginFail(-1, "");
        } else {
            LoginLogger.logSuccess("Guest");
            AccountChange accountChange = AccountChange.newBuilder(response.getAccount(), response.getCookie()).build();
            notifyLoginSuccess(accountChange);
        }
    }


    /**
     * Error 14 becomes -5 when the error content has a non-empty "blocked_ip", -7 when the message
     * equals errorMessage, and -6 otherwise. Error 31 becomes -4, and other API codes pass
     * through. Content that is not valid JSON leaves blockedIp empty. A NetworkException keeps its
     * code; any other error gives -1.
     */
    private void onThirdPartyLoginError(Throwable e) {
        LoginLogger.logFailure("Guest", e);
        int status;
        if (e instanceof ApiException) {
            status = ((ApiException) e).errorCode;
            String blockedIp = "";
            try {
                blockedIp = NBSJSONObjectInstrumentation.init(((ApiException) e).content).optString("blocked_ip");
            } catch (JSONException e1) {
            }
            if (status == 14) {
                if (!TextUtils.isEmpty(blockedIp)) {
                    status = -5;
                } else if (errorMessage.equalsIgnoreCase(((ApiException) e).getMessage())) {
                    status = -7;
                } else {
                    status = -6;
                }
            } else if (status == 31) {
                status = -4;
            }

        } else if (e instanceof NetworkException) {
            status = ((NetworkException) e).errorCode;
        } else {
            status = -1;
        }
        notifyLoginFail(status, e.getMessage());
    }

    @Override
    public void loginWithAccount(HipuAccount account) {
        this.account = account;
        // Overwrites the credits set by createGuestAccount with HashUtil.hash of the lower-cased
        // username and the username. username must not be null.
        account.credits = HashUtil.hash(account.username.toLowerCase(), account.username);
        // Passes false to the base credential login, where CreditsLoginPresenter passes true.
        loginWithCredentials(account, false);
    }

    /**
     * Null until setAddress2 is called; requestGuestLogin puts it in the request as set.
     */
    private String address;

    public void setAddress2(String address) {
        this.address = address;
    }
}
