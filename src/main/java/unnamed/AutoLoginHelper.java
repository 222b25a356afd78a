package unnamed;

/**
 * Signs a guest in automatically when the device allows it: on an OPPO ROM, while the automatic
 * login has not been turned off, the presenter's special (OPPO) login is started.
 */
public final class AutoLoginHelper {

    private AutoLoginHelper() {
    }

    public static class Request {
        private final MobileLoginContract.Presenter presenter;

        public Request(MobileLoginContract.Presenter presenter) {
            this.presenter = presenter;
        }

        public void start() {
            if (presenter != null && AccountUtils.isNewUserGuideNeeded() && presenter.isSpecialLoginEnabled()) {
                presenter.onSpecialLogin(null);
            }
        }
    }
}
