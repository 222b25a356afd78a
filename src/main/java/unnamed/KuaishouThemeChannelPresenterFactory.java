package unnamed;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.NormalRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.kuaishoutheme.KuaishouThemeChannelPresenter;

public final class KuaishouThemeChannelPresenterFactory implements iby {
  private final ids<ChannelData> channelDataProvider;

  private final ids<CacheFlushUseCase> dataSourceProvider;

  private final ids<StoreResetUseCase> cacheProvider;

  private final ids<StoreDrainUseCase> pagingProvider;

  private final ids<ImpressionReporter> requestProvider;

  private final ids<CacheFlushTask> viewProvider;

  private final ids<NormalRefreshPresenter> refreshPresenterProvider;

  public KuaishouThemeChannelPresenterFactory(
      ids<ChannelData> channelDataProvider,
      ids<CacheFlushUseCase> dataSourceProvider,
      ids<StoreResetUseCase> cacheProvider,
      ids<StoreDrainUseCase> pagingProvider,
      ids<ImpressionReporter> requestProvider,
      ids<CacheFlushTask> viewProvider,
      ids<NormalRefreshPresenter> refreshPresenterProvider) {
    this.channelDataProvider = channelDataProvider;
    this.dataSourceProvider = dataSourceProvider;
    this.cacheProvider = cacheProvider;
    this.pagingProvider = pagingProvider;
    this.requestProvider = requestProvider;
    this.viewProvider = viewProvider;
    this.refreshPresenterProvider = refreshPresenterProvider;
  }

  @Override
  public Object b() {
    return getKuaishouThemeChannelPresenter();
  }

  public KuaishouThemeChannelPresenter getKuaishouThemeChannelPresenter() {
    return provideKuaishouThemeChannelPresenter(
        channelDataProvider,
        dataSourceProvider,
        cacheProvider,
        pagingProvider,
        requestProvider,
        viewProvider,
        refreshPresenterProvider);
  }

  public static KuaishouThemeChannelPresenter provideKuaishouThemeChannelPresenter(
      ids<ChannelData> channelDataProvider,
      ids<CacheFlushUseCase> dataSourceProvider,
      ids<StoreResetUseCase> cacheProvider,
      ids<StoreDrainUseCase> pagingProvider,
      ids<ImpressionReporter> requestProvider,
      ids<CacheFlushTask> viewProvider,
      ids<NormalRefreshPresenter> refreshPresenterProvider) {
    return new KuaishouThemeChannelPresenter(
        channelDataProvider.b(),
        dataSourceProvider.b(),
        cacheProvider.b(),
        pagingProvider.b(),
        requestProvider.b(),
        viewProvider.b(),
        refreshPresenterProvider.b());
  }

  public static KuaishouThemeChannelPresenterFactory create(
      ids<ChannelData> channelDataProvider,
      ids<CacheFlushUseCase> dataSourceProvider,
      ids<StoreResetUseCase> cacheProvider,
      ids<StoreDrainUseCase> pagingProvider,
      ids<ImpressionReporter> requestProvider,
      ids<CacheFlushTask> viewProvider,
      ids<NormalRefreshPresenter> refreshPresenterProvider) {
    return new KuaishouThemeChannelPresenterFactory(
        channelDataProvider,
        dataSourceProvider,
        cacheProvider,
        pagingProvider,
        requestProvider,
        viewProvider,
        refreshPresenterProvider);
  }
}
