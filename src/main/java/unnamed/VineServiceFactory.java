package unnamed;

/**
 * Provides the ChannelNewsListRepository from VineModule.createDataSource. Every get() asks all
 * five providers again and calls createDataSource again.
 */
public final class VineServiceFactory implements iby {
  private final VineModule module;

  private final ids<ChannelPresenterCache> presenterCacheProvider;

  private final ids<ChannelCacheStore> cacheStoreProvider;

  private final ids<ChannelNewsListRequester> requesterProvider;

  private final ids<ChannelNewsListFetcher> fetcherProvider;

  private final ids<CardFinder> finderProvider;

  public VineServiceFactory(
      VineModule module,
      ids<ChannelPresenterCache> presenterCacheProvider,
      ids<ChannelCacheStore> cacheStoreProvider,
      ids<ChannelNewsListRequester> requesterProvider,
      ids<ChannelNewsListFetcher> fetcherProvider,
      ids<CardFinder> finderProvider) {
    this.module = module;
    this.presenterCacheProvider = presenterCacheProvider;
    this.cacheStoreProvider = cacheStoreProvider;
    this.requesterProvider = requesterProvider;
    this.fetcherProvider = fetcherProvider;
    this.finderProvider = finderProvider;
  }

  @Override
  public Object b() {
    return get();
  }

  public ChannelNewsListRepository get() {
    return get(module, presenterCacheProvider, cacheStoreProvider, requesterProvider, fetcherProvider, finderProvider);
  }

  public static ChannelNewsListRepository get(
      VineModule module,
      ids<ChannelPresenterCache> presenterCacheProvider,
      ids<ChannelCacheStore> cacheStoreProvider,
      ids<ChannelNewsListRequester> requesterProvider,
      ids<ChannelNewsListFetcher> fetcherProvider,
      ids<CardFinder> finderProvider) {
    // Arguments follow createDataSource's order: presenter cache, cache store, requester, fetcher,
    // finder.
    return get(module, presenterCacheProvider.b(), cacheStoreProvider.b(), requesterProvider.b(), fetcherProvider.b(), finderProvider.b());
  }

  public static VineServiceFactory create(
      VineModule module,
      ids<ChannelPresenterCache> presenterCacheProvider,
      ids<ChannelCacheStore> cacheStoreProvider,
      ids<ChannelNewsListRequester> requesterProvider,
      ids<ChannelNewsListFetcher> fetcherProvider,
      ids<CardFinder> finderProvider) {
    return new VineServiceFactory(module, presenterCacheProvider, cacheStoreProvider, requesterProvider, fetcherProvider, finderProvider);
  }

  public static ChannelNewsListRepository get(
      VineModule instance,
      ChannelPresenterCache presenterCache,
      ChannelCacheStore cacheStore,
      ChannelNewsListRequester requester,
      ChannelNewsListFetcher fetcher,
      CardFinder finder) {
    // createDataSource builds its ChannelData from the module's refreshData, or an empty one when
    // that is null. It then takes the repository from presenterCache.getPresenter.
    return icb.a(
        instance.createDataSource(presenterCache, cacheStore, requester, fetcher, finder),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
