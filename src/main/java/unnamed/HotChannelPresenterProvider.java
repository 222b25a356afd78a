package unnamed;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.hot.presentation.HotChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.hot.presentation.HotRefreshPresenter;

/**
 * Builds a HotChannelPresenter from six providers. Each field's type, not its name, says what it
 * supplies.
 */
public final class HotChannelPresenterProvider implements iby {
  private final ids<ChannelData> channelData;

  private final ids<ChannelRepository> newsSourceProvider;

  private final ids<ChannelMapper> cacheProvider;

  private final ids<ChannelStatsHelper> dataProvider;

  private final ids<ChannelDataSource> statsProvider;

  private final ids<HotRefreshPresenter> refreshPresenterProvider;

  @Override public Object b() {
    return get();
  }

  public HotChannelPresenterProvider(
      ids<ChannelData> channelData,
      ids<ChannelRepository> newsSourceProvider,
      ids<ChannelMapper> cacheProvider,
      ids<ChannelStatsHelper> dataProvider,
      ids<ChannelDataSource> statsProvider,
      ids<HotRefreshPresenter> refreshPresenterProvider) {
    this.channelData = channelData;
    this.newsSourceProvider = newsSourceProvider;
    this.cacheProvider = cacheProvider;
    this.dataProvider = dataProvider;
    this.statsProvider = statsProvider;
    this.refreshPresenterProvider = refreshPresenterProvider;
  }

  /**
   * This is not cached. Every call makes a new presenter.
   */
  public HotChannelPresenter get() {
    return provideInstance(channelData, newsSourceProvider, cacheProvider, dataProvider, statsProvider, refreshPresenterProvider);
  }

  /**
   * b() is called on every provider at each call, in the order the presenter's constructor takes
   * its arguments: channel data, repository, mapper, stats helper, data source, refresh presenter.
   */
  public static HotChannelPresenter provideInstance(
      ids<ChannelData> channelData,
      ids<ChannelRepository> newsSourceProvider,
      ids<ChannelMapper> cacheProvider,
      ids<ChannelStatsHelper> dataProvider,
      ids<ChannelDataSource> statsProvider,
      ids<HotRefreshPresenter> refreshPresenterProvider) {
    return new HotChannelPresenter(channelData.b(), newsSourceProvider.b(), cacheProvider.b(), dataProvider.b(),
        statsProvider.b(), refreshPresenterProvider.b());
  }

  /**
   * Only wraps the providers. Nothing is built until get() is called.
   */
  public static HotChannelPresenterProvider create(
      ids<ChannelData> channelData,
      ids<ChannelRepository> newsSourceProvider,
      ids<ChannelMapper> cacheProvider,
      ids<ChannelStatsHelper> dataProvider,
      ids<ChannelDataSource> statsProvider,
      ids<HotRefreshPresenter> refreshPresenterProvider) {
    return new HotChannelPresenterProvider(channelData, newsSourceProvider, cacheProvider, dataProvider, statsProvider, refreshPresenterProvider);
  }
}
