/*
 * Runs a WeChat OAuth login in three steps. login stores the caller's callback in a static field
 * and sends an auth request through the WeChat SDK. The code WeChat returns comes back through
 * requestAccessToken, or through onCodeFailed or onCodeCancelled. requestAccessToken trades the
 * code for a token, then fetchUserInfo fetches the user's profile with it. A failure at any step
 * is reported as an analytics event and ends the login with an error. The callback is shared by
 * all instances and is cleared after its first answer, so each login is answered at most once.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;

public class WechatLoginManager {
    private final IWXAPI wxApi;

    /**
     * Read once, when the class is loaded, so the share config must be set up before this class is
     * first used. It is sent as the state of every auth request.
     */
    private static final String state = ShareManager2.getInstance().getConfig().getWechatState();

    /**
     * Built once at class load from the configured app id and secret; the one %s is filled with
     * the auth code in requestAccessToken.
     */
    private static final String  accessTokenUrlTemplate =
            "https://api.weixin.qq.com/sns/oauth2/access_token?appid=" +
            ShareManager2.getInstance().getConfig().getWechatAppId() +
             "&secret=" + ShareManager2.getInstance().getConfig().getWechatAppSecret() +
             "&grant_type=authorization_code&code=%s";

    public WechatLoginManager() {
        String appId = ShareManager2.getInstance().getConfig().getWechatAppId();
        // Registering the app id here comes before login's sendReq, which needs a registered app.
        wxApi = WXAPIFactory.createWXAPI(AppContextProvider.getContext(), appId, true);
        wxApi.registerApp(appId);
    }

    /**
     * Static, so the answers in the static methods can reach the callback of the last login
     * started; a second login before the first is answered replaces it.
     */
    private static WechatLoginCallback callback;

    /**
     * One requester is made here and passed on, so the profile request at fetchUserInfo reuses it.
     */
    public static void requestAccessToken(@NonNull String code) {
        final HttpRequester requester = new HttpRequester();
        requester.get(String.format(accessTokenUrlTemplate, code), new HttpRequester.HttpCallback() {
            @Override
            public void onFail() {
                // Each failure point reports its own message, so the analytics show which step
                // broke; the error passed to the callback carries no text.
                reportWechatFailure("onGetCodeSuccess_onFail");
                deliverError(null);
            }

            @Override
            public void onSuccess(String json) {
                WechatToken token = WechatToken.parse(json);
                // With no token from the answer there is no access token or open id to ask for the
                // profile with, so the login ends here.
                if (token == null) {
                    reportWechatFailure("onGetCodeSuccess_authToken_isNull");
                    deliverError(null);
                } else {
                    fetchUserInfo(token, requester);
                }
            }
        });
    }

    public static void onCodeFailed(String error) {
        reportWechatFailure("onGetCodeFail");
        deliverError(error);
    }

    public static void onCodeCancelled() {
        reportWechatFailure("onGetCodeCancel");
        deliverCancel();
    }

    private static void fetchUserInfo(final WechatToken token, final HttpRequester requester) {
        requester.get(
                String.format(
                        "https://api.weixin.qq.com/sns/userinfo?access_token=%s&openid=%s",
                        token.getAccessToken(),
                        token.getOpenId()),
                new HttpRequester.HttpCallback() {
                    @Override
                    public void onFail() {
                        reportWechatFailure("getUserInfo_onFail");
                        deliverError(null);
                    }

                    @Override
                    public void onSuccess(String result) {
                        // An empty answer is caught before parsing and reported apart from one
                        // that parses to no user.
                        if (TextUtils.isEmpty(result)) {
                            reportWechatFailure("getUserInfo_result_isNull");
                            deliverError(null);
                        } else {
                            WechatUser user = WechatUser.parse(result);
                            if (user == null) {
                                reportWechatFailure("getUserInfo_WechatUser_isNull");
                                deliverError(null);
                            } else {
                                deliverSuccess(token, user);
                            }
                        }
                    }
                });
    }

    /**
     * The callback is cleared after it is called, so a late or repeated answer finds none and is
     * dropped. deliverError and deliverCancel follow the same rule.
     */
    private static void deliverSuccess(WechatToken token, WechatUser user) {
        if (callback != null) {
            callback.onComplete(token, user);
            callback = null;
        }
    }

    private static void deliverError(String error) {
        if (callback != null) {
            callback.onError(error);
            callback = null;
        }
    }

    private static void deliverCancel() {
        if (callback != null) {
            callback.onCancel();
            callback = null;
        }
    }

    public void login(WechatLoginCallback loginCallback, LoginFallback fallback) {
        // The callback is set before sending, so that an answer arriving from WeChat can find it.
        WechatLoginManager.callback = loginCallback;
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = state;
        boolean sendReqSuccess = wxApi.sendReq(req);
        // When WeChat does not take the request, no answer will come. The callback is then dropped
        // and only the fallback hears of it.
        if (!sendReqSuccess) {
            WechatLoginManager.callback = null;
            if (fallback != null) {
                fallback.onFailed();
            }
        }
    }

    public interface LoginFallback {
        void onFailed();
    }

    public static void reportWechatFailure(String error) {
        HashMap<String, String> data = new HashMap<>();
        // Tags the event with the current account's user id and the failing step's message.
        data.put("userid", String.valueOf(ModuleRegistry.get(AccountManager.class).getAccount().userId));
        data.put("message", error);
        Analytics.reportEvent(AppContext2.getContext(), "wetchatFailed", data);
    }
}
