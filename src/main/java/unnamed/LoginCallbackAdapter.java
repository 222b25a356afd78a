package unnamed;

/**
 * Base implementation of LoginCallback.
 *
 */
public class LoginCallbackAdapter implements LoginCallback {

    /**
     * Override to receive the successful AccountChange response.
     */
    @Override
    public void onLoginSuccess(AccountChange accountChange) {
    }

    /**
     * Override to receive the error information when the login failed.
     */
    @Override
    public void onLoginFail(int errCode, String errMsg) {
    }

    /**
     * Override to receive the complete response when the login has done.
     */
    @Override
    public void onLoginComplete() {
    }
}
