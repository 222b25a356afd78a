/*
 * Factory that builds an AccountManagerImpl from three providers. Each get() or create() pulls one
 * cookie store, one account store and one blacklist store and returns a new manager. Nothing is
 * cached here, so any sharing of stores depends on what the providers return.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AccountManagerProvider
        implements Factory {
  private final Provider<CookieStore> cookieStoreProvider;
  private final Provider<AccountStore2> accountStoreProvider;
  private final Provider<BlacklistStore> blacklistStoreProvider;

  public AccountManagerProvider(Provider<CookieStore> cookieStoreProvider,
      Provider<AccountStore2> accountStoreProvider,
      Provider<BlacklistStore> blacklistStoreProvider) {
    this.cookieStoreProvider = cookieStoreProvider;
    this.accountStoreProvider = accountStoreProvider;
    this.blacklistStoreProvider = blacklistStoreProvider;
  }

  @Override
  public Object get() {
    return create();
  }

  public AccountManagerImpl create() {
    return newInstance(cookieStoreProvider, accountStoreProvider, blacklistStoreProvider);
  }

  /**
   * Providers are resolved in constructor order: cookie store, account store, then blacklist
   * store.
   */
  public static AccountManagerImpl newInstance(Provider<CookieStore> cookieStoreProvider,
      Provider<AccountStore2> accountStoreProvider,
      Provider<BlacklistStore> blacklistStoreProvider) {
    return new AccountManagerImpl(cookieStoreProvider.get(), accountStoreProvider.get(), blacklistStoreProvider.get());
  }

  /**
   * Static equivalent of the constructor.
   */
  public static AccountManagerProvider of(Provider<CookieStore> cookieStoreProvider,
      Provider<AccountStore2> accountStoreProvider,
      Provider<BlacklistStore> blacklistStoreProvider) {
    return new AccountManagerProvider(cookieStoreProvider, accountStoreProvider, blacklistStoreProvider);
  }
}
