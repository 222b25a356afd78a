package unnamed;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;

/**
 * Supplies the ChannelNewsListRepository for a channel through ChannelPresenterCache, so repeated
 * calls for the same channel can return the same repository.
 */
public final class ChannelPresenterFactory implements iby {
    private final ids<ChannelData> channelData;
    private final ids<ChannelPresenterCache> presenterCacheProvider;
    private final ids<ChannelCacheStore> channelCacheStoreProvider;
    private final ids<ChannelNewsListRequester> channelStoreProvider;
    private final ids<ChannelNewsListFetcher> channelStateProvider;
    private final ids<CardFinder> fmModelProvider;

    /**
     * Untyped entry point of the provider interface; it returns the same result as get().
     */
    @Override
    public Object b() {
        return get();
    }

    public ChannelNewsListRepository get() {
        return createPresenter(channelData, presenterCacheProvider, channelCacheStoreProvider, channelStoreProvider, channelStateProvider, fmModelProvider);
    }

    public static ChannelNewsListRepository createPresenter(ids<ChannelData> channelData, ids<ChannelPresenterCache> presenterCacheProvider, ids<ChannelCacheStore> channelCacheStoreProvider, ids<ChannelNewsListRequester> channelStoreProvider, ids<ChannelNewsListFetcher> channelStateProvider, ids<CardFinder> fmModelProvider) {
        // All six providers are resolved on every call, even when the cache already holds a
        // repository for the channel and ignores the other arguments.
        ChannelNewsListRepository instance = providePresenter(channelData.b(), presenterCacheProvider.b(), channelCacheStoreProvider.b(), channelStoreProvider.b(), channelStateProvider.b(), fmModelProvider.b());
        return instance;
    }

    /**
     * Only stores the providers and resolves none of them until get() or b() is called.
     */
    public static ChannelPresenterFactory of(ids<ChannelData> channelData, ids<ChannelPresenterCache> presenterCacheProvider, ids<ChannelCacheStore> channelCacheStoreProvider, ids<ChannelNewsListRequester> channelStoreProvider, ids<ChannelNewsListFetcher> channelStateProvider, ids<CardFinder> fmModelProvider) {
        return new ChannelPresenterFactory(channelData, presenterCacheProvider, channelCacheStoreProvider, channelStoreProvider, channelStateProvider, fmModelProvider);
    }

    public ChannelPresenterFactory(ids<ChannelData> channelData, ids<ChannelPresenterCache> presenterCacheProvider, ids<ChannelCacheStore> channelCacheStoreProvider, ids<ChannelNewsListRequester> channelStoreProvider, ids<ChannelNewsListFetcher> channelStateProvider, ids<CardFinder> fmModelProvider) {
        this.channelData = channelData;
        this.presenterCacheProvider = presenterCacheProvider;
        this.channelCacheStoreProvider = channelCacheStoreProvider;
        this.channelStoreProvider = channelStoreProvider;
        this.channelStateProvider = channelStateProvider;
        this.fmModelProvider = fmModelProvider;
    }

    /**
     * Arguments pass to the delegate unchanged. Which repository comes back depends on the channel
     * key, not on these instances.
     */
    public static ChannelNewsListRepository providePresenter(
            ChannelData channelData, ChannelPresenterCache presenterCache, ChannelCacheStore channelCacheStore, ChannelNewsListRequester requester, ChannelNewsListFetcher fetcher, CardFinder cardFinder) {
        return icb.a(
                ChannelPresenterDelegate.create(channelData, presenterCache, channelCacheStore, requester, fetcher, cardFinder),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
