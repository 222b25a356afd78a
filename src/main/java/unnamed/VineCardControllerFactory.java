package unnamed;

import com.wellatro.news.data.card.Card;

/**
 * Provides the presenter from VineModule.createController. Every get() fetches each dependency
 * from its ids provider again and calls createController again. This class keeps no instance
 * between calls.
 */
public final class VineCardControllerFactory implements iby {
  private final VineModule module;

  private final ids<BaseLoadPresenter<Card, NewsListRequestParams, ChannelItem>> coverPresenterProvider;

  private final ids<BaseRefreshPresenter<Card, NewsListRequestParams, ChannelItem>> playPresenterProvider;

  private final ids<PagedLoadPresenter<Card>> listPresenterProvider;

  private final ids<StoreResetUseCase> cacheStoreProvider;

  private final ids<StoreDrainUseCase> syncStoreProvider;

  private final ids<BaseCardFeedPresenter> cardPresenterProvider;

  public VineCardControllerFactory(
      VineModule module,
      ids<BaseLoadPresenter<Card, NewsListRequestParams, ChannelItem>> coverPresenterProvider,
      ids<BaseRefreshPresenter<Card, NewsListRequestParams, ChannelItem>> playPresenterProvider,
      ids<PagedLoadPresenter<Card>> listPresenterProvider,
      ids<StoreResetUseCase> cacheStoreProvider,
      ids<StoreDrainUseCase> syncStoreProvider,
      ids<BaseCardFeedPresenter> cardPresenterProvider) {
    this.module = module;
    this.coverPresenterProvider = coverPresenterProvider;
    this.playPresenterProvider = playPresenterProvider;
    this.listPresenterProvider = listPresenterProvider;
    this.cacheStoreProvider = cacheStoreProvider;
    this.syncStoreProvider = syncStoreProvider;
    this.cardPresenterProvider = cardPresenterProvider;
  }

  @Override
  public Object b() {
    return get();
  }

  public VineContract.Presenter get() {
    return get(module, coverPresenterProvider, playPresenterProvider, listPresenterProvider, cacheStoreProvider, syncStoreProvider, cardPresenterProvider);
  }

  public static VineContract.Presenter get(
      VineModule module,
      ids<BaseLoadPresenter<Card, NewsListRequestParams, ChannelItem>> coverPresenterProvider,
      ids<BaseRefreshPresenter<Card, NewsListRequestParams, ChannelItem>> playPresenterProvider,
      ids<PagedLoadPresenter<Card>> listPresenterProvider,
      ids<StoreResetUseCase> cacheStoreProvider,
      ids<StoreDrainUseCase> syncStoreProvider,
      ids<BaseCardFeedPresenter> cardPresenterProvider) {
    // Arguments follow createController's order: cover, play, list, cache store, sync store, card
    // presenter.
    return get(module, coverPresenterProvider.b(), playPresenterProvider.b(), listPresenterProvider.b(), cacheStoreProvider.b(), syncStoreProvider.b(), cardPresenterProvider.b());
  }

  public static VineCardControllerFactory create(
      VineModule module,
      ids<BaseLoadPresenter<Card, NewsListRequestParams, ChannelItem>> coverPresenterProvider,
      ids<BaseRefreshPresenter<Card, NewsListRequestParams, ChannelItem>> playPresenterProvider,
      ids<PagedLoadPresenter<Card>> listPresenterProvider,
      ids<StoreResetUseCase> cacheStoreProvider,
      ids<StoreDrainUseCase> syncStoreProvider,
      ids<BaseCardFeedPresenter> cardPresenterProvider) {
    return new VineCardControllerFactory(module, coverPresenterProvider, playPresenterProvider, listPresenterProvider, cacheStoreProvider, syncStoreProvider, cardPresenterProvider);
  }

  /**
   * Usable with ready-made instances, bypassing the providers entirely.
   */
  public static VineContract.Presenter get(
      VineModule instance,
      BaseLoadPresenter<Card, NewsListRequestParams, ChannelItem> coverPresenter,
      BaseRefreshPresenter<Card, NewsListRequestParams, ChannelItem> playPresenter,
      PagedLoadPresenter<Card> listPresenter,
      StoreResetUseCase cacheStore,
      StoreDrainUseCase syncStore,
      BaseCardFeedPresenter cardPresenter) {
    // The result goes through icb.a with the non-null message. createController substitutes
    // VinePresenters.empty() when callback or refreshData is null.
    return icb.a(
        instance.createController(coverPresenter, playPresenter, listPresenter, cacheStore, syncStore, cardPresenter),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
