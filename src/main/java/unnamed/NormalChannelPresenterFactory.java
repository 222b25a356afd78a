/*
 * Dagger-style factory that builds a NormalChannelPresenter from seven providers. get() and
 * getNormalChannelPresenter() both go through the static provideNormalChannelPresenter, so each
 * call asks every provider again and builds a new presenter. Any caching is up to whatever wraps
 * this factory. create() only stores the providers.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.NormalChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.NormalRefreshPresenter;

public final class NormalChannelPresenterFactory implements Factory {
    /**
     * Supplies the ChannelData, passed first to the presenter.
     */
    private final Provider<ChannelData> channelDataProvider;

    /**
     * Supplies the CacheFlushUseCase, passed second.
     */
    private final Provider<CacheFlushUseCase> dataSourceProvider;

    /**
     * Supplies the StoreResetUseCase, passed third.
     */
    private final Provider<StoreResetUseCase> cacheProvider;

    /**
     * Supplies the StoreDrainUseCase, passed fourth.
     */
    private final Provider<StoreDrainUseCase> pagingProvider;

    /**
     * Supplies the ImpressionReporter, passed fifth.
     */
    private final Provider<ImpressionReporter> requestProvider;

    /**
     * Supplies the CacheFlushTask, passed sixth.
     */
    private final Provider<CacheFlushTask> viewProvider;

    /**
     * Supplies the NormalRefreshPresenter, passed last.
     */
    private final Provider<NormalRefreshPresenter> refreshPresenterProvider;

    public NormalChannelPresenterFactory(
            Provider<ChannelData> channelDataProvider,
            Provider<CacheFlushUseCase> dataSourceProvider,
            Provider<StoreResetUseCase> cacheProvider,
            Provider<StoreDrainUseCase> pagingProvider,
            Provider<ImpressionReporter> requestProvider,
            Provider<CacheFlushTask> viewProvider,
            Provider<NormalRefreshPresenter> refreshPresenterProvider) {
        this.channelDataProvider = channelDataProvider;
        this.dataSourceProvider = dataSourceProvider;
        this.cacheProvider = cacheProvider;
        this.pagingProvider = pagingProvider;
        this.requestProvider = requestProvider;
        this.viewProvider = viewProvider;
        this.refreshPresenterProvider = refreshPresenterProvider;
    }

    @Override
    public Object get() {
        return getNormalChannelPresenter();
    }

    /**
     * Instance path into the static builder, which can also be called without a factory instance.
     */
    public NormalChannelPresenter getNormalChannelPresenter() {
        return provideNormalChannelPresenter(channelDataProvider, dataSourceProvider, cacheProvider, pagingProvider, requestProvider, viewProvider, refreshPresenterProvider);
    }

    public static NormalChannelPresenter provideNormalChannelPresenter(
            Provider<ChannelData> channelDataProvider,
            Provider<CacheFlushUseCase> dataSourceProvider,
            Provider<StoreResetUseCase> cacheProvider,
            Provider<StoreDrainUseCase> pagingProvider,
            Provider<ImpressionReporter> requestProvider,
            Provider<CacheFlushTask> viewProvider,
            Provider<NormalRefreshPresenter> refreshPresenterProvider) {
        // Every provider's get() runs once per presenter built, in parameter order. A change to the
        // presenter constructor order must be matched here.
        return new NormalChannelPresenter(
                channelDataProvider.get(),
                dataSourceProvider.get(),
                cacheProvider.get(),
                pagingProvider.get(),
                requestProvider.get(),
                viewProvider.get(),
                refreshPresenterProvider.get());
    }

    /**
     * Only stores the providers; none of them is queried until a presenter is requested.
     */
    public static NormalChannelPresenterFactory create(
            Provider<ChannelData> channelDataProvider,
            Provider<CacheFlushUseCase> dataSourceProvider,
            Provider<StoreResetUseCase> cacheProvider,
            Provider<StoreDrainUseCase> pagingProvider,
            Provider<ImpressionReporter> requestProvider,
            Provider<CacheFlushTask> viewProvider,
            Provider<NormalRefreshPresenter> refreshPresenterProvider) {
        return new NormalChannelPresenterFactory(
                channelDataProvider,
                dataSourceProvider,
                cacheProvider,
                pagingProvider,
                requestProvider,
                viewProvider,
                refreshPresenterProvider);
    }
}
