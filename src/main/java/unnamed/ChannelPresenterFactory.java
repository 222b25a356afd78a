/*
 * Dagger factory that yields the ChannelNewsListRepository for a channel. get() resolves all six
 * providers, then providePresenter asks ChannelPresenterDelegate, which looks the repository up in
 * ChannelPresenterCache by fromId, or by id when fromId is empty. A null result is turned into a
 * NullPointerException instead of being returned. Two calls for the same channel key with the same
 * cache return the same repository.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;

public final class ChannelPresenterFactory implements Factory {
    /**
     * Supplies the ChannelData whose channel key picks the cache entry.
     */
    private final Provider<ChannelData> channelData;
    /**
     * Supplies the cache. The result is reused across channels only if this provider returns the
     * same cache each time.
     */
    private final Provider<ChannelPresenterCache> presenterCacheProvider;
    private final Provider<ChannelCacheStore> channelCacheStoreProvider;
    /**
     * Supplies the ChannelNewsListRequester, which is used only when the cache builds a new
     * repository.
     */
    private final Provider<ChannelNewsListRequester> channelStoreProvider;
    /**
     * Supplies the ChannelNewsListFetcher, which is used only when a new repository is created.
     */
    private final Provider<ChannelNewsListFetcher> channelStateProvider;
    /**
     * Supplies the CardFinder passed to a newly created repository.
     */
    private final Provider<CardFinder> fmModelProvider;

    public ChannelNewsListRepository get() {
        // Uses the static path, so instance and static callers get the same lookup.
        return createPresenter(channelData, presenterCacheProvider, channelCacheStoreProvider, channelStoreProvider, channelStateProvider, fmModelProvider);
    }

    public static ChannelNewsListRepository createPresenter(Provider<ChannelData> channelData, Provider<ChannelPresenterCache> presenterCacheProvider, Provider<ChannelCacheStore> channelCacheStoreProvider, Provider<ChannelNewsListRequester> channelStoreProvider, Provider<ChannelNewsListFetcher> channelStateProvider, Provider<CardFinder> fmModelProvider) {
        // All six providers are resolved on every call, even when the cache already holds this
        // channel's repository. In that case the resolved store, requester, fetcher and finder are
        // simply left unused.
        ChannelNewsListRepository instance = providePresenter(channelData.get(), presenterCacheProvider.get(), channelCacheStoreProvider.get(), channelStoreProvider.get(), channelStateProvider.get(), fmModelProvider.get());
        return instance;
    }

    /**
     * Only stores the providers and resolves none of them until get() is called.
     */
    public static ChannelPresenterFactory of(Provider<ChannelData> channelData, Provider<ChannelPresenterCache> presenterCacheProvider, Provider<ChannelCacheStore> channelCacheStoreProvider, Provider<ChannelNewsListRequester> channelStoreProvider, Provider<ChannelNewsListFetcher> channelStateProvider, Provider<CardFinder> fmModelProvider) {
        return new ChannelPresenterFactory(channelData, presenterCacheProvider, channelCacheStoreProvider, channelStoreProvider, channelStateProvider, fmModelProvider);
    }

    public ChannelPresenterFactory(Provider<ChannelData> channelData, Provider<ChannelPresenterCache> presenterCacheProvider, Provider<ChannelCacheStore> channelCacheStoreProvider, Provider<ChannelNewsListRequester> channelStoreProvider, Provider<ChannelNewsListFetcher> channelStateProvider, Provider<CardFinder> fmModelProvider) {
        this.channelData = channelData;
        this.presenterCacheProvider = presenterCacheProvider;
        this.channelCacheStoreProvider = channelCacheStoreProvider;
        this.channelStoreProvider = channelStoreProvider;
        this.channelStateProvider = channelStateProvider;
        this.fmModelProvider = fmModelProvider;
    }

    public static ChannelNewsListRepository providePresenter(
            ChannelData channelData, ChannelPresenterCache presenterCache, ChannelCacheStore channelCacheStore, ChannelNewsListRequester requester, ChannelNewsListFetcher fetcher, CardFinder cardFinder) {
        // checkNotNull throws a NullPointerException with this message if the delegate returns
        // null, so callers never receive null.
        return Preconditions.checkNotNull(
                ChannelPresenterDelegate.create(channelData, presenterCache, channelCacheStore, requester, fetcher, cardFinder),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
