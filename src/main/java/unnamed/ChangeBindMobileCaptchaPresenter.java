/*
 * Asks the account API for an image captcha tied to this device's identifier and hands the result
 * to the view as a CaptchaResponse. A success carries code 0 and the image; a failure carries the
 * mapped error code and no image.
 */
package unnamed;

import com.wellatro.account.api.response.GetCaptchaResponse;

/**
 * Loads the image captcha of the first step of changing the bound mobile, for this device.
 */
public class ChangeBindMobileCaptchaPresenter implements ChangeBindMobileStep1Contract.ChangeBindMobileStep1Presenter {
    private final ChangeBindMobileStep1Contract.ChangeBindMobileStep1View view;

    public ChangeBindMobileCaptchaPresenter(ChangeBindMobileStep1Contract.ChangeBindMobileStep1View view) {
        this.view = view;
    }

    @Override
    public void start() {
    }

    @Override
    public void loadCaptcha() {
        // The loading state goes up before the request starts. Both the success path and the
        // failure path below end in showCaptcha.
        view.showCaptchaLoading();
        ServiceCache.create(AccountApi.class)
                .getCaptcha(DeviceInfo.getDeviceIdentifier())
                .compose(RxSchedulers.<GetCaptchaResponse>applySchedulers(view))
                .subscribe(new ResponseObserver<GetCaptchaResponse>() {
                    @Override
                    public void onSuccess(GetCaptchaResponse response) {
                        view.showCaptcha(new CaptchaResponse(0, response.image));
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // A non-zero code with a null image is how the view tells a failure apart
                        // from a success.
                        view.showCaptcha(new CaptchaResponse(ErrorCodeMapper.getErrorCode(e), null));
                    }
                });
    }
}
