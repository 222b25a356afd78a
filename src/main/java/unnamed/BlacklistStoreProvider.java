/*
 * Stateless factory kept as one shared instance; each get or create returns a new BlacklistStore
 * with no list loaded.
 */
package unnamed;

import dagger.internal.Factory;

public final class BlacklistStoreProvider
        implements Factory {
  private static final BlacklistStoreProvider INSTANCE = new BlacklistStoreProvider();

  @Override
  public Object get() {
    return create();
  }

  public BlacklistStore create() {
    return newInstance();
  }

  public static BlacklistStore newInstance() {
    return new BlacklistStore();
  }

  public static BlacklistStoreProvider getInstance() {
    return INSTANCE;
  }
}
