/*
 * Dagger factory for the refresh presenter. It keeps four providers and, on each call, passes one
 * value from each to the MiguTvChannelListRefreshPresenter constructor. create and the constructor
 * only store the providers.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.wellatro.news.ui.newslist.newstructure.migutv.tvlist.presentation.MiguTvChannelListRefreshPresenter;

/**
 * Builds a new refresh presenter on each get() call from four providers.
 */
public final class MiguTvChannelListRefreshPresenterFactory
    implements Factory {
  /**
   * Supplies the ChannelNewsCardRefresher, which is the constructor's first argument.
   */
  private final Provider<ChannelNewsCardRefresher> dataSourceProvider;

  /**
   * Supplies the KeywordListPresenter, which is the constructor's second argument.
   */
  private final Provider<KeywordListPresenter> channelProvider;

  /**
   * Supplies the ChannelNewsCardListLoader, which is the constructor's third argument.
   */
  private final Provider<ChannelNewsCardListLoader> cacheProvider;

  /**
   * Supplies the ChannelNewsCardLoader, which is the constructor's fourth argument.
   */
  private final Provider<ChannelNewsCardLoader> pagerProvider;

  public MiguTvChannelListRefreshPresenterFactory(Provider<ChannelNewsCardRefresher> dataSourceProvider,
                                                  Provider<KeywordListPresenter> channelProvider, Provider<ChannelNewsCardListLoader> cacheProvider,
                                                  Provider<ChannelNewsCardLoader> pagerProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.channelProvider = channelProvider;
    this.cacheProvider = cacheProvider;
    this.pagerProvider = pagerProvider;
  }

  @Override public Object get() {
    return createRefreshPresenter();
  }

  public MiguTvChannelListRefreshPresenter createRefreshPresenter() {
    return provideRefreshPresenter(dataSourceProvider, channelProvider, cacheProvider, pagerProvider);
  }

  public static MiguTvChannelListRefreshPresenter provideRefreshPresenter(
      Provider<ChannelNewsCardRefresher> dataSourceProvider,
      Provider<KeywordListPresenter> channelProvider, Provider<ChannelNewsCardListLoader> cacheProvider,
      Provider<ChannelNewsCardLoader> pagerProvider) {
    // Arguments are positional, so the order refresher, keyword list presenter, card list loader,
    // card loader must match the constructor. Each provider's get() runs once per presenter.
    return new MiguTvChannelListRefreshPresenter(dataSourceProvider.get(), channelProvider.get(), cacheProvider.get(), pagerProvider.get());
  }

  public static MiguTvChannelListRefreshPresenterFactory create(
      Provider<ChannelNewsCardRefresher> dataSourceProvider,
      Provider<KeywordListPresenter> channelProvider, Provider<ChannelNewsCardListLoader> cacheProvider,
      Provider<ChannelNewsCardLoader> pagerProvider) {
    return new MiguTvChannelListRefreshPresenterFactory(dataSourceProvider, channelProvider, cacheProvider, pagerProvider);
  }
}
