/*
 * Creates a ThemeChannelFetcher around the repository its provider supplies; get and the static
 * newFetcher take the repository at call time, not when the factory is made.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ThemeChannelFetcherFactory implements Factory {
  private final Provider<ThemeChannelRepository> repositoryProvider;

  public ThemeChannelFetcherFactory(Provider<ThemeChannelRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public ThemeChannelFetcher get() {
    return newFetcher(repositoryProvider);
  }

  /**
   * With the component's memoized repository provider, every fetcher shares one repository.
   */
  public static ThemeChannelFetcher newFetcher(Provider<ThemeChannelRepository> repositoryProvider) {
    return new ThemeChannelFetcher(repositoryProvider.get());
  }

  public static ThemeChannelFetcherFactory create(Provider<ThemeChannelRepository> repositoryProvider) {
    return new ThemeChannelFetcherFactory(repositoryProvider);
  }
}
