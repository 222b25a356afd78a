/*
 * Assigns presenters straight into the step-two fragment's package-private fields:
 * injectBindPresenter fills bindPresenter and injectCodePresenter fills codePresenter.
 */
package unnamed;

public final class ChangeBindMobileStep2Injector {
    public static void injectBindPresenter(ChangeBindMobileStep2Fragment step2Fragment, MobileCodeContract.MobileCodePresenter codePresenter) {
        step2Fragment.bindPresenter = codePresenter;
    }

    public static void injectCodePresenter(ChangeBindMobileStep2Fragment slideFragment, BindMobileContract.BindMobilePresenter codePresenter) {
        slideFragment.codePresenter = codePresenter;
    }
}
