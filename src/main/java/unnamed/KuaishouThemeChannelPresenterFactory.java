/*
 * Dagger-style factory that builds a KuaishouThemeChannelPresenter from seven providers. get() and
 * getKuaishouThemeChannelPresenter() both go through the static
 * provideKuaishouThemeChannelPresenter, so each call asks every provider again and builds a new
 * presenter. create() only stores the providers.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.NormalRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.kuaishoutheme.KuaishouThemeChannelPresenter;

public final class KuaishouThemeChannelPresenterFactory implements Factory {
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

  public KuaishouThemeChannelPresenterFactory(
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
      Provider<ChannelData> channelDataProvider,
      Provider<CacheFlushUseCase> dataSourceProvider,
      Provider<StoreResetUseCase> cacheProvider,
      Provider<StoreDrainUseCase> pagingProvider,
      Provider<ImpressionReporter> requestProvider,
      Provider<CacheFlushTask> viewProvider,
      Provider<NormalRefreshPresenter> refreshPresenterProvider) {
    // Each provider's get() runs once per build, left to right, matching the presenter
    // constructor's order. If a provider throws, the ones after it are not asked.
    return new KuaishouThemeChannelPresenter(
        channelDataProvider.get(),
        dataSourceProvider.get(),
        cacheProvider.get(),
        pagingProvider.get(),
        requestProvider.get(),
        viewProvider.get(),
        refreshPresenterProvider.get());
  }

  public static KuaishouThemeChannelPresenterFactory create(
      Provider<ChannelData> channelDataProvider,
      Provider<CacheFlushUseCase> dataSourceProvider,
      Provider<StoreResetUseCase> cacheProvider,
      Provider<StoreDrainUseCase> pagingProvider,
      Provider<ImpressionReporter> requestProvider,
      Provider<CacheFlushTask> viewProvider,
      Provider<NormalRefreshPresenter> refreshPresenterProvider) {
    // Only stores the providers; none of them is queried until a presenter is requested.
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
