/*
 * Validates phone numbers and a captcha ticket, then asks AccountApi to send a verification code,
 * either for a first binding or for changing the bound number. Both requests report through
 * SendCodeCallback. Success and most errors reach the view's onCodeSent, while error code 246
 * reaches onCodeRejected. The sending flag blocks repeated first-binding requests until a reply
 * arrives or the view detaches.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.account.R;
import com.wellatro.account.api.request.SendCodeWhenBindMobileRequest;
import com.wellatro.account.api.request.SendCodeWhenReBindMobileRequest;
import com.wellatro.apidatasource.api.EmptyBean;
import com.wellatro.news.ui.guide.NormalLoginPosition;

public class MobileCodeSender implements MobileCodeContract.MobileCodePresenter {
    private MobileCodeContract.MobileCodeView view;
    /**
     * Set only by requestBindCode; SendCodeCallback clears it on either outcome, and so does
     * detachView.
     */
    private boolean sending;
    /**
     * Falls back to the UNKNOW position when the given one is empty.
     */
    private final String loginPosition;

    private final BindMobileDialogs.ErrorToastListener errorCallback = new BindMobileDialogs.ErrorToastListener() {
        @Override
        public void onError(String msg) {
            if (view != null) {
                view.showToast(msg);
            }
        }
    };

    public MobileCodeSender(MobileCodeContract.MobileCodeView codeView, String loginPosition) {
        view = codeView;
        this.loginPosition = TextUtils.isEmpty(loginPosition) ?
                NormalLoginPosition.UNKNOW.position
                : loginPosition;
    }

    @Override
    public void start() {

    }

    @Override
    public void detachView() {
        view = null;
        sending = false;
    }

    @Override
    public void requestBindCode(final String mobile, final String captchaCode, final boolean secondConfirm) {
        // The in-flight check comes before validation, so input is not checked while a request is
        // pending.
        if (sending) {
            return;
        }

        if (BindMobileDialogs.checkMobile(mobile, "", errorCallback)) {
            return;
        }

        if (TextUtils.isEmpty(captchaCode)) {
            errorCallback.onError("验证码不可为空");
            return;
        }

        if (view != null) {
            view.showLoading();
        }
        sending = true;
        final String normalizedMobile = ActivityLauncher.normalizeMobile(mobile);
        // The number is normalized before it is sent; secondConfirm goes into the request and into
        // the callback.
        ServiceCache.create(AccountApi.class).sendCodeWhenBindMobile(new SendCodeWhenBindMobileRequest(normalizedMobile,
                captchaCode, secondConfirm), AppBuildConfig.isProduction() ? false : true)
                .compose(RxSchedulers.bindLifecycle(view))
                .subscribe(new SendCodeCallback(secondConfirm));
    }

    class SendCodeCallback extends ResponseObserver<EmptyBean> {
        /**
         * Holds the request's secondConfirm flag and is copied into successful responses only.
         */
        private final boolean captchaRequired;

        SendCodeCallback(boolean captchaRequired) {
            this.captchaRequired = captchaRequired;
        }

        @Override
        public void onNext(EmptyBean result) {
            BindMobileResponse response = new BindMobileResponse.CodeResultBuilder()
                    .setCode(0)
                    .setCaptchaRequired(captchaRequired)
                    .build();
            sending = false;
            if (view != null) {
                view.onCodeSent(response);
            }
        }

        @Override
        public void onError(Throwable e) {
            // Cleared before the view is told, so the view can start a new request from inside its
            // callback.
            sending = false;
            int type = ErrorCodeMapper.getErrorCode(e);
            BindMobileResponse response = new BindMobileResponse.CodeResultBuilder()
                    .setCode(type)
                    .setMessage(e.getMessage())
                    .build();
            // Only 246 counts as a rejection; every other mapped code goes out as an ordinary
            // response carrying the exception message.
            if (type == 246) {
                if (view != null) {
                    view.onCodeRejected(response);
                }
            } else {
                if (view != null) {
                    view.onCodeSent(response);
                }
            }
        }
    }


    @Override
    public void requestRebindCode(String oldFixedTel, String newFixedTel, String ticket, boolean secondConfirm) {
        // Each number is checked with its own second argument, the old one first, so only the
        // first failing number is reported.
        if (BindMobileDialogs.checkMobile(oldFixedTel, "当前", errorCallback)) {
            return;
        }
        if (BindMobileDialogs.checkMobile(newFixedTel, "新", errorCallback)) {
            return;
        }
        String oldNormalizedMobile = ActivityLauncher.normalizeMobile(oldFixedTel);
        String newNormalizedMobile = ActivityLauncher.normalizeMobile(newFixedTel);
        // Numbers are compared after normalization, so inputs that normalize to the same string
        // are rejected.
        if (TextUtils.equals(oldNormalizedMobile, newNormalizedMobile)) {
            errorCallback.onError(ResourceUtils.getStringById(R.string.mobile_is_equal));
            return;
        }
        if (TextUtils.isEmpty(ticket)) {
            errorCallback.onError("验证码不可为空");
            return;
        }
        // This path neither checks nor sets sending and shows no loading state; the shared
        // callback still clears sending when the reply arrives.
        ServiceCache.create(AccountApi.class).sendCodeWhenRebindMobile(
                new SendCodeWhenReBindMobileRequest(oldNormalizedMobile, newNormalizedMobile, ticket, secondConfirm)
                , AppBuildConfig.isProduction() ? false : true)
                .compose(RxSchedulers.bindLifecycle(view))
                .subscribe(new SendCodeCallback(secondConfirm));
    }

}
