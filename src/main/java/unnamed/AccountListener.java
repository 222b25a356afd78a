/*
 * Callback that AccountStore2 calls with each AccountChange passed to notifyListeners.
 */
package unnamed;

public interface AccountListener {

    void onAccountChanged(AccountChange accountChange);
}
