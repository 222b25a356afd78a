package unnamed;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.NormalRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.comic.home.presentation.ComicChannelPresenter;

/**
 * Builds a new ComicChannelPresenter per get(); all seven dependencies go through the constructor.
 */
public final class ComicChannelPresenterFactory implements iby {
    /**
     * The field names do not match their type parameters (dataSourceProvider holds
     * CacheFlushUseCase, and so on). Match arguments by type, not by name.
     */
    private final ids<ChannelData> channelDataProvider;
    private final ids<CacheFlushUseCase> dataSourceProvider;
    private final ids<StoreResetUseCase> cacheProvider;
    private final ids<StoreDrainUseCase> mapperProvider;
    private final ids<ImpressionReporter> viewProvider;
    private final ids<CacheFlushTask> statsProvider;
    private final ids<NormalRefreshPresenter> refreshPresenterProvider;

    public ComicChannelPresenterFactory(ids<ChannelData> channelDataProvider, ids<CacheFlushUseCase> dataSourceProvider, ids<StoreResetUseCase> cacheProvider, ids<StoreDrainUseCase> mapperProvider, ids<ImpressionReporter> viewProvider, ids<CacheFlushTask> statsProvider, ids<NormalRefreshPresenter> refreshPresenterProvider) {
        this.channelDataProvider = channelDataProvider;
        this.dataSourceProvider = dataSourceProvider;
        this.cacheProvider = cacheProvider;
        this.mapperProvider = mapperProvider;
        this.viewProvider = viewProvider;
        this.statsProvider = statsProvider;
        this.refreshPresenterProvider = refreshPresenterProvider;
    }

    @Override
    public Object b() {
        return get();
    }

    public ComicChannelPresenter get() {
        return createPresenter(channelDataProvider, dataSourceProvider, cacheProvider, mapperProvider, viewProvider, statsProvider, refreshPresenterProvider);
    }

    public static ComicChannelPresenter createPresenter(ids<ChannelData> channelDataProvider, ids<CacheFlushUseCase> dataSourceProvider, ids<StoreResetUseCase> cacheProvider, ids<StoreDrainUseCase> mapperProvider, ids<ImpressionReporter> viewProvider, ids<CacheFlushTask> statsProvider, ids<NormalRefreshPresenter> refreshPresenterProvider) {
        // Arguments are passed in declaration order and the constructor takes them by position.
        // Reordering parameters here changes which dependency lands in which slot.
        return new ComicChannelPresenter(channelDataProvider.b(), dataSourceProvider.b(), cacheProvider.b(), mapperProvider.b(), viewProvider.b(), statsProvider.b(), refreshPresenterProvider.b());
    }

    public static ComicChannelPresenterFactory create(ids<ChannelData> channelDataProvider, ids<CacheFlushUseCase> dataSourceProvider, ids<StoreResetUseCase> cacheProvider, ids<StoreDrainUseCase> mapperProvider, ids<ImpressionReporter> viewProvider, ids<CacheFlushTask> statsProvider, ids<NormalRefreshPresenter> refreshPresenterProvider) {
        return new ComicChannelPresenterFactory(channelDataProvider, dataSourceProvider, cacheProvider, mapperProvider, viewProvider, statsProvider, refreshPresenterProvider);
    }
}
