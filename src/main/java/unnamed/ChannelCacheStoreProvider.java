/*
 * Dagger factory whose get() and static provide() each return a new ChannelCacheStore; the factory
 * itself is one shared instance returned by getInstance().
 */
package unnamed;

import dagger.internal.Factory;

public final class ChannelCacheStoreProvider implements Factory {
  private static final ChannelCacheStoreProvider INSTANCE = new ChannelCacheStoreProvider();

  public ChannelCacheStore get() {
    return provide();
  }

  public static ChannelCacheStore provide() {
    return new ChannelCacheStore();
  }

  public static ChannelCacheStoreProvider getInstance() {
    return INSTANCE;
  }
}
