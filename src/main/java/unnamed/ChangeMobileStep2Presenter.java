/*
 * Resends and verifies the code for the new number on behalf of ChangeMobileStep2Fragment, using
 * the old number, new number and image captcha from the fragment's arguments. resendCode repeats
 * the earlier send with allowBinding already true and only reports the outcome. verifyCode checks
 * the code locally, flags a request in progress, and on success shows a coin toast or a plain
 * success toast before closing the flow.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import com.wellatro.account.R;
import com.wellatro.account.api.request.SendCodeWhenReBindMobileRequest;
import com.wellatro.account.api.request.VerifyCodeWhenBindMobileRequest;
import com.wellatro.apidatasource.api.EmptyBean;
import com.wellatro.news.profile.data.CoinItem;

import org.json.JSONObject;

public class ChangeMobileStep2Presenter {
    private final ChangeMobileStep2Fragment fragment;
    private boolean requesting;
    private String oldPhone;
    private String newPhone;
    /**
     * Image captcha from the earlier step, sent again with every resend.
     */
    private String imageCaptcha;

    public ChangeMobileStep2Presenter(ChangeMobileStep2Fragment fragment) {
        this.fragment = fragment;
        Bundle bundle = fragment.getArguments();
        if (bundle != null) {
            oldPhone = bundle.getString("old_phone");
            newPhone = bundle.getString("new_phone");
            imageCaptcha = bundle.getString("image_captcha");
        }
    }

    public String getNewPhone() {
        return newPhone;
    }

    public boolean isRequesting() {
        return requesting;
    }

    /**
     * Both numbers get the "86" prefix. No requesting flag is set, so a resend can run alongside a
     * verification.
     */
    public void resendCode() {
        ServiceCache.create(AccountApi.class).
                sendCodeWhenRebindMobile(new SendCodeWhenReBindMobileRequest("86" + oldPhone, "86" + newPhone, imageCaptcha, true),
                        !AppBuildConfig.isDebugBuild()).
                compose(RxSchedulers.bindToLifecycle(fragment)).
                subscribe(new ResponseObserver<EmptyBean>() {
                    @Override
                    public void onNext(EmptyBean emptyBean) {
                        ActivityLauncher.showMessage(0, "");
                    }

                    @Override
                    public void onError(Throwable e) {
                        int errorCode = ErrorCodeMapper.getErrorCode(e);
                        ActivityLauncher.showMessage(errorCode, e.getMessage());
                    }
                });
    }

    /**
     * Empty codes and codes shorter than 4 characters are refused with a toast and false; "123"
     * fails, while "1234" is sent. Returning true tells the fragment to show its loading state.
     */
    public boolean verifyCode(String code) {
        if (TextUtils.isEmpty(code)) {
            ToastUtil2.showToast(R.string.code_is_empty, false);
        } else if (code.length() < 4) {
            ToastUtil2.showToast(R.string.code_length_wrong, false);
        } else {
            requesting = true;
            // Only the prefixed new number and the code are filled in; the request's other two
            // fields are null.
            ServiceCache.create(AccountApi.class).
                    verifyCodeWhenBindMobile(new VerifyCodeWhenBindMobileRequest("86" + newPhone, code, null, null),
                            !AppBuildConfig.isDebugBuild()).
                    compose(RxSchedulers.bindToLifecycle(fragment)).
                    subscribe(new ResponseObserver<JSONObject>() {
                        @Override
                        public void onNext(JSONObject jsonObject) {
                            // A null body falls back to EMPTY_ITEM and so gets the plain success
                            // toast. The coin toast needs coinflag set and a positive coinNum.
                            CoinItem item = CoinItem.EMPTY_ITEM;
                            if (jsonObject != null) {
                                item = CoinItem.fromJSON(jsonObject.optJSONObject("info"));
                            }
                            if (item.coinflag && item.coinNum > 0) {
                                ToastUtil2.showCoinToast(item.coinNum);
                            } else {
                                ToastUtil2.showToast(R.string.mobile_bind_success, true);
                            }
                            // requesting is not cleared on this path, so setLoading(false) leaves
                            // Done disabled while exitFlow finishes the activity.
                            fragment.setLoading(false);
                            fragment.exitFlow();
                        }

                        @Override
                        public void onError(Throwable e) {
                            int errorCode = ErrorCodeMapper.getErrorCode(e);
                            requesting = false;
                            fragment.setLoading(false);
                            // Error 21 and an error without a message both end in the same
                            // retry-later toast. Error 3 uses the default error toast, and any
                            // other error shows the server's message.
                            if (errorCode == 21) {
                                ToastUtil2.showToast("绑定失败，请稍后重试", false);
                            } else if (errorCode == 3) {
                                ToastUtil2.showDefaultError();
                            } else if (!TextUtils.isEmpty(e.getMessage())) {
                                ToastUtil2.showToast(e.getMessage(), false);
                            } else {
                                ToastUtil2.showToast("绑定失败，请稍后重试", false);
                            }
                        }
                    });
            return true;
        }
        return false;
    }
}
