/*
 * Abstract AccountStore base that builds its NamedPrefs with the name "account".
 */
package unnamed;

public abstract class AccountBase extends NamedPrefs implements AccountStore {

    public AccountBase() {
        super("account");
    }
}
