package unnamed;

/**
 * Only the provider is shared. Each get() returns a new ChannelCacheStore.
 */
public final class ChannelCacheStoreProvider implements iby {
  private static final ChannelCacheStoreProvider INSTANCE = new ChannelCacheStoreProvider();

  @Override
  public Object b() {
    return get();
  }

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
