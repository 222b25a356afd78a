/*
 * Dagger Factory that assembles the autoplay screen presenter from five collaborators: the card
 * pipeline, the transformed stream, the reset and drain use cases, and the content loader
 * presenter. get() passes the module and the five Providers to provideFromProviders, which
 * resolves each once and hands the results to VineAutoplayModule.createPresenter through
 * providePresenter. Because every Provider is resolved before createPresenter runs, all five
 * collaborators are built even when the module returns the empty presenter.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;
import com.wellatro.news.data.card.Card;

public final class VineAutoplayPresenterFactory implements Factory<VineContract.Presenter> {
  private final VineAutoplayModule autoplayModule;

  /**
   * Its type parameters Card, CardListRequest and CardListResult2 must match what
   * VineAutoplayModule.createPresenter expects for the player.
   */
  private final Provider<BasePlainNewsPresenter<Card, CardListRequest, CardListResult2<Card>>> playerProvider;

  /**
   * Only the autoplay presenter takes a transformed stream; the feed presenter factory has no such
   * Provider.
   */
  private final Provider<BaseTransformedPresenter<Card, CardListRequest, CardListResult2<Card>>> streamProvider;

  private final Provider<StoreResetUseCase> relatedLoaderProvider;

  private final Provider<StoreDrainUseCase> feedLoaderProvider;

  private final Provider<BaseContentPresenter> requestProvider;

  public VineAutoplayPresenterFactory(VineAutoplayModule autoplayModule,
      Provider<BasePlainNewsPresenter<Card, CardListRequest, CardListResult2<Card>>> playerProvider,
      Provider<BaseTransformedPresenter<Card, CardListRequest, CardListResult2<Card>>> streamProvider,
      Provider<StoreResetUseCase> relatedLoaderProvider,
      Provider<StoreDrainUseCase> feedLoaderProvider,
      Provider<BaseContentPresenter> requestProvider) {
    this.autoplayModule = autoplayModule;
    this.playerProvider = playerProvider;
    this.streamProvider = streamProvider;
    this.relatedLoaderProvider = relatedLoaderProvider;
    this.feedLoaderProvider = feedLoaderProvider;
    this.requestProvider = requestProvider;
  }

  @Override
  public VineContract.Presenter get() {
    return provideFromProviders(autoplayModule, playerProvider, streamProvider, relatedLoaderProvider, feedLoaderProvider, requestProvider);
  }

  public static VineContract.Presenter provideFromProviders(VineAutoplayModule autoplayModule, Provider<BasePlainNewsPresenter<Card, CardListRequest, CardListResult2<Card>>> playerProvider, Provider<BaseTransformedPresenter<Card, CardListRequest, CardListResult2<Card>>> streamProvider, Provider<StoreResetUseCase> relatedLoaderProvider, Provider<StoreDrainUseCase> feedLoaderProvider, Provider<BaseContentPresenter> requestProvider) {
    // All five get() calls happen here, in the order player, stream, related loader, feed loader,
    // request, before the module decides between the full and the empty presenter.
    return providePresenter(autoplayModule, playerProvider.get(), streamProvider.get(), relatedLoaderProvider.get(), feedLoaderProvider.get(), requestProvider.get());
  }

  public static VineAutoplayPresenterFactory create(VineAutoplayModule autoplayModule,
      Provider<BasePlainNewsPresenter<Card, CardListRequest, CardListResult2<Card>>> playerProvider,
      Provider<BaseTransformedPresenter<Card, CardListRequest, CardListResult2<Card>>> streamProvider,
      Provider<StoreResetUseCase> relatedLoaderProvider,
      Provider<StoreDrainUseCase> feedLoaderProvider,
      Provider<BaseContentPresenter> requestProvider) {
    // Stores references only; the collaborators are created later, on each get().
    return new VineAutoplayPresenterFactory(autoplayModule, playerProvider, streamProvider, relatedLoaderProvider, feedLoaderProvider, requestProvider);
  }

  public static VineContract.Presenter providePresenter(VineAutoplayModule autoplayModule, BasePlainNewsPresenter<Card, CardListRequest, CardListResult2<Card>> player, BaseTransformedPresenter<Card, CardListRequest, CardListResult2<Card>> stream, StoreResetUseCase relatedLoader, StoreDrainUseCase feedLoader, BaseContentPresenter request) {
    // A missing view or docId is handled inside the module by VinePresenters.empty(), not here;
    // this check only turns a null return into a NullPointerException.
    return Preconditions.checkNotNull(autoplayModule.createPresenter(player, stream, relatedLoader, feedLoader, request), "Cannot return null from a non-@Nullable @Provides method");
  }
}
