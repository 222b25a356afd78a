package unnamed;

/**
 * Contract between the first step of changing the bound mobile and the presenter of its image
 * captcha.
 */
public interface ChangeBindMobileStep1Contract {

    interface ChangeBindMobileStep1View {
        void showCaptchaLoading();

        void showCaptcha(CaptchaResponse response);
    }

    interface ChangeBindMobileStep1Presenter extends BasePresenter {
        void loadCaptcha();
    }
}
