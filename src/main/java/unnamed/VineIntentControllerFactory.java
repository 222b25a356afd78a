package unnamed;

import com.wellatro.news.data.card.Card;

/**
 * Provides the presenter from VineIntentParams.createController. Every get() fetches each
 * dependency from its ids provider again and calls createController again. This class keeps no
 * instance between calls.
 */
public final class VineIntentControllerFactory implements iby {
  private final VineIntentParams intentParams;

  private final ids<BaseLoadPresenter<Card, CardListRequest, CardListResult2<Card>>> loadPresenterProvider;

  private final ids<BaseRefreshPresenter<Card, CardListRequest, CardListResult2<Card>>> refreshPresenterProvider;

  private final ids<StoreResetUseCase> cacheStoreProvider;

  private final ids<StoreDrainUseCase> syncStoreProvider;

  private final ids<BaseCardFeedPresenter> cardPresenterProvider;

  public VineIntentControllerFactory(
      VineIntentParams intentParams,
      ids<BaseLoadPresenter<Card, CardListRequest, CardListResult2<Card>>> loadPresenterProvider,
      ids<BaseRefreshPresenter<Card, CardListRequest, CardListResult2<Card>>> refreshPresenterProvider,
      ids<StoreResetUseCase> cacheStoreProvider,
      ids<StoreDrainUseCase> syncStoreProvider,
      ids<BaseCardFeedPresenter> cardPresenterProvider) {
    this.intentParams = intentParams;
    this.loadPresenterProvider = loadPresenterProvider;
    this.refreshPresenterProvider = refreshPresenterProvider;
    this.cacheStoreProvider = cacheStoreProvider;
    this.syncStoreProvider = syncStoreProvider;
    this.cardPresenterProvider = cardPresenterProvider;
  }

  @Override
  public Object b() {
    // Returns the same value as get(), typed as Object.
    return get();
  }

  public VineContract.Presenter get() {
    return get(intentParams, loadPresenterProvider, refreshPresenterProvider, cacheStoreProvider, syncStoreProvider, cardPresenterProvider);
  }

  public static VineContract.Presenter get(
      VineIntentParams intentParams,
      ids<BaseLoadPresenter<Card, CardListRequest, CardListResult2<Card>>> loadPresenterProvider,
      ids<BaseRefreshPresenter<Card, CardListRequest, CardListResult2<Card>>> refreshPresenterProvider,
      ids<StoreResetUseCase> cacheStoreProvider,
      ids<StoreDrainUseCase> syncStoreProvider,
      ids<BaseCardFeedPresenter> cardPresenterProvider) {
    // Arguments follow createController's order: load, refresh, cache store, sync store, card
    // presenter.
    return get(intentParams, loadPresenterProvider.b(), refreshPresenterProvider.b(), cacheStoreProvider.b(), syncStoreProvider.b(), cardPresenterProvider.b());
  }

  public static VineIntentControllerFactory create(
      VineIntentParams intentParams,
      ids<BaseLoadPresenter<Card, CardListRequest, CardListResult2<Card>>> loadPresenterProvider,
      ids<BaseRefreshPresenter<Card, CardListRequest, CardListResult2<Card>>> refreshPresenterProvider,
      ids<StoreResetUseCase> cacheStoreProvider,
      ids<StoreDrainUseCase> syncStoreProvider,
      ids<BaseCardFeedPresenter> cardPresenterProvider) {
    return new VineIntentControllerFactory(intentParams, loadPresenterProvider, refreshPresenterProvider, cacheStoreProvider, syncStoreProvider, cardPresenterProvider);
  }

  /**
   * Usable with ready-made instances, bypassing the providers entirely.
   */
  public static VineContract.Presenter get(
      VineIntentParams instance,
      BaseLoadPresenter<Card, CardListRequest, CardListResult2<Card>> loadPresenter,
      BaseRefreshPresenter<Card, CardListRequest, CardListResult2<Card>> refreshPresenter,
      StoreResetUseCase cacheStore,
      StoreDrainUseCase syncStore,
      BaseCardFeedPresenter cardPresenter) {
    // The result goes through icb.a with the non-null message. createController substitutes
    // VinePresenters.empty() only when callback is null.
    return icb.a(
        instance.createController(loadPresenter, refreshPresenter, cacheStore, syncStore, cardPresenter),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
