package unnamed;

/**
 * Callback interface for login operations.
 *
 */
public interface LoginCallback {

    /**
     * Called when login succeeds.
     *
     * @param accountChange The account change result from login
     */
    void onLoginSuccess(AccountChange accountChange);

    /**
     * Gets the error code and message when login fails.
     */
    void onLoginFail(int errCode, String errMsg);

    /**
     * Called once the login attempt has finished.
     */
    void onLoginComplete();
}
