package unnamed;

/**
 * Builds a new ThemeChannelFetcher on each get, reading the repository provider once per call.
 */
public final class ThemeChannelFetcherFactory implements iby {
  private final ids<ThemeChannelRepository> repositoryProvider;

  public ThemeChannelFetcherFactory(ids<ThemeChannelRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public Object b() {
    return get();
  }

  public ThemeChannelFetcher get() {
    return newFetcher(repositoryProvider);
  }

  public static ThemeChannelFetcher newFetcher(ids<ThemeChannelRepository> repositoryProvider) {
    return new ThemeChannelFetcher(repositoryProvider.b());
  }

  public static ThemeChannelFetcherFactory create(ids<ThemeChannelRepository> repositoryProvider) {
    return new ThemeChannelFetcherFactory(repositoryProvider);
  }
}
