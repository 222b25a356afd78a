package unnamed;

/**
 * Provides the binding presenter of the code step of a mobile binding screen.
 */
public class BindMobileStep2Module {
    private final BindMobileContract.BindMobileView view;
    private final String loginPosition;

    public BindMobileStep2Module(BindMobileContract.BindMobileView view, String loginPosition) {
        this.view = view;
        this.loginPosition = loginPosition;
    }

    BindMobileContract.BindMobilePresenter provideBindPresenter() {
        return new BindMobileController(view, loginPosition);
    }
}
