package unnamed;

/**
 * Provides the SMS code presenter of a mobile binding screen; a null login position counts as
 * unknown.
 */
public class MobileCodePresenterModule {
    private final MobileCodeContract.MobileCodeView view;
    private final String loginPosition;

    public MobileCodePresenterModule(MobileCodeContract.MobileCodeView view, String loginPosition) {
        this.view = view;
        this.loginPosition = loginPosition;
    }

    MobileCodeContract.MobileCodePresenter provideCodePresenter() {
        return new MobileCodeSender(view, loginPosition);
    }
}
