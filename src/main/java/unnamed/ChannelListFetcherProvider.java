/*
 * Dagger factory for ChannelListFetcher that holds a provider of ChannelListSource rather than a
 * source, so the source is resolved only when a fetcher is built.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ChannelListFetcherProvider implements Factory {
  private final Provider<ChannelListSource> sourceProvider;

  public ChannelListFetcherProvider(Provider<ChannelListSource> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  /**
   * Every call builds a new fetcher. get() is called on sourceProvider each time.
   */
  public ChannelListFetcher get() {
    return provideInstance(sourceProvider);
  }

  /**
   * Builds a fetcher from any source provider without a factory instance, resolving the source
   * once per call.
   */
  public static ChannelListFetcher provideInstance(Provider<ChannelListSource> sourceProvider) {
    return new ChannelListFetcher(sourceProvider.get());
  }

  public static ChannelListFetcherProvider create(Provider<ChannelListSource> sourceProvider) {
    return new ChannelListFetcherProvider(sourceProvider);
  }
}
