package unnamed;

/**
 * Builds a ChannelListFetcher around the channel list source.
 */
public final class ChannelListFetcherProvider implements iby {
  private final ids<ChannelListSource> sourceProvider;

  @Override public Object b() {
    return get();
  }

  public ChannelListFetcherProvider(ids<ChannelListSource> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  /**
   * Every call builds a new fetcher. b() is called on sourceProvider each time.
   */
  public ChannelListFetcher get() {
    return provideInstance(sourceProvider);
  }

  public static ChannelListFetcher provideInstance(ids<ChannelListSource> sourceProvider) {
    return new ChannelListFetcher(sourceProvider.b());
  }

  public static ChannelListFetcherProvider create(ids<ChannelListSource> sourceProvider) {
    return new ChannelListFetcherProvider(sourceProvider);
  }
}
