/*
 * Dagger Factory that builds the feed screen presenter from four collaborators: the card pipeline,
 * the reset and drain use cases and the content loader presenter. get() passes them as Providers
 * to provideFromProviders, which resolves all four and calls VineFeedModule.createPresenter
 * through providePresenter. Because resolution happens before the module checks its view and cover
 * list, the collaborators are built even when the module returns the empty presenter.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;
import com.wellatro.news.data.card.Card;

public final class VineFeedPresenterFactory implements Factory<VineContract.Presenter> {
  private final VineFeedModule feedModule;

  /**
   * The pipeline type must use VineCardRequest and CardListResult to match
   * VineFeedModule.createPresenter, not the autoplay types.
   */
  private final Provider<BasePlainNewsPresenter<Card, VineCardRequest, CardListResult<Card>>> playerProvider;

  private final Provider<StoreResetUseCase> relatedLoaderProvider;

  private final Provider<StoreDrainUseCase> feedLoaderProvider;

  private final Provider<BaseContentPresenter> requestProvider;

  public VineFeedPresenterFactory(VineFeedModule feedModule, Provider<BasePlainNewsPresenter<Card, VineCardRequest, CardListResult<Card>>> playerProvider,
      Provider<StoreResetUseCase> relatedLoaderProvider,
      Provider<StoreDrainUseCase> feedLoaderProvider,
      Provider<BaseContentPresenter> requestProvider) {
    this.feedModule = feedModule;
    this.playerProvider = playerProvider;
    this.relatedLoaderProvider = relatedLoaderProvider;
    this.feedLoaderProvider = feedLoaderProvider;
    this.requestProvider = requestProvider;
  }

  @Override
  public VineContract.Presenter get() {
    return provideFromProviders(feedModule, playerProvider, relatedLoaderProvider, feedLoaderProvider, requestProvider);
  }

  public static VineContract.Presenter provideFromProviders(VineFeedModule feedModule, Provider<BasePlainNewsPresenter<Card, VineCardRequest, CardListResult<Card>>> playerProvider, Provider<StoreResetUseCase> relatedLoaderProvider, Provider<StoreDrainUseCase> feedLoaderProvider, Provider<BaseContentPresenter> requestProvider) {
    // The get() calls run in the order player, related loader, feed loader, request.
    return providePresenter(feedModule, playerProvider.get(), relatedLoaderProvider.get(), feedLoaderProvider.get(), requestProvider.get());
  }

  public static VineFeedPresenterFactory create(VineFeedModule feedModule,
      Provider<BasePlainNewsPresenter<Card, VineCardRequest, CardListResult<Card>>> playerProvider,
      Provider<StoreResetUseCase> relatedLoaderProvider,
      Provider<StoreDrainUseCase> feedLoaderProvider,
      Provider<BaseContentPresenter> requestProvider) {
    // Stores references only; nothing is created until get().
    return new VineFeedPresenterFactory(feedModule, playerProvider, relatedLoaderProvider, feedLoaderProvider, requestProvider);
  }

  public static VineContract.Presenter providePresenter(VineFeedModule feedModule, BasePlainNewsPresenter<Card, VineCardRequest, CardListResult<Card>> player, StoreResetUseCase relatedLoader, StoreDrainUseCase feedLoader, BaseContentPresenter request) {
    // A missing view or cover list is handled by the module through VinePresenters.empty(); this
    // check only rejects a null return.
    return Preconditions.checkNotNull(feedModule.createPresenter(player, relatedLoader, feedLoader, request), "Cannot return null from a non-@Nullable @Provides method");
  }
}
