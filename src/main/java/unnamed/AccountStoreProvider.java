/*
 * Stateless factory shared as one instance; each get or create returns a new, empty AccountStore2.
 */
package unnamed;

import dagger.internal.Factory;

public final class AccountStoreProvider
        implements Factory {
  private static final AccountStoreProvider INSTANCE = new AccountStoreProvider();

  @Override
  public Object get() {
    return create();
  }

  public AccountStore2 create() {
    return newInstance();
  }

  public static AccountStore2 newInstance() {
    return new AccountStore2();
  }

  public static AccountStoreProvider getInstance() {
    return INSTANCE;
  }
}
