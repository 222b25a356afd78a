/*
 * Dagger factory for the intent-driven screen presenter, built by
 * VineIntentParams.createController from load and refresh presenters typed on CardListResult2
 * pages, reset and drain store use cases, and a card-feed presenter. Unlike the module-based
 * controller factory it takes no paged presenter, and the result depends on the callback held by
 * the params object. The instance get() resolves all five providers through the static provider
 * overload and hands the values to the static value overload.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;
import com.wellatro.news.data.card.Card;

public final class VineIntentControllerFactory implements Factory {
  /**
   * Holds the values read from the launching intent; it is a plain object, not a provider, so the
   * same params object serves every get().
   */
  private final VineIntentParams intentParams;

  /**
   * The generic arguments must match createLoadPresenter and createRefreshPresenter in
   * VineIntentParams, which return these exact types.
   */
  private final Provider<BaseLoadPresenter<Card, CardListRequest, CardListResult2<Card>>> loadPresenterProvider;

  private final Provider<BaseRefreshPresenter<Card, CardListRequest, CardListResult2<Card>>> refreshPresenterProvider;

  private final Provider<StoreResetUseCase> cacheStoreProvider;

  private final Provider<StoreDrainUseCase> syncStoreProvider;

  private final Provider<BaseCardFeedPresenter> cardPresenterProvider;

  public VineIntentControllerFactory(
      VineIntentParams intentParams,
      Provider<BaseLoadPresenter<Card, CardListRequest, CardListResult2<Card>>> loadPresenterProvider,
      Provider<BaseRefreshPresenter<Card, CardListRequest, CardListResult2<Card>>> refreshPresenterProvider,
      Provider<StoreResetUseCase> cacheStoreProvider,
      Provider<StoreDrainUseCase> syncStoreProvider,
      Provider<BaseCardFeedPresenter> cardPresenterProvider) {
    this.intentParams = intentParams;
    this.loadPresenterProvider = loadPresenterProvider;
    this.refreshPresenterProvider = refreshPresenterProvider;
    this.cacheStoreProvider = cacheStoreProvider;
    this.syncStoreProvider = syncStoreProvider;
    this.cardPresenterProvider = cardPresenterProvider;
  }

  public VineContract.Presenter get() {
    return get(intentParams, loadPresenterProvider, refreshPresenterProvider, cacheStoreProvider, syncStoreProvider, cardPresenterProvider);
  }

  public static VineContract.Presenter get(
      VineIntentParams intentParams,
      Provider<BaseLoadPresenter<Card, CardListRequest, CardListResult2<Card>>> loadPresenterProvider,
      Provider<BaseRefreshPresenter<Card, CardListRequest, CardListResult2<Card>>> refreshPresenterProvider,
      Provider<StoreResetUseCase> cacheStoreProvider,
      Provider<StoreDrainUseCase> syncStoreProvider,
      Provider<BaseCardFeedPresenter> cardPresenterProvider) {
    // All five providers are asked in argument order on each call, even when the params object
    // then returns the empty presenter.
    return get(intentParams, loadPresenterProvider.get(), refreshPresenterProvider.get(), cacheStoreProvider.get(), syncStoreProvider.get(), cardPresenterProvider.get());
  }

  public static VineIntentControllerFactory create(
      VineIntentParams intentParams,
      Provider<BaseLoadPresenter<Card, CardListRequest, CardListResult2<Card>>> loadPresenterProvider,
      Provider<BaseRefreshPresenter<Card, CardListRequest, CardListResult2<Card>>> refreshPresenterProvider,
      Provider<StoreResetUseCase> cacheStoreProvider,
      Provider<StoreDrainUseCase> syncStoreProvider,
      Provider<BaseCardFeedPresenter> cardPresenterProvider) {
    // create performs no resolution; it only stores the arguments.
    return new VineIntentControllerFactory(intentParams, loadPresenterProvider, refreshPresenterProvider, cacheStoreProvider, syncStoreProvider, cardPresenterProvider);
  }

  public static VineContract.Presenter get(
      VineIntentParams instance,
      BaseLoadPresenter<Card, CardListRequest, CardListResult2<Card>> loadPresenter,
      BaseRefreshPresenter<Card, CardListRequest, CardListResult2<Card>> refreshPresenter,
      StoreResetUseCase cacheStore,
      StoreDrainUseCase syncStore,
      BaseCardFeedPresenter cardPresenter) {
    // The result goes through Preconditions.checkNotNull with the non-null message. createController substitutes
    // VinePresenters.empty() only when callback is null.
    return Preconditions.checkNotNull(
        instance.createController(loadPresenter, refreshPresenter, cacheStore, syncStore, cardPresenter),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
