/*
 * Validates the new number and image captcha, loads captcha images, and asks the server to send a
 * rebinding code to the new number, reporting each outcome back to ChangeMobileStep1Fragment. The
 * requesting flag is set when a send starts and cleared in both callbacks before the fragment
 * leaves its loading state; the fragment skips Next-button updates while it is set. The last
 * accepted number and captcha are kept, so that on error 246 the two confirmation dialogs can
 * repeat the same send with allowBinding set to true.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.wellatro.account.R;
import com.wellatro.account.api.request.SendCodeWhenReBindMobileRequest;
import com.wellatro.account.api.response.GetCaptchaResponse;
import com.wellatro.apidatasource.api.EmptyBean;
import com.wellatro.news.ui.widgets.dialog.SimpleDialog;

/**
 * 绑定新号码步骤，成功后会自动跳转到下一步
 */
public class ChangeMobileStep1Presenter {
    private final ChangeMobileStep1Fragment fragment;
    private boolean requesting;
    /**
     * Read once from the fragment's "old_phone" argument; it stays null when the fragment has no
     * arguments.
     */
    private String oldPhone;
    /**
     * Number and captcha of the last send that passed validation. showAbandonDialog reuses them to
     * retry with allowBinding true.
     */
    private String pendingMobile;
    private String pendingCaptcha;

    public ChangeMobileStep1Presenter(ChangeMobileStep1Fragment fragment) {
        this.fragment = fragment;
        Bundle bundle = fragment.getArguments();
        if (bundle != null) {
            oldPhone = bundle.getString("old_phone");
        }
    }

    public boolean isRequesting() {
        return requesting;
    }

    /**
     * The captcha is requested per device id. Success is always reported as code 0 with the
     * response image, and any error as isNull true, which the fragment treats as only stopping the
     * spinner.
     */
    public void loadCaptcha() {
        ServiceCache.create(AccountApi.class).
                getCaptcha(DeviceInfo.getDeviceId()).
                compose(RxSchedulers.bindToLifecycle(fragment)).
                subscribe(new ResponseObserver<GetCaptchaResponse>() {
                    @Override
                    public void onNext(GetCaptchaResponse response) {
                        fragment.onCaptchaResult(false, 0, response.image);
                    }

                    @Override
                    public void onError(Throwable e) {
                        fragment.onCaptchaResult(true, -1, null);
                    }
                });
    }

    /**
     * Checks run in order and stop at the first failure, each showing its own toast and returning
     * false: empty number, number rejected by isValidMobile, then empty captcha (the literal toast
     * says the code may not be empty). Only when all three pass does it start the request and
     * return true, which callers use to enter the loading state.
     */
    public boolean sendCode(String mobile, String captcha, boolean allowBinding) {
        if (TextUtils.isEmpty(mobile)) {
            ToastUtil2.showToast(ResourceUtils.getStringById(R.string.mobile_is_empty), false);
        } else if (!ActivityLauncher.isValidMobile(mobile)) {
            ToastUtil2.showToast(ResourceUtils.getStringById(R.string.mobile_wrong), false);
        } else if (TextUtils.isEmpty(captcha)) {
            ToastUtil2.showToast("验证码不可为空", false);
        } else {
            // Set before the request goes out, so Next stays frozen until one of the callbacks
            // clears it.
            requesting = true;
            pendingMobile = mobile;
            // Both numbers are sent with the literal prefix "86", while pendingMobile keeps the
            // bare number for a later retry.
            String oldFullMobile = "86" + oldPhone;
            String fullMobile = "86" + mobile;
            pendingCaptcha = captcha;

            // The second argument is true only in non-debug builds.
            ServiceCache.create(AccountApi.class).
                    sendCodeWhenRebindMobile(new SendCodeWhenReBindMobileRequest(oldFullMobile, fullMobile, captcha, allowBinding), !AppBuildConfig.isDebugBuild()).
                    compose(RxSchedulers.bindToLifecycle(fragment)).
                    subscribe(new ResponseObserver<EmptyBean>() {
                        @Override
                        public void onNext(EmptyBean emptyBean) {
                            ActivityLauncher.showMessage(0, "");
                            // Cleared before setLoading(false) so the fragment's button check runs
                            // instead of being skipped; then the flow moves to step 2.
                            requesting = false;
                            fragment.setLoading(false);
                            fragment.moveToStep2();
                        }

                        @Override
                        public void onError(Throwable e) {
                            int errorCode = ErrorCodeMapper.getErrorCode(e);
                            requesting = false;
                            // The loading state is dropped before any dialog or message appears,
                            // so the form is usable again behind it.
                            fragment.setLoading(false);
                            // 246: the new number is already bound to another account
                            if (errorCode == 246) {
                                showBoundAccountDialog(fragment.getActivity(), e.getMessage());
                            } else {
                                ActivityLauncher.showMessage(errorCode, e.getMessage());
                            }
                        }
                    });
            return true;
        }
        return false;
    }


    /**
     * Shows the account text carried by the error message. The left button only closes the dialog;
     * the right one opens the abandon confirmation with the same context and text.
     */
    private void showBoundAccountDialog(final Context context, final String oldAccount) {
        new SimpleDialog.Builder().
                setDescription(ResourceUtils.getFormattedString(R.string.mobile_value_binding_account, oldAccount)).
                setLeftButtonText(ResourceUtils.getStringById(R.string.cancle_mobile_bind)).
                setRightButtonText(ResourceUtils.getStringById(R.string.abandon_old_account)).
                setMaxLines(Integer.MAX_VALUE).
                setOnButtonClickListener(new SimpleDialog.OnButtonClickListener() {
                    @Override
                    public void onLeftButtonClick(Dialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onRightButtonClick(Dialog dialog) {
                        dialog.dismiss();
                        showAbandonDialog(context, oldAccount);
                    }
                }).
                create(context).
                show();
    }

    /**
     * Second confirmation: cancelling ends the attempt, while confirming repeats the send.
     */
    private void showAbandonDialog(final Context context, String oldAccount) {
        new SimpleDialog.Builder().
                setDescription(ResourceUtils.getFormattedString(R.string.confirm_abandon_old_account, oldAccount)).
                setLeftButtonText(ResourceUtils.getStringById(R.string.cancle_mobile_bind)).
                setRightButtonText(ResourceUtils.getStringById(R.string.bind_mobile)).
                setMaxLines(Integer.MAX_VALUE).
                setOnButtonClickListener(new SimpleDialog.OnButtonClickListener() {
                    @Override
                    public void onLeftButtonClick(Dialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onRightButtonClick(Dialog dialog) {
                        dialog.dismiss();
                        // Repeats the last accepted send with allowBinding true. On success, this
                        // dialog, not the fragment's onClick, puts the fragment into loading.
                        if (sendCode(pendingMobile, pendingCaptcha, true)) {
                            fragment.setLoading(true);
                        }
                    }
                }).
                create(context).
                show();
    }
}
