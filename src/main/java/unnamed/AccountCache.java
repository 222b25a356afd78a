package unnamed;

import com.wellatro.news.data.HipuAccount;

/**
 * The last signed-in (non-guest) account, kept in memory when the account changes.
 */
public final class AccountCache {

    private static final AccountCache INSTANCE = new AccountCache();

    private volatile HipuAccount account;

    private AccountCache() {
    }

    public static AccountCache getInstance() {
        return INSTANCE;
    }

    public void update(HipuAccount account) {
        this.account = account;
    }
}
