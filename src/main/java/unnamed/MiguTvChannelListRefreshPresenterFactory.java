package unnamed;

import com.wellatro.news.ui.newslist.newstructure.migutv.tvlist.presentation.MiguTvChannelListRefreshPresenter;

/**
 * Builds a new refresh presenter on each b() call from four providers.
 */
public final class MiguTvChannelListRefreshPresenterFactory
    implements iby {
  private final ids<ChannelNewsCardRefresher> dataSourceProvider;

  private final ids<KeywordListPresenter> channelProvider;

  private final ids<ChannelNewsCardListLoader> cacheProvider;

  private final ids<ChannelNewsCardLoader> pagerProvider;

  public MiguTvChannelListRefreshPresenterFactory(ids<ChannelNewsCardRefresher> dataSourceProvider,
                                                  ids<KeywordListPresenter> channelProvider, ids<ChannelNewsCardListLoader> cacheProvider,
                                                  ids<ChannelNewsCardLoader> pagerProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.channelProvider = channelProvider;
    this.cacheProvider = cacheProvider;
    this.pagerProvider = pagerProvider;
  }

  @Override public Object b() {
    return createRefreshPresenter();
  }

  public MiguTvChannelListRefreshPresenter createRefreshPresenter() {
    return provideRefreshPresenter(dataSourceProvider, channelProvider, cacheProvider, pagerProvider);
  }

  /**
   * Argument order must match the constructor: refresher, keyword presenter, list loader, card
   * loader. The parameter names do not match these types, so go by the types.
   */
  public static MiguTvChannelListRefreshPresenter provideRefreshPresenter(
      ids<ChannelNewsCardRefresher> dataSourceProvider,
      ids<KeywordListPresenter> channelProvider, ids<ChannelNewsCardListLoader> cacheProvider,
      ids<ChannelNewsCardLoader> pagerProvider) {
    return new MiguTvChannelListRefreshPresenter(dataSourceProvider.b(), channelProvider.b(), cacheProvider.b(), pagerProvider.b());
  }

  /**
   * Only stores the providers. Nothing is built until requested.
   */
  public static MiguTvChannelListRefreshPresenterFactory create(
      ids<ChannelNewsCardRefresher> dataSourceProvider,
      ids<KeywordListPresenter> channelProvider, ids<ChannelNewsCardListLoader> cacheProvider,
      ids<ChannelNewsCardLoader> pagerProvider) {
    return new MiguTvChannelListRefreshPresenterFactory(dataSourceProvider, channelProvider, cacheProvider, pagerProvider);
  }
}
