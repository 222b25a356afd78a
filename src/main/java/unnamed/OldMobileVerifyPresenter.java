/*
 * Sends a code to, and verifies, the number entered on OldMobileVerifyFragment. Both methods strip
 * spaces, check the number with ActivityLauncher.isValidMobile, store it in fullMobile with the
 * "86" prefix, and return true only when they start a request. Only verification sets the
 * requesting flag, and a send is refused while that flag is set. A failed send resets the
 * fragment's countdown, and a failed verification shows a toast.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.account.api.request.SendCodeWithOldMobileWhenReBindMobileRequest;
import com.wellatro.account.api.request.VerifyCodeWithOldMobileWhenBindMobileRequest;
import com.wellatro.apidatasource.api.EmptyBean;

public class OldMobileVerifyPresenter {
    private final OldMobileVerifyFragment fragment;
    private boolean requesting;
    /**
     * Prefixed number of the latest accepted send or verify; each accepted call overwrites it.
     */
    private String fullMobile;

    public OldMobileVerifyPresenter(OldMobileVerifyFragment fragment) {
        this.fragment = fragment;
    }

    public boolean isRequesting() {
        return requesting;
    }

    public boolean sendOldMobileCode(String phone) {
        // Returns false with no toast while a verification is pending or the number is invalid.
        if (!requesting) {
            String mobile = phone.replaceAll(" ", "");
            if (ActivityLauncher.isValidMobile(mobile)) {
                fullMobile = "86" + mobile;
                ServiceCache.create(AccountApi.class).sendCodeWithOldMobileWhenRebind(
                        new SendCodeWithOldMobileWhenReBindMobileRequest(fullMobile),
                        !AppBuildConfig.isDebugBuild()).
                        compose(RxSchedulers.bindToLifecycle(fragment)).
                        subscribe(new ResponseObserver<EmptyBean>() {
                            @Override
                            public void onNext(EmptyBean emptyBean) {
                                ActivityLauncher.showMessage(0, "");
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Cancels the countdown and re-enables the button before the error
                                // message is shown.
                                fragment.resetCaptchaTimer();
                                int errorCode = ErrorCodeMapper.getErrorCode(e);
                                ActivityLauncher.showMessage(errorCode, e.getMessage());
                            }
                        });
                return true;
            }
        }
        return false;
    }

    public boolean verifyOldMobileCode(String phone, String code) {
        // ActivityLauncher.isValidCode decides whether the code is acceptable. If either check
        // fails, nothing is shown and false is returned.
        phone = phone.replaceAll(" ", "");
        if (ActivityLauncher.isValidMobile(phone) && ActivityLauncher.isValidCode(code)) {
            requesting = true;
            fullMobile = "86" + phone;
            ServiceCache.create(AccountApi.class).verifyCodeWithOldMobileWhenBind(
                    new VerifyCodeWithOldMobileWhenBindMobileRequest(fullMobile, code),
                    !AppBuildConfig.isDebugBuild()).
                    compose(RxSchedulers.bindToLifecycle(fragment)).
                    subscribe(new ResponseObserver<EmptyBean>() {
                        @Override
                        public void onNext(EmptyBean emptyBean) {
                            // Cleared before setLoading(false) so the Next button check runs, then
                            // the flow moves on.
                            requesting = false;
                            fragment.setLoading(false);
                            fragment.moveToStep2();
                        }

                        @Override
                        public void onError(Throwable e) {
                            requesting = false;
                            fragment.setLoading(false);
                            if (!TextUtils.isEmpty(e.getMessage())) {
                                ToastUtil2.showToast(e.getMessage(), false);
                            } else {
                                // Fallback toast saying verification failed, used when the error
                                // carries no message.
                                ToastUtil2.showToast("验证失败", false);
                            }
                        }
                    });
            return true;
        }
        return false;
    }
}
