package unnamed;

/**
 * Builds a new AccountManagerImpl on every request and caches none.
 */
public final class AccountManagerProvider
        implements iby {
  private final ids<CookieStore> cookieStoreProvider;
  private final ids<AccountStore2> accountStoreProvider;
  private final ids<BlacklistStore> blacklistStoreProvider;

  public AccountManagerProvider(ids<CookieStore> cookieStoreProvider,
      ids<AccountStore2> accountStoreProvider,
      ids<BlacklistStore> blacklistStoreProvider) {
    this.cookieStoreProvider = cookieStoreProvider;
    this.accountStoreProvider = accountStoreProvider;
    this.blacklistStoreProvider = blacklistStoreProvider;
  }

  @Override
  public Object b() {
    // Returns a fresh manager on each call.
    return create();
  }

  public AccountManagerImpl create() {
    return newInstance(cookieStoreProvider, accountStoreProvider, blacklistStoreProvider);
  }

  public static AccountManagerImpl newInstance(ids<CookieStore> cookieStoreProvider,
      ids<AccountStore2> accountStoreProvider,
      ids<BlacklistStore> blacklistStoreProvider) {
    return new AccountManagerImpl(cookieStoreProvider.b(), accountStoreProvider.b(), blacklistStoreProvider.b());
  }

  /**
   * Only wraps the three providers; nothing is built until create or b is called.
   */
  public static AccountManagerProvider of(ids<CookieStore> cookieStoreProvider,
      ids<AccountStore2> accountStoreProvider,
      ids<BlacklistStore> blacklistStoreProvider) {
    return new AccountManagerProvider(cookieStoreProvider, accountStoreProvider, blacklistStoreProvider);
  }
}
