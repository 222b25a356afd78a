/*
 * Dagger factory that builds a new HotChannelPresenter on each get(). It draws on six providers:
 * channel data, CacheFlushUseCase, StoreResetUseCase, StoreDrainUseCase, ImpressionReporter and
 * HotRefreshPresenter. The constructor stores them unresolved, and they are resolved only inside
 * provideInstance. Nothing is cached between calls, so each presenter gets whatever the providers
 * return at that moment.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.hot.presentation.HotChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.hot.presentation.HotRefreshPresenter;

public final class HotChannelPresenterProvider implements Factory {
  private final Provider<ChannelData> channelData;

  private final Provider<CacheFlushUseCase> newsSourceProvider;

  private final Provider<StoreResetUseCase> cacheProvider;

  private final Provider<StoreDrainUseCase> dataProvider;

  private final Provider<ImpressionReporter> statsProvider;

  private final Provider<HotRefreshPresenter> refreshPresenterProvider;

  /**
   * Only stores the six providers; nothing is resolved until get().
   */
  public HotChannelPresenterProvider(
      Provider<ChannelData> channelData,
      Provider<CacheFlushUseCase> newsSourceProvider,
      Provider<StoreResetUseCase> cacheProvider,
      Provider<StoreDrainUseCase> dataProvider,
      Provider<ImpressionReporter> statsProvider,
      Provider<HotRefreshPresenter> refreshPresenterProvider) {
    this.channelData = channelData;
    this.newsSourceProvider = newsSourceProvider;
    this.cacheProvider = cacheProvider;
    this.dataProvider = dataProvider;
    this.statsProvider = statsProvider;
    this.refreshPresenterProvider = refreshPresenterProvider;
  }

  /**
   * No instance is cached, so every call yields a distinct presenter.
   */
  public HotChannelPresenter get() {
    return provideInstance(channelData, newsSourceProvider, cacheProvider, dataProvider, statsProvider, refreshPresenterProvider);
  }

  /**
   * get() is called on every provider at each call, in the order the presenter's constructor takes
   * its arguments: channel data, repository, mapper, stats helper, data source, refresh presenter.
   */
  public static HotChannelPresenter provideInstance(
      Provider<ChannelData> channelData,
      Provider<CacheFlushUseCase> newsSourceProvider,
      Provider<StoreResetUseCase> cacheProvider,
      Provider<StoreDrainUseCase> dataProvider,
      Provider<ImpressionReporter> statsProvider,
      Provider<HotRefreshPresenter> refreshPresenterProvider) {
    // Arguments go in by type, in the order ChannelData, CacheFlushUseCase, StoreResetUseCase,
    // StoreDrainUseCase, ImpressionReporter, HotRefreshPresenter. A change to the presenter's
    // constructor must be mirrored here.
    return new HotChannelPresenter(channelData.get(), newsSourceProvider.get(), cacheProvider.get(), dataProvider.get(),
        statsProvider.get(), refreshPresenterProvider.get());
  }

  /**
   * Wraps the six providers in a new factory without resolving any of them.
   */
  public static HotChannelPresenterProvider create(
      Provider<ChannelData> channelData,
      Provider<CacheFlushUseCase> newsSourceProvider,
      Provider<StoreResetUseCase> cacheProvider,
      Provider<StoreDrainUseCase> dataProvider,
      Provider<ImpressionReporter> statsProvider,
      Provider<HotRefreshPresenter> refreshPresenterProvider) {
    return new HotChannelPresenterProvider(channelData, newsSourceProvider, cacheProvider, dataProvider, statsProvider, refreshPresenterProvider);
  }
}
