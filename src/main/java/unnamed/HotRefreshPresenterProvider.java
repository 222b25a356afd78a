/*
 * Dagger factory that builds a new HotRefreshPresenter on each get() from four providers, of types
 * HotNewsCardPresenter, HotNewsListPresenter, HotNewsPresenter and HotNewsFeedPresenter.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.wellatro.news.ui.newslist.newstructure.channel.hot.presentation.HotRefreshPresenter;

public final class HotRefreshPresenterProvider implements Factory {
  private final Provider<HotNewsCardPresenter> listProvider;

  private final Provider<HotNewsListPresenter> dataProvider;

  private final Provider<HotNewsPresenter> cacheProvider;

  private final Provider<HotNewsFeedPresenter> configProvider;

  /**
   * Stores the four providers without resolving them.
   */
  public HotRefreshPresenterProvider(
      Provider<HotNewsCardPresenter> listProvider,
      Provider<HotNewsListPresenter> dataProvider,
      Provider<HotNewsPresenter> cacheProvider,
      Provider<HotNewsFeedPresenter> configProvider) {
    this.listProvider = listProvider;
    this.dataProvider = dataProvider;
    this.cacheProvider = cacheProvider;
    this.configProvider = configProvider;
  }

  /**
   * Nothing is cached, so each call yields a distinct presenter with dependencies taken from the
   * providers again.
   */
  public HotRefreshPresenter get() {
    return provideInstance(listProvider, dataProvider, cacheProvider, configProvider);
  }

  /**
   * get() is called on each provider at every call. The arguments follow the constructor order:
   * card, list, news, feed presenter.
   */
  public static HotRefreshPresenter provideInstance(
      Provider<HotNewsCardPresenter> listProvider,
      Provider<HotNewsListPresenter> dataProvider,
      Provider<HotNewsPresenter> cacheProvider,
      Provider<HotNewsFeedPresenter> configProvider) {
    return new HotRefreshPresenter(listProvider.get(), dataProvider.get(), cacheProvider.get(), configProvider.get());
  }

  /**
   * Wraps the providers in a new factory; no presenter is built here.
   */
  public static HotRefreshPresenterProvider create(
      Provider<HotNewsCardPresenter> listProvider,
      Provider<HotNewsListPresenter> dataProvider,
      Provider<HotNewsPresenter> cacheProvider,
      Provider<HotNewsFeedPresenter> configProvider) {
    return new HotRefreshPresenterProvider(listProvider, dataProvider, cacheProvider, configProvider);
  }
}
