package unnamed;

/**
 * Builds a new CookieStore per call. Its manager is attached later by AccountManagerImpl's
 * constructor.
 */
public final class CookieStoreProvider
        implements iby {
  private final ids<AccountStore2> accountStoreProvider;

  public CookieStoreProvider(ids<AccountStore2> accountStoreProvider) {
    this.accountStoreProvider = accountStoreProvider;
  }

  @Override
  public Object b() {
    return create();
  }

  public CookieStore create() {
    return newInstance(accountStoreProvider);
  }

  public static CookieStore newInstance(ids<AccountStore2> accountStoreProvider) {
    return new CookieStore(accountStoreProvider.b());
  }

  public static CookieStoreProvider of(ids<AccountStore2> accountStoreProvider) {
    return new CookieStoreProvider(accountStoreProvider);
  }
}
