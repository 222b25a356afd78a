package unnamed;

/**
 * Only the provider is a shared instance. Every get() or provide() creates a new
 * ChannelNewsListFetcher.
 */
public final class ChannelNewsListFetcherProvider implements iby {
  private static final ChannelNewsListFetcherProvider INSTANCE = new ChannelNewsListFetcherProvider();

  @Override
  public Object b() {
    return get();
  }

  public ChannelNewsListFetcher get() {
    return provide();
  }

  public static ChannelNewsListFetcher provide() {
    return new ChannelNewsListFetcher();
  }

  public static ChannelNewsListFetcherProvider getInstance() {
    return INSTANCE;
  }
}
