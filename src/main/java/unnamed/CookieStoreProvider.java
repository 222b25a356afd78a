/*
 * Factory for CookieStore that draws one AccountStore2 from its provider on each create. The store
 * it returns has no manager yet; AccountManagerImpl calls setManager on it later.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class CookieStoreProvider
        implements Factory {
  private final Provider<AccountStore2> accountStoreProvider;

  public CookieStoreProvider(Provider<AccountStore2> accountStoreProvider) {
    this.accountStoreProvider = accountStoreProvider;
  }

  @Override
  public Object get() {
    return create();
  }

  public CookieStore create() {
    return newInstance(accountStoreProvider);
  }

  public static CookieStore newInstance(Provider<AccountStore2> accountStoreProvider) {
    return new CookieStore(accountStoreProvider.get());
  }

  public static CookieStoreProvider of(Provider<AccountStore2> accountStoreProvider) {
    return new CookieStoreProvider(accountStoreProvider);
  }
}
