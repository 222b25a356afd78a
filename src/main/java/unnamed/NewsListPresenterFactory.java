package unnamed;

/**
 * Builds a new NewsListPresenter on every call. The four ids sources are read only when a
 * presenter is made.
 */
public final class NewsListPresenterFactory implements iby {
  private final ids<BestNewsRefreshPolicy> presenterProvider;

  private final ids<NewsListRequester> loaderProvider;

  private final ids<ChannelCardsLoader> cardsSourceProvider;

  private final ids<CardFinder> dataStoreProvider;

  public NewsListPresenterFactory(ids<BestNewsRefreshPolicy> presenterProvider, ids<NewsListRequester> loaderProvider, ids<ChannelCardsLoader> cardsSourceProvider, ids<CardFinder> dataStoreProvider) {
    this.presenterProvider = presenterProvider;
    this.loaderProvider = loaderProvider;
    this.cardsSourceProvider = cardsSourceProvider;
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public Object b() {
    // Every call returns a fresh presenter, not a cached one.
    return createPresenter();
  }

  public NewsListPresenter createPresenter() {
    return createPresenter(presenterProvider, loaderProvider, cardsSourceProvider, dataStoreProvider);
  }

  public static NewsListPresenter createPresenter(ids<BestNewsRefreshPolicy> presenterProvider, ids<NewsListRequester> loaderProvider, ids<ChannelCardsLoader> cardsSourceProvider, ids<CardFinder> dataStoreProvider) {
    // presenterProvider supplies the BestNewsRefreshPolicy, which is the first constructor
    // argument. Each source is read once per presenter.
    return new NewsListPresenter(presenterProvider.b(), loaderProvider.b(), cardsSourceProvider.b(), dataStoreProvider.b());
  }

  public static NewsListPresenterFactory create(ids<BestNewsRefreshPolicy> presenterProvider, ids<NewsListRequester> loaderProvider, ids<ChannelCardsLoader> cardsSourceProvider, ids<CardFinder> dataStoreProvider) {
    // Static entry point that does the same as the constructor.
    return new NewsListPresenterFactory(presenterProvider, loaderProvider, cardsSourceProvider, dataStoreProvider);
  }
}
