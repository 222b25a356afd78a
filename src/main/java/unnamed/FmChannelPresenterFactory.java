package unnamed;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.fm.presentation.FmChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.fm.presentation.FmRefreshPresenter;

/**
 * Builds an FmChannelPresenter from the channel data, three use cases, the impression reporter,
 * the cache flush task and the refresh presenter.
 */
public final class FmChannelPresenterFactory implements iby {
    private final ids<ChannelData> channelData;
    private final ids<CacheFlushUseCase> cacheFlushUseCaseProvider;
    private final ids<StoreResetUseCase> storeResetUseCaseProvider;
    private final ids<StoreDrainUseCase> storeDrainUseCaseProvider;
    private final ids<ImpressionReporter> impressionReporterProvider;
    private final ids<CacheFlushTask> cacheFlushTaskProvider;
    private final ids<FmRefreshPresenter> refreshPresenterProvider;

    /**
     * Untyped entry point of the provider interface; it returns the same result as get().
     */
    @Override
    public Object b() {
        return get();
    }

    public FmChannelPresenterFactory(ids<ChannelData> channelData, ids<CacheFlushUseCase> cacheFlushUseCaseProvider, ids<StoreResetUseCase> storeResetUseCaseProvider, ids<StoreDrainUseCase> storeDrainUseCaseProvider, ids<ImpressionReporter> impressionReporterProvider, ids<CacheFlushTask> cacheFlushTaskProvider, ids<FmRefreshPresenter> refreshPresenterProvider) {
        this.channelData = channelData;
        this.cacheFlushUseCaseProvider = cacheFlushUseCaseProvider;
        this.storeResetUseCaseProvider = storeResetUseCaseProvider;
        this.storeDrainUseCaseProvider = storeDrainUseCaseProvider;
        this.impressionReporterProvider = impressionReporterProvider;
        this.cacheFlushTaskProvider = cacheFlushTaskProvider;
        this.refreshPresenterProvider = refreshPresenterProvider;
    }

    /**
     * Builds a new presenter on every call.
     */
    public FmChannelPresenter get() {
        return createPresenter(channelData, cacheFlushUseCaseProvider, storeResetUseCaseProvider, storeDrainUseCaseProvider, impressionReporterProvider, cacheFlushTaskProvider, refreshPresenterProvider);
    }

    public static FmChannelPresenter createPresenter(ids<ChannelData> channelData, ids<CacheFlushUseCase> cacheFlushUseCaseProvider, ids<StoreResetUseCase> storeResetUseCaseProvider, ids<StoreDrainUseCase> storeDrainUseCaseProvider, ids<ImpressionReporter> impressionReporterProvider, ids<CacheFlushTask> cacheFlushTaskProvider, ids<FmRefreshPresenter> refreshPresenterProvider) {
        // All seven providers are resolved here, in constructor argument order. Unlike the card
        // and channel item presenter factories, this one has no injection step after construction.
        FmChannelPresenter instance = new FmChannelPresenter(channelData.b(), cacheFlushUseCaseProvider.b(), storeResetUseCaseProvider.b(), storeDrainUseCaseProvider.b(), impressionReporterProvider.b(), cacheFlushTaskProvider.b(), refreshPresenterProvider.b());
        return instance;
    }

    /**
     * Only stores the providers and resolves none of them until get() or b() is called.
     */
    public static FmChannelPresenterFactory of(ids<ChannelData> channelData, ids<CacheFlushUseCase> cacheFlushUseCaseProvider, ids<StoreResetUseCase> storeResetUseCaseProvider, ids<StoreDrainUseCase> storeDrainUseCaseProvider, ids<ImpressionReporter> impressionReporterProvider, ids<CacheFlushTask> cacheFlushTaskProvider, ids<FmRefreshPresenter> refreshPresenterProvider) {
        return new FmChannelPresenterFactory(channelData, cacheFlushUseCaseProvider, storeResetUseCaseProvider, storeDrainUseCaseProvider, impressionReporterProvider, cacheFlushTaskProvider, refreshPresenterProvider);
    }
}
