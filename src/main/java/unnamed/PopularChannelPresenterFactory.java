package unnamed;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.popular.presentation.PopularChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.popular.presentation.PopularRefreshPresenter;

/**
 * Builds a new PopularChannelPresenter on each b() or providePresenter() call, reading all seven
 * providers at that moment.
 */
public final class PopularChannelPresenterFactory implements iby {
    private final ids<ChannelData> channelDataProvider;

    private final ids<ChannelRepository> repositoryProvider;

    private final ids<ChannelMapper> mapperProvider;

    private final ids<ChannelStatsHelper> statsHelperProvider;

    private final ids<ImpressionReporter> impressionReporterProvider;

    private final ids<PopularRefreshPresenter> refreshPresenterProvider;

    private final ids<PopularRefreshHeaderManager> headerManagerProvider;

    public PopularChannelPresenterFactory(ids<ChannelData> channelDataProvider, ids<ChannelRepository> repositoryProvider, ids<ChannelMapper> mapperProvider, ids<ChannelStatsHelper> statsHelperProvider, ids<ImpressionReporter> impressionReporterProvider, ids<PopularRefreshPresenter> refreshPresenterProvider, ids<PopularRefreshHeaderManager> headerManagerProvider) {
        this.channelDataProvider = channelDataProvider;
        this.repositoryProvider = repositoryProvider;
        this.mapperProvider = mapperProvider;
        this.statsHelperProvider = statsHelperProvider;
        this.impressionReporterProvider = impressionReporterProvider;
        this.refreshPresenterProvider = refreshPresenterProvider;
        this.headerManagerProvider = headerManagerProvider;
    }

    @Override
    public Object b() {
        return providePresenter();
    }

    public PopularChannelPresenter providePresenter() {
        return providePopularChannelPresenter(channelDataProvider, repositoryProvider, mapperProvider, statsHelperProvider, impressionReporterProvider, refreshPresenterProvider, headerManagerProvider);
    }

    public static PopularChannelPresenter providePopularChannelPresenter(ids<ChannelData> channelDataProvider, ids<ChannelRepository> repositoryProvider, ids<ChannelMapper> mapperProvider, ids<ChannelStatsHelper> statsHelperProvider, ids<ImpressionReporter> impressionReporterProvider, ids<PopularRefreshPresenter> refreshPresenterProvider, ids<PopularRefreshHeaderManager> headerManagerProvider) {
        // refreshPresenterProvider is read here and also by PopularRefreshHeaderManagerFactory.
        // The presenter and the header manager share one refresh presenter only if that provider
        // returns the same instance each time. Argument order must match the
        // PopularChannelPresenter constructor.
        return new PopularChannelPresenter(channelDataProvider.b(), repositoryProvider.b(), mapperProvider.b(), statsHelperProvider.b(), impressionReporterProvider.b(), refreshPresenterProvider.b(), headerManagerProvider.b());
    }

    public static PopularChannelPresenterFactory create(ids<ChannelData> channelDataProvider, ids<ChannelRepository> repositoryProvider, ids<ChannelMapper> mapperProvider, ids<ChannelStatsHelper> statsHelperProvider, ids<ImpressionReporter> impressionReporterProvider, ids<PopularRefreshPresenter> refreshPresenterProvider, ids<PopularRefreshHeaderManager> headerManagerProvider) {
        return new PopularChannelPresenterFactory(channelDataProvider, repositoryProvider, mapperProvider, statsHelperProvider, impressionReporterProvider, refreshPresenterProvider, headerManagerProvider);
    }
}
