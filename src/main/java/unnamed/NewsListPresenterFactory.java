/*
 * Dependency-injection factory for NewsListPresenter: it keeps four providers and, on each get or
 * createPresenter call, pulls one value from each and builds a new presenter. presenterProvider
 * supplies the BestNewsRefreshPolicy, the constructor's first argument.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class NewsListPresenterFactory implements Factory {
  private final Provider<BestNewsRefreshPolicy> presenterProvider;

  private final Provider<NewsListRequester> loaderProvider;

  private final Provider<ChannelCardsLoader> cardsSourceProvider;

  private final Provider<CardFinder> dataStoreProvider;

  /**
   * Only stores the providers; none of them is called until a presenter is built.
   */
  public NewsListPresenterFactory(Provider<BestNewsRefreshPolicy> presenterProvider, Provider<NewsListRequester> loaderProvider, Provider<ChannelCardsLoader> cardsSourceProvider, Provider<CardFinder> dataStoreProvider) {
    this.presenterProvider = presenterProvider;
    this.loaderProvider = loaderProvider;
    this.cardsSourceProvider = cardsSourceProvider;
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public Object get() {
    return createPresenter();
  }

  public NewsListPresenter createPresenter() {
    return createPresenter(presenterProvider, loaderProvider, cardsSourceProvider, dataStoreProvider);
  }

  /**
   * Provider values are fetched in argument order; whether they are new or shared objects depends
   * on each provider.
   */
  public static NewsListPresenter createPresenter(Provider<BestNewsRefreshPolicy> presenterProvider, Provider<NewsListRequester> loaderProvider, Provider<ChannelCardsLoader> cardsSourceProvider, Provider<CardFinder> dataStoreProvider) {
    return new NewsListPresenter(presenterProvider.get(), loaderProvider.get(), cardsSourceProvider.get(), dataStoreProvider.get());
  }

  /**
   * Builds a factory whose createPresenter can then be called any number of times.
   */
  public static NewsListPresenterFactory create(Provider<BestNewsRefreshPolicy> presenterProvider, Provider<NewsListRequester> loaderProvider, Provider<ChannelCardsLoader> cardsSourceProvider, Provider<CardFinder> dataStoreProvider) {
    return new NewsListPresenterFactory(presenterProvider, loaderProvider, cardsSourceProvider, dataStoreProvider);
  }
}
