package unnamed;

import com.wellatro.news.ui.newslist.newstructure.channel.hot.presentation.HotRefreshPresenter;

/**
 * Builds a HotRefreshPresenter from four presenter providers. Each field's type says what it
 * supplies.
 */
public final class HotRefreshPresenterProvider implements iby {
  private final ids<HotNewsCardPresenter> listProvider;

  private final ids<HotNewsListPresenter> dataProvider;

  private final ids<HotNewsPresenter> cacheProvider;

  private final ids<HotNewsFeedPresenter> configProvider;

  @Override public Object b() {
    return get();
  }

  public HotRefreshPresenterProvider(
      ids<HotNewsCardPresenter> listProvider,
      ids<HotNewsListPresenter> dataProvider,
      ids<HotNewsPresenter> cacheProvider,
      ids<HotNewsFeedPresenter> configProvider) {
    this.listProvider = listProvider;
    this.dataProvider = dataProvider;
    this.cacheProvider = cacheProvider;
    this.configProvider = configProvider;
  }

  /**
   * Every call builds a new HotRefreshPresenter.
   */
  public HotRefreshPresenter get() {
    return provideInstance(listProvider, dataProvider, cacheProvider, configProvider);
  }

  /**
   * b() is called on each provider at every call. The arguments follow the constructor order:
   * card, list, news, feed presenter.
   */
  public static HotRefreshPresenter provideInstance(
      ids<HotNewsCardPresenter> listProvider,
      ids<HotNewsListPresenter> dataProvider,
      ids<HotNewsPresenter> cacheProvider,
      ids<HotNewsFeedPresenter> configProvider) {
    return new HotRefreshPresenter(listProvider.b(), dataProvider.b(), cacheProvider.b(), configProvider.b());
  }

  /**
   * Only stores the providers. Construction waits for get().
   */
  public static HotRefreshPresenterProvider create(
      ids<HotNewsCardPresenter> listProvider,
      ids<HotNewsListPresenter> dataProvider,
      ids<HotNewsPresenter> cacheProvider,
      ids<HotNewsFeedPresenter> configProvider) {
    return new HotRefreshPresenterProvider(listProvider, dataProvider, cacheProvider, configProvider);
  }
}
