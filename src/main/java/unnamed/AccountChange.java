/*
 * Immutable pair of an account and its session cookie, handed to AccountListener callbacks and
 * logged by LoginLogger. It can only be built through newBuilder then build, because both
 * constructors are private.
 */
package unnamed;

import com.wellatro.news.data.HipuAccount;

public class AccountChange {

    public final String cookie;
    public final HipuAccount account;

    public static Builder newBuilder(HipuAccount account, String cookie) {
        return new Builder(account, cookie);
    }

    private AccountChange(Builder builder) {
        this.account = builder.account;
        this.cookie = builder.cookie;
    }

    @Override
    public String toString() {
        // Dereferences account, so a change must carry a non-null account to be printed.
        return "cookie = " + cookie
               + "accountType = " + account.accountType
               + "\n" + account.toString();
    }

    public static final class Builder {

        private HipuAccount account;
        private String cookie;

        private Builder(HipuAccount account, String cookie) {
            this.account = account;
            this.cookie = cookie;
        }

        public AccountChange build() {
            return new AccountChange(this);
        }
    }
}
