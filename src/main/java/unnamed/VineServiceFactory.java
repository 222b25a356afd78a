/*
 * Dagger factory for the ChannelNewsListRepository that the other module factories consume.
 * VineModule.createDataSource receives a presenter cache, a channel cache store, a requester, a
 * fetcher and a CardFinder, and obtains the repository from that cache for the module's refresh
 * data. The instance get() resolves all five providers through the static provider overload before
 * the module is called.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class VineServiceFactory implements Factory {
  private final VineModule module;

  private final Provider<ChannelPresenterCache> presenterCacheProvider;

  private final Provider<ChannelCacheStore> cacheStoreProvider;

  private final Provider<ChannelNewsListRequester> requesterProvider;

  private final Provider<ChannelNewsListFetcher> fetcherProvider;

  /**
   * The CardFinder passed in here is the type that VineDataFactory produces from
   * createStatsRecorder.
   */
  private final Provider<CardFinder> finderProvider;

  public VineServiceFactory(
      VineModule module,
      Provider<ChannelPresenterCache> presenterCacheProvider,
      Provider<ChannelCacheStore> cacheStoreProvider,
      Provider<ChannelNewsListRequester> requesterProvider,
      Provider<ChannelNewsListFetcher> fetcherProvider,
      Provider<CardFinder> finderProvider) {
    this.module = module;
    this.presenterCacheProvider = presenterCacheProvider;
    this.cacheStoreProvider = cacheStoreProvider;
    this.requesterProvider = requesterProvider;
    this.fetcherProvider = fetcherProvider;
    this.finderProvider = finderProvider;
  }

  public ChannelNewsListRepository get() {
    return get(module, presenterCacheProvider, cacheStoreProvider, requesterProvider, fetcherProvider, finderProvider);
  }

  public static ChannelNewsListRepository get(
      VineModule module,
      Provider<ChannelPresenterCache> presenterCacheProvider,
      Provider<ChannelCacheStore> cacheStoreProvider,
      Provider<ChannelNewsListRequester> requesterProvider,
      Provider<ChannelNewsListFetcher> fetcherProvider,
      Provider<CardFinder> finderProvider) {
    // All five providers are resolved, in parameter order, before the module runs.
    return get(module, presenterCacheProvider.get(), cacheStoreProvider.get(), requesterProvider.get(), fetcherProvider.get(), finderProvider.get());
  }

  public static VineServiceFactory create(
      VineModule module,
      Provider<ChannelPresenterCache> presenterCacheProvider,
      Provider<ChannelCacheStore> cacheStoreProvider,
      Provider<ChannelNewsListRequester> requesterProvider,
      Provider<ChannelNewsListFetcher> fetcherProvider,
      Provider<CardFinder> finderProvider) {
    // create resolves nothing; it only keeps the providers.
    return new VineServiceFactory(module, presenterCacheProvider, cacheStoreProvider, requesterProvider, fetcherProvider, finderProvider);
  }

  public static ChannelNewsListRepository get(
      VineModule instance,
      ChannelPresenterCache presenterCache,
      ChannelCacheStore cacheStore,
      ChannelNewsListRequester requester,
      ChannelNewsListFetcher fetcher,
      CardFinder finder) {
    // Unlike the other module methods, createDataSource returns whatever the presenter cache hands
    // back, so this null check is where a missing repository surfaces, as a NullPointerException
    // with the fixed message.
    return Preconditions.checkNotNull(
        instance.createDataSource(presenterCache, cacheStore, requester, fetcher, finder),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
