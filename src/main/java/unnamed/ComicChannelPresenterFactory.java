/*
 * Builds ComicChannelPresenter objects for Dagger from seven providers: channel data, three use
 * cases, an impression reporter, a cache flush task and a normal refresh presenter. The factory
 * itself only stores the providers. get forwards them to the static createPresenter, which calls
 * get on each provider once and passes the results to the presenter constructor. Every call
 * therefore yields a new presenter. Whether the dependencies themselves are shared is decided by
 * the providers.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.NormalRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.comic.home.presentation.ComicChannelPresenter;

public final class ComicChannelPresenterFactory implements Factory {
    private final Provider<ChannelData> channelDataProvider;
    /**
     * Each provider's value goes to the constructor slot that matches its argument position,
     * regardless of the field name. The CacheFlushUseCase goes second, StoreResetUseCase third,
     * StoreDrainUseCase fourth, ImpressionReporter fifth and CacheFlushTask sixth.
     */
    private final Provider<CacheFlushUseCase> dataSourceProvider;
    private final Provider<StoreResetUseCase> cacheProvider;
    private final Provider<StoreDrainUseCase> mapperProvider;
    private final Provider<ImpressionReporter> viewProvider;
    private final Provider<CacheFlushTask> statsProvider;
    private final Provider<NormalRefreshPresenter> refreshPresenterProvider;

    public ComicChannelPresenterFactory(Provider<ChannelData> channelDataProvider, Provider<CacheFlushUseCase> dataSourceProvider, Provider<StoreResetUseCase> cacheProvider, Provider<StoreDrainUseCase> mapperProvider, Provider<ImpressionReporter> viewProvider, Provider<CacheFlushTask> statsProvider, Provider<NormalRefreshPresenter> refreshPresenterProvider) {
        this.channelDataProvider = channelDataProvider;
        this.dataSourceProvider = dataSourceProvider;
        this.cacheProvider = cacheProvider;
        this.mapperProvider = mapperProvider;
        this.viewProvider = viewProvider;
        this.statsProvider = statsProvider;
        this.refreshPresenterProvider = refreshPresenterProvider;
    }

    public ComicChannelPresenter get() {
        return createPresenter(channelDataProvider, dataSourceProvider, cacheProvider, mapperProvider, viewProvider, statsProvider, refreshPresenterProvider);
    }

    public static ComicChannelPresenter createPresenter(Provider<ChannelData> channelDataProvider, Provider<CacheFlushUseCase> dataSourceProvider, Provider<StoreResetUseCase> cacheProvider, Provider<StoreDrainUseCase> mapperProvider, Provider<ImpressionReporter> viewProvider, Provider<CacheFlushTask> statsProvider, Provider<NormalRefreshPresenter> refreshPresenterProvider) {
        // Java evaluates arguments left to right, so the providers are asked in exactly the order
        // listed, and any side effects of their get calls follow that order.
        return new ComicChannelPresenter(channelDataProvider.get(), dataSourceProvider.get(), cacheProvider.get(), mapperProvider.get(), viewProvider.get(), statsProvider.get(), refreshPresenterProvider.get());
    }

    /**
     * Only wraps the seven providers in a new factory. No dependency is created until get is
     * called.
     */
    public static ComicChannelPresenterFactory create(Provider<ChannelData> channelDataProvider, Provider<CacheFlushUseCase> dataSourceProvider, Provider<StoreResetUseCase> cacheProvider, Provider<StoreDrainUseCase> mapperProvider, Provider<ImpressionReporter> viewProvider, Provider<CacheFlushTask> statsProvider, Provider<NormalRefreshPresenter> refreshPresenterProvider) {
        return new ComicChannelPresenterFactory(channelDataProvider, dataSourceProvider, cacheProvider, mapperProvider, viewProvider, statsProvider, refreshPresenterProvider);
    }
}
