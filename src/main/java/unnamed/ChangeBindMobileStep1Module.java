package unnamed;

/**
 * Provides the image captcha presenter of the first step of changing the bound mobile.
 */
public class ChangeBindMobileStep1Module {
    private final ChangeBindMobileStep1Contract.ChangeBindMobileStep1View view;

    public ChangeBindMobileStep1Module(ChangeBindMobileStep1Contract.ChangeBindMobileStep1View view) {
        this.view = view;
    }

    ChangeBindMobileStep1Contract.ChangeBindMobileStep1Presenter provideCaptchaPresenter() {
        return new ChangeBindMobileCaptchaPresenter(view);
    }
}
