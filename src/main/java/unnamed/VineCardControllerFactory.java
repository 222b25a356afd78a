/*
 * Dagger factory that builds the screen presenter through VineModule.createController from six
 * collaborators: a first-page load presenter, a refresh presenter, a paged presenter, reset and
 * drain store use cases, and a card-feed presenter. Calls run from the instance get() to the
 * static provider overload, which resolves every provider, and then to the static value overload,
 * which invokes the module and rejects a null result. Whether the result is a full presenter or
 * the empty one is decided by the module's own state, not by this factory.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;
import com.wellatro.news.data.card.Card;

public final class VineCardControllerFactory implements Factory {
  private final VineModule module;

  /**
   * The cover and play providers feed the module's loadPresenter and refreshPresenter parameters;
   * their generic types must match VineModule's create methods exactly for the overloads to
   * compile.
   */
  private final Provider<BaseLoadPresenter<Card, NewsListRequestParams, ChannelItem>> coverPresenterProvider;

  private final Provider<BaseRefreshPresenter<Card, NewsListRequestParams, ChannelItem>> playPresenterProvider;

  private final Provider<PagedLoadPresenter<Card>> listPresenterProvider;

  private final Provider<StoreResetUseCase> cacheStoreProvider;

  private final Provider<StoreDrainUseCase> syncStoreProvider;

  private final Provider<BaseCardFeedPresenter> cardPresenterProvider;

  public VineCardControllerFactory(
      VineModule module,
      Provider<BaseLoadPresenter<Card, NewsListRequestParams, ChannelItem>> coverPresenterProvider,
      Provider<BaseRefreshPresenter<Card, NewsListRequestParams, ChannelItem>> playPresenterProvider,
      Provider<PagedLoadPresenter<Card>> listPresenterProvider,
      Provider<StoreResetUseCase> cacheStoreProvider,
      Provider<StoreDrainUseCase> syncStoreProvider,
      Provider<BaseCardFeedPresenter> cardPresenterProvider) {
    this.module = module;
    this.coverPresenterProvider = coverPresenterProvider;
    this.playPresenterProvider = playPresenterProvider;
    this.listPresenterProvider = listPresenterProvider;
    this.cacheStoreProvider = cacheStoreProvider;
    this.syncStoreProvider = syncStoreProvider;
    this.cardPresenterProvider = cardPresenterProvider;
  }

  /**
   * Each get() builds its result from freshly resolved providers; this factory caches nothing
   * itself.
   */
  public VineContract.Presenter get() {
    return get(module, coverPresenterProvider, playPresenterProvider, listPresenterProvider, cacheStoreProvider, syncStoreProvider, cardPresenterProvider);
  }

  public static VineContract.Presenter get(
      VineModule module,
      Provider<BaseLoadPresenter<Card, NewsListRequestParams, ChannelItem>> coverPresenterProvider,
      Provider<BaseRefreshPresenter<Card, NewsListRequestParams, ChannelItem>> playPresenterProvider,
      Provider<PagedLoadPresenter<Card>> listPresenterProvider,
      Provider<StoreResetUseCase> cacheStoreProvider,
      Provider<StoreDrainUseCase> syncStoreProvider,
      Provider<BaseCardFeedPresenter> cardPresenterProvider) {
    // Providers are resolved in declaration order, left to right, so all six are asked even when
    // the module then returns the empty presenter.
    return get(module, coverPresenterProvider.get(), playPresenterProvider.get(), listPresenterProvider.get(), cacheStoreProvider.get(), syncStoreProvider.get(), cardPresenterProvider.get());
  }

  public static VineCardControllerFactory create(
      VineModule module,
      Provider<BaseLoadPresenter<Card, NewsListRequestParams, ChannelItem>> coverPresenterProvider,
      Provider<BaseRefreshPresenter<Card, NewsListRequestParams, ChannelItem>> playPresenterProvider,
      Provider<PagedLoadPresenter<Card>> listPresenterProvider,
      Provider<StoreResetUseCase> cacheStoreProvider,
      Provider<StoreDrainUseCase> syncStoreProvider,
      Provider<BaseCardFeedPresenter> cardPresenterProvider) {
    // create only wraps the arguments; it resolves no provider.
    return new VineCardControllerFactory(module, coverPresenterProvider, playPresenterProvider, listPresenterProvider, cacheStoreProvider, syncStoreProvider, cardPresenterProvider);
  }

  /**
   * Callers that already hold the six instances can use this overload directly and skip provider
   * resolution.
   */
  public static VineContract.Presenter get(
      VineModule instance,
      BaseLoadPresenter<Card, NewsListRequestParams, ChannelItem> coverPresenter,
      BaseRefreshPresenter<Card, NewsListRequestParams, ChannelItem> playPresenter,
      PagedLoadPresenter<Card> listPresenter,
      StoreResetUseCase cacheStore,
      StoreDrainUseCase syncStore,
      BaseCardFeedPresenter cardPresenter) {
    // The result goes through Preconditions.checkNotNull with the non-null message. createController substitutes
    // VinePresenters.empty() when callback or refreshData is null.
    return Preconditions.checkNotNull(
        instance.createController(coverPresenter, playPresenter, listPresenter, cacheStore, syncStore, cardPresenter),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
