package unnamed;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.NormalRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.kuaishou.KuaiShouChannelPresenter;

/**
 * Builds a KuaiShouChannelPresenter from seven providers in one fixed order: ChannelData,
 * CacheFlushUseCase, StoreResetUseCase, StoreDrainUseCase, ImpressionReporter, CacheFlushTask,
 * NormalRefreshPresenter. Go by each field's type parameter.
 */
public final class KuaiShouChannelPresenterFactory implements iby {
  private final ids<ChannelData> channelDataProvider;

  private final ids<CacheFlushUseCase> dataSourceProvider;

  private final ids<StoreResetUseCase> cacheProvider;

  private final ids<StoreDrainUseCase> pagingProvider;

  private final ids<ImpressionReporter> requestProvider;

  private final ids<CacheFlushTask> viewProvider;

  private final ids<NormalRefreshPresenter> refreshPresenterProvider;

  public KuaiShouChannelPresenterFactory(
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
    // Each call constructs a new presenter, and nothing here keeps it.
    return getKuaiShouChannelPresenter();
  }

  public KuaiShouChannelPresenter getKuaiShouChannelPresenter() {
    return provideKuaiShouChannelPresenter(
        channelDataProvider,
        dataSourceProvider,
        cacheProvider,
        pagingProvider,
        requestProvider,
        viewProvider,
        refreshPresenterProvider);
  }

  public static KuaiShouChannelPresenter provideKuaiShouChannelPresenter(
      ids<ChannelData> channelDataProvider,
      ids<CacheFlushUseCase> dataSourceProvider,
      ids<StoreResetUseCase> cacheProvider,
      ids<StoreDrainUseCase> pagingProvider,
      ids<ImpressionReporter> requestProvider,
      ids<CacheFlushTask> viewProvider,
      ids<NormalRefreshPresenter> refreshPresenterProvider) {
    // Every provider's b() runs once per presenter built, in parameter order. A change to the
    // presenter constructor order must be matched here.
    return new KuaiShouChannelPresenter(
        channelDataProvider.b(),
        dataSourceProvider.b(),
        cacheProvider.b(),
        pagingProvider.b(),
        requestProvider.b(),
        viewProvider.b(),
        refreshPresenterProvider.b());
  }

  /**
   * Only wraps the constructor and keeps the same argument order.
   */
  public static KuaiShouChannelPresenterFactory create(
      ids<ChannelData> channelDataProvider,
      ids<CacheFlushUseCase> dataSourceProvider,
      ids<StoreResetUseCase> cacheProvider,
      ids<StoreDrainUseCase> pagingProvider,
      ids<ImpressionReporter> requestProvider,
      ids<CacheFlushTask> viewProvider,
      ids<NormalRefreshPresenter> refreshPresenterProvider) {
    return new KuaiShouChannelPresenterFactory(
        channelDataProvider,
        dataSourceProvider,
        cacheProvider,
        pagingProvider,
        requestProvider,
        viewProvider,
        refreshPresenterProvider);
  }
}
