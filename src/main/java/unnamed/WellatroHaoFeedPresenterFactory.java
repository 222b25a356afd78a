package unnamed;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.NormalRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.yidianhaofeed.WellatroHaoFeedPresenter;

/**
 * Builds a WellatroHaoFeedPresenter from seven ids sources. The factory only keeps the sources, and
 * nothing is read from them until a presenter is made.
 */
public final class WellatroHaoFeedPresenterFactory implements iby {
  private final ids<ChannelData> channelDataProvider;

  private final ids<ChannelRepository> newsSourceProvider;

  private final ids<ChannelMapper> refreshProvider;

  private final ids<ChannelStatsHelper> cacheProvider;

  private final ids<ChannelDataSource> loaderProvider;

  private final ids<ChannelRouter> mapperProvider;

  private final ids<NormalRefreshPresenter> refreshPresenterProvider;

  public WellatroHaoFeedPresenterFactory(ids<ChannelData> channelDataProvider, ids<ChannelRepository> newsSourceProvider, ids<ChannelMapper> refreshProvider, ids<ChannelStatsHelper> cacheProvider, ids<ChannelDataSource> loaderProvider, ids<ChannelRouter> mapperProvider, ids<NormalRefreshPresenter> refreshPresenterProvider) {
    this.channelDataProvider = channelDataProvider;
    this.newsSourceProvider = newsSourceProvider;
    this.refreshProvider = refreshProvider;
    this.cacheProvider = cacheProvider;
    this.loaderProvider = loaderProvider;
    this.mapperProvider = mapperProvider;
    this.refreshPresenterProvider = refreshPresenterProvider;
  }

  @Override
  public Object b() {
    // Every call builds a fresh presenter, so callers never share one instance.
    return createPresenter();
  }

  public WellatroHaoFeedPresenter createPresenter() {
    return createPresenter(channelDataProvider, newsSourceProvider, refreshProvider, cacheProvider, loaderProvider, mapperProvider, refreshPresenterProvider);
  }

  /**
   * Static form that builds a presenter without a factory instance. Each source's b() is called
   * exactly once per presenter, in argument order.
   */
  public static WellatroHaoFeedPresenter createPresenter(ids<ChannelData> channelDataProvider, ids<ChannelRepository> newsSourceProvider, ids<ChannelMapper> refreshProvider, ids<ChannelStatsHelper> cacheProvider, ids<ChannelDataSource> loaderProvider, ids<ChannelRouter> mapperProvider, ids<NormalRefreshPresenter> refreshPresenterProvider) {
    return new WellatroHaoFeedPresenter(channelDataProvider.b(), newsSourceProvider.b(), refreshProvider.b(), cacheProvider.b(), loaderProvider.b(), mapperProvider.b(), refreshPresenterProvider.b());
  }

  /**
   * Static entry point that does the same as the constructor.
   */
  public static WellatroHaoFeedPresenterFactory create(ids<ChannelData> channelDataProvider, ids<ChannelRepository> newsSourceProvider, ids<ChannelMapper> refreshProvider, ids<ChannelStatsHelper> cacheProvider, ids<ChannelDataSource> loaderProvider, ids<ChannelRouter> mapperProvider, ids<NormalRefreshPresenter> refreshPresenterProvider) {
    return new WellatroHaoFeedPresenterFactory(channelDataProvider, newsSourceProvider, refreshProvider, cacheProvider, loaderProvider, mapperProvider, refreshPresenterProvider);
  }
}
