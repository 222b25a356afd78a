/*
 * Assigns presenters straight into the step-one fragment's package-private fields:
 * injectBindPresenter fills captchaPresenter and injectCodePresenter fills bindPresenter.
 */
package unnamed;

public final class ChangeBindMobileStep1Injector {
    public static void injectBindPresenter(ChangeBindMobileStep1Fragment fragment, ChangeBindMobileStep1Contract.ChangeBindMobileStep1Presenter presenters) {
        fragment.captchaPresenter = presenters;
    }

    public static void injectCodePresenter(ChangeBindMobileStep1Fragment step1Fragment, MobileCodeContract.MobileCodePresenter mobileCodePresenter) {
        step1Fragment.bindPresenter = mobileCodePresenter;
    }
}
