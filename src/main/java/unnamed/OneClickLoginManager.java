/*
 * Runs JVerification SDK one-click login and one-click mobile binding from a process-wide
 * singleton. startLoginFlow and startBind fall back to the ordinary login or bind screens when the
 * SDK reports the environment unusable. Otherwise they pass through isLoginBlocked, which
 * throttles starts and refuses them while an auth is pending. The run methods show a shared
 * loading dialog, set loginInProgress, install a LoginUiHelper config and call loginAuth. Its
 * result callback clears the flag and then either completes the flow or falls back.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.JVerifyUIClickCallback;
import cn.jiguang.verifysdk.api.VerifyListener;

import com.wellatro.news.ui.guide.GuestLoginPosition;
import com.wellatro.news.ui.guide.LoginPresenter;
import com.wellatro.news.ui.guide.NormalLoginPosition;
import com.wellatro.news.ui.guide.newuser.guestAccout.ICreateGuestPresenter;
import com.wellatro.news.ui.guide.newuser.presentation.CreateGuestPresenter;
import com.wellatro.news.ui.settings.bindMobile.Bean.BindMobileInfo;
import com.wellatro.news.ui.settings.bindMobile.firstBindMobile.jg.LightJGBindActivity;
import com.wellatro.news.ui.settings.bindMobile.firstBindMobile.mobile.LightMobileBindActivity;
import com.wellatro.news.ui.widgets.dialog.YdLoadingDialog;

import io.reactivex.annotations.NonNull;

import java.util.HashMap;

public class OneClickLoginManager {

    private static OneClickLoginManager instance;
    private boolean initialized = false;
    /**
     * It is static, so the one-second throttle in isLoginBlocked covers starts of both flows; only
     * an accepted start updates it.
     */
    private static long lastStartTime;
    private YdLoadingDialog loadingDialog;
    /**
     * True from the moment an auth page is requested until its loginAuth result arrives;
     * isLoginBlocked refuses new starts in between.
     */
    private boolean loginInProgress;
    private final static String TAG = OneClickLoginManager.class.getSimpleName();

    private OneClickLoginManager() {
    }

    public static OneClickLoginManager getInstance() {
        if (instance == null) {
            synchronized (OneClickLoginManager.class) {
                if (instance == null) {
                    instance = new OneClickLoginManager();
                }
            }
        }
        return instance;
    }

    public boolean isVerifyEnabled(Context context) {
        return JVerificationInterface.checkVerifyEnable(context);
    }

    public void initVerify(Context context) {
        // The flag is set before init runs, so later calls never re-initialize the SDK, even if
        // the first init failed.
        if (!initialized) {
            initialized = true;
            JVerificationInterface.setDebugMode(false);
            JVerificationInterface.init(context);
        }
    }

    /**
     * 极光一键登录流程
     */
    public void startLogin(Activity activity, @NonNull NormalLoginPosition position) {
        // Convenience entry with no result callback and the mobile flag off, so any fallback opens
        // NormalLoginActivity.
        startLoginFlow(new LoginRequest.Builder(activity, position)
                .setCallback(null)
                .setMobileLogin(false)
                .build());
    }

    public void startLoginFlow(LoginRequest loginRequest) {
        if (loginRequest == null || !loginRequest.isValid()) {
            return;
        }
        Activity activity = loginRequest.getActivity();
        NormalLoginPosition position = loginRequest.getPosition();
        if (!isVerifyEnabled(activity)) { //判断本机网络环境是否可以使用一键登录；
            // When the SDK cannot be used, the start is logged as invalid and goes straight to the
            // ordinary login screens, bypassing the throttle.
            HashMap<String, String> map = new HashMap<>();
            map.put("description", "invalid, " + position.getPosition());
            Analytics.onEvent(activity, "jiguang_auth_start", map);
            LoginUiHelper.launchLogin(loginRequest);
            return;
        }
        if (!isLoginBlocked(activity, position, "")) {
            runOneClickLogin(loginRequest);
        }

    }

    // 检验登录是否被拦截
    private boolean isLoginBlocked(Activity activity, NormalLoginPosition position, String prefix) {
        // A null prefix becomes an empty string, so the event text never begins with null.
        if (TextUtils.isEmpty(prefix)) {
            prefix = "";
        }
        boolean isBlock = false;
        HashMap<String, String> map = new HashMap<>();
        long curTime = System.currentTimeMillis();
        //当前时间比上次调用startLogin多1000ms，并且当前没有进行中的一键登录
        if (!(curTime - lastStartTime < 1000 || loginInProgress)) {
            isBlock = false;
            map.put("description", prefix + "start, " + position.getPosition());
            Analytics.onEvent(activity, "jiguang_auth_start", map);
            lastStartTime = curTime;
        } else if (curTime - lastStartTime < 1000) {
            isBlock = true;
            map.put("description", prefix + "timeNotAllow, " + position.getPosition());
            Analytics.onEvent(activity, "jiguang_auth_start", map);
        } else {
            isBlock = true;
            map.put("description", prefix + "inLoginPrecess, " + position.getPosition());
            Analytics.onEvent(activity, "jiguang_auth_start", map);
        }
        return isBlock;
    }


    private void runOneClickLogin(final LoginRequest loginRequest) {

        if (loginRequest == null || !loginRequest.isValid()) {
            return;
        }
        final Activity activity = loginRequest.getActivity();
        final NormalLoginPosition position = loginRequest.getPosition();
        final ActivityResultHandler callback = loginRequest.getCallback();

        showLoading(activity, "正在登录...");

        // Set before the auth page opens and cleared only in the loginAuth result, so any start
        // before that result arrives is refused.
        loginInProgress = true;
        final LoginPresenter presenter = new LoginPresenter(activity, null, "profileOneClickSDK");

        // Tapping the custom text view abandons one-click login: it closes the loading dialog,
        // cancels the presenter and opens the ordinary login screens for the same request.
        JVerificationInterface.setCustomUIWithConfig(LoginUiHelper.buildLoginUiConfig(activity, new JVerifyUIClickCallback() {
            @Override
            public void onClicked(Context context, View view) {
                dismissLoading();
                LoginUiHelper.cancelPresenter(presenter);
                LoginUiHelper.launchLogin(loginRequest);
            }
        }));

        JVerificationInterface.loginAuth(activity, new VerifyListener() {
            @Override
            public void onResult(int code, String content, String operator) {
                // Cleared first for every code, so the next start is not refused as in progress.
                loginInProgress = false;
                Analytics.reportVerifyResult("login", String.valueOf(code), operator, position.position);

                // With code 6000, content goes to the presenter as the token, and the loading
                // dialog stays up until one of its three callbacks runs. Only onConfirm reports to
                // the caller, with a null argument.
                if (code == 6000) {
                    presenter.loginWithToken(content, new CaptchaDialogListener() {
                        @Override
                        public void onConfirm() {
                            dismissLoading();
                            LoginUiHelper.cancelPresenter(presenter);
                            if (callback != null) {
                                callback.onResult(null);
                            }
                        }

                        // This outcome falls back to the ordinary login screens with the original
                        // request.
                        @Override
                        public void onConfirmWithText(String vCode) {
                            dismissLoading();
                            LoginUiHelper.cancelPresenter(presenter);
                            LoginUiHelper.launchLogin(loginRequest);
                        }

                        @Override
                        public void onCancel() {
                            dismissLoading();
                            LoginUiHelper.cancelPresenter(presenter);
                        }
                    });
                } else {
                    dismissLoading();
                    LoginUiHelper.cancelPresenter(presenter);
                    // Code 6002 never opens another screen. Only at the one-click position does it
                    // create a guest account, after setting a null listener. Every other non-6000
                    // code reopens the ordinary login screens.
                    if (code == 6002) {
                        if (ActivityLauncher.ONE_CLICK_POSITION.equalsIgnoreCase(position.position)) {
                            CreateGuestPresenter.getInstance().setListener((ICreateGuestPresenter.Listener) null);
                            CreateGuestPresenter.getInstance().createGuest(new GuestLoginParams(true, "", 5,
                                    GuestLoginPosition.COOKIE_POSITION.getPosition()));
                        }
                    } else {
                        LoginUiHelper.launchLogin(loginRequest);
                    }
                }
            }
        });//跳转到自定义授权页面
    }

    public void startBind(LoginDialogBuilderV2 dialogBuilder) {
        if (dialogBuilder == null || !dialogBuilder.isValid()) {
            return;
        }
        Activity activity = dialogBuilder.getActivity();
        NormalLoginPosition position = dialogBuilder.getPosition();
        if (!isVerifyEnabled(activity)) { //判断本机网络环境是否可以使用一键登录；
            // In the bind fallback, the start is logged as bind_invalid and the normal bind page
            // opens with the builder's loading view.
            HashMap<String, String> map = new HashMap<>();
            map.put("description", "bind_invalid, " + position.getPosition());
            Analytics.onEvent(activity, "jiguang_auth_start", map);
            LightMobileBindActivity.launchNormalBindMobile(activity, position, dialogBuilder.getLoadingView());
            return;
        }
        // The bind_ prefix keeps bind events apart from login events, while the throttle state is
        // shared.
        if (!isLoginBlocked(activity, position, "bind_")) {
            runOneClickBind(dialogBuilder);
        }
    }

    private void runOneClickBind(final LoginDialogBuilderV2 dialogBuilder) {
        if (dialogBuilder == null || !dialogBuilder.isValid()) {
            return;
        }
        final Activity activity = dialogBuilder.getActivity();
        final NormalLoginPosition position = dialogBuilder.getPosition();
        final BindMobileLoadingView loadingView = dialogBuilder.getLoadingView();
        showLoading(activity, "正在绑定...");
        loginInProgress = true;

        // One-element holder, so the observer below can read the token that the loginAuth callback
        // stores later.
        final String[] phone = new String[1];
        final BindMobileController controller = new BindMobileController(null,
                position.getPosition());
        // Registered before the auth page opens. Both outcomes close the loading dialog and detach
        // the controller before acting.
        controller.setBindObserver(new BindMobileDialogs.Listener() {
            @Override
            public void onSuccess(BindMobileStep2Response response) {
                dismissLoading();
                LoginUiHelper.cancelRequest(controller);
                if (response != null) {
                    // A response code of 0 shows the caller's loading view; any other code hides
                    // it.
                    boolean hasBind = response.getCode() == 0;
                    if (hasBind) {
                        if (loadingView != null) {
                            loadingView.showLoading();
                        }
                    } else {
                        if (loadingView != null) {
                            loadingView.hideLoading();
                        }
                    }

                }
            }

            @Override
            public void onFailure(BindMobileStep2Response response) {
                dismissLoading();
                LoginUiHelper.cancelRequest(controller);
                if (response != null) {
                    // The token saved in phone[0] and the mobile from the response go to
                    // LightJGBindActivity, which continues the bind with the caller's loading
                    // view.
                    BindMobileInfo bindMobileInfo = new BindMobileInfo.Builder()
                            .setToken(phone[0])
                            .setMobile(response.getMobile())
                            .build();
                    new LightJGBindActivity.Builder(activity, position, bindMobileInfo)
                            .setLoadingView(loadingView)
                            .launch();
                }
            }
        });
        // Bind uses the config without the custom text view, so no click callback is wired here.
        JVerificationInterface.setCustomUIWithConfig(LoginUiHelper.buildBindUiConfig(activity));
        //跳转到自定义授权页面
        JVerificationInterface.loginAuth(activity, new VerifyListener() {
            @Override
            public void onResult(int code, String content, String operator) {
                loginInProgress = false;
                new UserActionReporter.ActionBuilder(83).setPage(111).addContextString("startbindfrom", position.position).send();
                Analytics.reportVerifyResult("bindMobile", String.valueOf(code), operator, position.position);
                // An empty content counts as a failure even with code 6000. On the success path,
                // the loading dialog stays until the observer responds.
                if (code == 6000 && !TextUtils.isEmpty(content)) {
                    phone[0] = content;
                    controller.verifyJiGuangBinding(content, false);
                } else {
                    LoginUiHelper.cancelRequest(controller);
                    dismissLoading();
                    // Code 6002 only cleans up; any other failure opens the normal bind page.
                    if (code != 6002) {
                        LightMobileBindActivity.launchNormalBindMobile(activity, position, loadingView);
                    }
                }
            }
        });

    }


    private void showLoading(Activity activity, String msg) {
        // The dialog is bound to the activity passed when it is created. dismissLoading clears it,
        // so the next flow builds a new dialog for its own activity.
        if (loadingDialog == null) {
            loadingDialog = new YdLoadingDialog(activity);
        }
        loadingDialog.setMessage(msg);
        // Shown only if it is not already visible and the activity is not finishing, so a repeat
        // call only updates the message.
        if (loadingDialog != null && !loadingDialog.isShowing()
                && !activity.isFinishing()) {
            loadingDialog.show();
        }
    }

    private void dismissLoading() {
        KeyboardUtils.dismissDialog(loadingDialog);
        loadingDialog = null;
    }


}
