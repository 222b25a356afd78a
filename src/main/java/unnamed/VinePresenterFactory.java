/*
 * get() goes through provide() and the static provideInstance, which resolves all four inputs from
 * their providers and hands them to proxyCreatePresenter. That method calls
 * HotEventVineModule.createPresenter and turns a null result into an exception. The factory stores
 * only the module and the providers. The static create and proxy methods let a caller build the
 * factory, or the presenter, without holding an existing factory.
 */
package unnamed;

import dagger.internal.Preconditions;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.wellatro.news.data.card.Card;

/**
 * Builds the Vine presenter from four separately provided parts through
 * HotEventVineModule.createPresenter. A new presenter is made on each get().
 */
public final class VinePresenterFactory implements Factory {
  private final HotEventVineModule module;

  /**
   * This pipeline is typed on HotEventRequest to match createPresenter's parameter, unlike the
   * CardListRequest pipeline that CardPipelineFactory builds.
   */
  private final Provider<BasePlainNewsPresenter<Card, HotEventRequest, CardListResult<Card>>> cardPipelineProvider;

  private final Provider<StoreResetUseCase> chapterLoaderProvider;

  private final Provider<StoreDrainUseCase> feedLoaderProvider;

  /**
   * Its value is passed as the commentsUseCase argument of createPresenter.
   */
  private final Provider<BaseCardFeedPresenter> detailLoaderProvider;

  public VinePresenterFactory(
      HotEventVineModule module,
      Provider<BasePlainNewsPresenter<Card, HotEventRequest, CardListResult<Card>>> cardPipelineProvider,
      Provider<StoreResetUseCase> chapterLoaderProvider,
      Provider<StoreDrainUseCase> feedLoaderProvider,
      Provider<BaseCardFeedPresenter> detailLoaderProvider) {
    this.module = module;
    this.cardPipelineProvider = cardPipelineProvider;
    this.chapterLoaderProvider = chapterLoaderProvider;
    this.feedLoaderProvider = feedLoaderProvider;
    this.detailLoaderProvider = detailLoaderProvider;
  }

  @Override
  public Object get() {
    return provide();
  }

  public VineContract.Presenter provide() {
    return provideInstance(
        module, cardPipelineProvider, chapterLoaderProvider, feedLoaderProvider, detailLoaderProvider);
  }

  public static VineContract.Presenter provideInstance(
      HotEventVineModule module,
      Provider<BasePlainNewsPresenter<Card, HotEventRequest, CardListResult<Card>>> cardPipelineProvider,
      Provider<StoreResetUseCase> chapterLoaderProvider,
      Provider<StoreDrainUseCase> feedLoaderProvider,
      Provider<BaseCardFeedPresenter> detailLoaderProvider) {
    // The providers are read in parameter order: pipeline, chapter loader, feed loader, detail
    // loader. Each get() asks all four for a value, even when the module has no view and
    // createPresenter ignores them.
    return proxyCreatePresenter(
        module,
        cardPipelineProvider.get(),
        chapterLoaderProvider.get(),
        feedLoaderProvider.get(),
        detailLoaderProvider.get());
  }

  public static VinePresenterFactory create(
      HotEventVineModule module,
      Provider<BasePlainNewsPresenter<Card, HotEventRequest, CardListResult<Card>>> cardPipelineProvider,
      Provider<StoreResetUseCase> chapterLoaderProvider,
      Provider<StoreDrainUseCase> feedLoaderProvider,
      Provider<BaseCardFeedPresenter> detailLoaderProvider) {
    return new VinePresenterFactory(
        module, cardPipelineProvider, chapterLoaderProvider, feedLoaderProvider, detailLoaderProvider);
  }

  public static VineContract.Presenter proxyCreatePresenter(
      HotEventVineModule instance,
      BasePlainNewsPresenter<Card, HotEventRequest, CardListResult<Card>> cardPipeline,
      StoreResetUseCase chapterLoader,
      StoreDrainUseCase feedUseCase,
      BaseCardFeedPresenter commentsUseCase) {
    // A null presenter from the module becomes a NullPointerException with the message below, so
    // callers never receive null.
    return Preconditions.checkNotNull(
        instance.createPresenter(cardPipeline, chapterLoader, feedUseCase, commentsUseCase),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
