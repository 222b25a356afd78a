/*
 * Supplies PopularChannelPresenter to a Dagger graph. It passes in ChannelData, three use cases,
 * an impression reporter, a refresh presenter and a refresh-header manager. get and
 * providePresenter both route to the static providePopularChannelPresenter, which works without a
 * factory instance; create is the static way to build the factory.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.popular.presentation.PopularChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.popular.presentation.PopularRefreshPresenter;

/**
 * Builds a new PopularChannelPresenter on each get() or providePresenter() call, reading all seven
 * providers at that moment.
 */
public final class PopularChannelPresenterFactory implements Factory {
    private final Provider<ChannelData> channelDataProvider;

    /**
     * Supplies the CacheFlushUseCase, which becomes the presenter's second constructor argument.
     */
    private final Provider<CacheFlushUseCase> repositoryProvider;

    /**
     * Supplies the StoreResetUseCase, the third constructor argument.
     */
    private final Provider<StoreResetUseCase> mapperProvider;

    /**
     * Supplies the StoreDrainUseCase, the fourth constructor argument.
     */
    private final Provider<StoreDrainUseCase> statsHelperProvider;

    private final Provider<ImpressionReporter> impressionReporterProvider;

    /**
     * Whether this refresh presenter is the one the header manager also receives depends on how
     * the graph scopes the two providers, not on this factory.
     */
    private final Provider<PopularRefreshPresenter> refreshPresenterProvider;

    private final Provider<PopularRefreshHeaderManager> headerManagerProvider;

    public PopularChannelPresenterFactory(Provider<ChannelData> channelDataProvider, Provider<CacheFlushUseCase> repositoryProvider, Provider<StoreResetUseCase> mapperProvider, Provider<StoreDrainUseCase> statsHelperProvider, Provider<ImpressionReporter> impressionReporterProvider, Provider<PopularRefreshPresenter> refreshPresenterProvider, Provider<PopularRefreshHeaderManager> headerManagerProvider) {
        this.channelDataProvider = channelDataProvider;
        this.repositoryProvider = repositoryProvider;
        this.mapperProvider = mapperProvider;
        this.statsHelperProvider = statsHelperProvider;
        this.impressionReporterProvider = impressionReporterProvider;
        this.refreshPresenterProvider = refreshPresenterProvider;
        this.headerManagerProvider = headerManagerProvider;
    }

    /**
     * Typed as Object to satisfy the raw Factory; providePresenter returns the same kind of value
     * typed as PopularChannelPresenter.
     */
    @Override
    public Object get() {
        return providePresenter();
    }

    public PopularChannelPresenter providePresenter() {
        return providePopularChannelPresenter(channelDataProvider, repositoryProvider, mapperProvider, statsHelperProvider, impressionReporterProvider, refreshPresenterProvider, headerManagerProvider);
    }

    public static PopularChannelPresenter providePopularChannelPresenter(Provider<ChannelData> channelDataProvider, Provider<CacheFlushUseCase> repositoryProvider, Provider<StoreResetUseCase> mapperProvider, Provider<StoreDrainUseCase> statsHelperProvider, Provider<ImpressionReporter> impressionReporterProvider, Provider<PopularRefreshPresenter> refreshPresenterProvider, Provider<PopularRefreshHeaderManager> headerManagerProvider) {
        // Providers are read left to right as Java evaluates arguments, so ChannelData is obtained
        // first and the header manager last.
        return new PopularChannelPresenter(channelDataProvider.get(), repositoryProvider.get(), mapperProvider.get(), statsHelperProvider.get(), impressionReporterProvider.get(), refreshPresenterProvider.get(), headerManagerProvider.get());
    }

    public static PopularChannelPresenterFactory create(Provider<ChannelData> channelDataProvider, Provider<CacheFlushUseCase> repositoryProvider, Provider<StoreResetUseCase> mapperProvider, Provider<StoreDrainUseCase> statsHelperProvider, Provider<ImpressionReporter> impressionReporterProvider, Provider<PopularRefreshPresenter> refreshPresenterProvider, Provider<PopularRefreshHeaderManager> headerManagerProvider) {
        return new PopularChannelPresenterFactory(channelDataProvider, repositoryProvider, mapperProvider, statsHelperProvider, impressionReporterProvider, refreshPresenterProvider, headerManagerProvider);
    }
}
