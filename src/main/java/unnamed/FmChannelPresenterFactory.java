/*
 * Dagger factory that constructs an FmChannelPresenter from the channel data, three store use
 * cases, the impression reporter, the cache flush task and the FmRefreshPresenter. The providers
 * are stored at construction and resolved in argument order only when get() runs. Every get()
 * builds a new presenter, so single-instance behaviour comes from the DoubleCheck wrapper that
 * DaggerChannelComponent adds around this factory.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.fm.presentation.FmChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.fm.presentation.FmRefreshPresenter;

public final class FmChannelPresenterFactory implements Factory {
    /**
     * Channel data provider. It has no Provider suffix like its siblings but is resolved the same
     * way.
     */
    private final Provider<ChannelData> channelData;
    /**
     * Supplies the CacheFlushUseCase, which DaggerChannelComponent builds on the shared
     * coordinator.
     */
    private final Provider<CacheFlushUseCase> cacheFlushUseCaseProvider;
    private final Provider<StoreResetUseCase> storeResetUseCaseProvider;
    private final Provider<StoreDrainUseCase> storeDrainUseCaseProvider;
    /**
     * Supplies the ImpressionReporter, which DaggerChannelComponent builds from the io scheduler
     * alone.
     */
    private final Provider<ImpressionReporter> impressionReporterProvider;
    private final Provider<CacheFlushTask> cacheFlushTaskProvider;
    /**
     * Yields the FmRefreshPresenter that bundles the five sub-presenters.
     */
    private final Provider<FmRefreshPresenter> refreshPresenterProvider;

    public FmChannelPresenterFactory(Provider<ChannelData> channelData, Provider<CacheFlushUseCase> cacheFlushUseCaseProvider, Provider<StoreResetUseCase> storeResetUseCaseProvider, Provider<StoreDrainUseCase> storeDrainUseCaseProvider, Provider<ImpressionReporter> impressionReporterProvider, Provider<CacheFlushTask> cacheFlushTaskProvider, Provider<FmRefreshPresenter> refreshPresenterProvider) {
        this.channelData = channelData;
        this.cacheFlushUseCaseProvider = cacheFlushUseCaseProvider;
        this.storeResetUseCaseProvider = storeResetUseCaseProvider;
        this.storeDrainUseCaseProvider = storeDrainUseCaseProvider;
        this.impressionReporterProvider = impressionReporterProvider;
        this.cacheFlushTaskProvider = cacheFlushTaskProvider;
        this.refreshPresenterProvider = refreshPresenterProvider;
    }

    public FmChannelPresenter get() {
        // Uses the static path, so both entry points construct the presenter identically.
        return createPresenter(channelData, cacheFlushUseCaseProvider, storeResetUseCaseProvider, storeDrainUseCaseProvider, impressionReporterProvider, cacheFlushTaskProvider, refreshPresenterProvider);
    }

    public static FmChannelPresenter createPresenter(Provider<ChannelData> channelData, Provider<CacheFlushUseCase> cacheFlushUseCaseProvider, Provider<StoreResetUseCase> storeResetUseCaseProvider, Provider<StoreDrainUseCase> storeDrainUseCaseProvider, Provider<ImpressionReporter> impressionReporterProvider, Provider<CacheFlushTask> cacheFlushTaskProvider, Provider<FmRefreshPresenter> refreshPresenterProvider) {
        // Arguments are evaluated left to right, so the refresh presenter and its sub-presenters
        // are resolved last. Each argument has its own type, so a reordered constructor would fail
        // to compile instead of swapping values.
        FmChannelPresenter instance = new FmChannelPresenter(channelData.get(), cacheFlushUseCaseProvider.get(), storeResetUseCaseProvider.get(), storeDrainUseCaseProvider.get(), impressionReporterProvider.get(), cacheFlushTaskProvider.get(), refreshPresenterProvider.get());
        return instance;
    }

    /**
     * Only stores the providers and resolves none of them until get() is called.
     */
    public static FmChannelPresenterFactory of(Provider<ChannelData> channelData, Provider<CacheFlushUseCase> cacheFlushUseCaseProvider, Provider<StoreResetUseCase> storeResetUseCaseProvider, Provider<StoreDrainUseCase> storeDrainUseCaseProvider, Provider<ImpressionReporter> impressionReporterProvider, Provider<CacheFlushTask> cacheFlushTaskProvider, Provider<FmRefreshPresenter> refreshPresenterProvider) {
        return new FmChannelPresenterFactory(channelData, cacheFlushUseCaseProvider, storeResetUseCaseProvider, storeDrainUseCaseProvider, impressionReporterProvider, cacheFlushTaskProvider, refreshPresenterProvider);
    }
}
