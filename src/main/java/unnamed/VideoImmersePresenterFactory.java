/*
 * Supplies the immersive video presenter to a Dagger graph by calling
 * VideoImmerseModule.createPresenter. It holds the module and five providers, one for each
 * dependency the presenter takes: card loader, card source, reset use case, drain use case and
 * request loader. On every get() each provider is resolved once, in that order, and the values are
 * passed positionally to the module. A null presenter is rejected before it reaches the caller.
 */
package unnamed;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.content.video.VideoImmerseContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class VideoImmersePresenterFactory implements Factory<VideoImmerseContract.Presenter> {
  /**
   * Module that reads the launching Intent and picks the presenter type.
   */
  private final VideoImmerseModule presenterSource;

  /**
   * Providers are stored as given; nothing is resolved until get() runs.
   */
  private final Provider<BaseLoadPresenter<Card, VideoCardRequest, CardListResult2<Card>>>
      presenterSourceList;

  private final Provider<BaseRefreshPresenter<Card, VideoCardRequest, CardListResult2<Card>>>
      refreshPresenterSourceList;

  private final Provider<StoreResetUseCase> resetUseCaseSourceList;

  private final Provider<StoreDrainUseCase> drainUseCaseSourceList;

  private final Provider<BaseCardFeedPresenter> cardFeedPresenterSourceList;

  public VideoImmersePresenterFactory(
      VideoImmerseModule presenterSource,
      Provider<BaseLoadPresenter<Card, VideoCardRequest, CardListResult2<Card>>>
          presenterSourceList,
      Provider<BaseRefreshPresenter<Card, VideoCardRequest, CardListResult2<Card>>>
          refreshPresenterSourceList,
      Provider<StoreResetUseCase> resetUseCaseSourceList,
      Provider<StoreDrainUseCase> drainUseCaseSourceList,
      Provider<BaseCardFeedPresenter> cardFeedPresenterSourceList) {
    this.presenterSource = presenterSource;
    this.presenterSourceList = presenterSourceList;
    this.refreshPresenterSourceList = refreshPresenterSourceList;
    this.resetUseCaseSourceList = resetUseCaseSourceList;
    this.drainUseCaseSourceList = drainUseCaseSourceList;
    this.cardFeedPresenterSourceList = cardFeedPresenterSourceList;
  }

  /**
   * Every call asks all five providers again and builds a presenter from whatever they return.
   */
  @Override
  public VideoImmerseContract.Presenter get() {
    return provideInstance(
        presenterSource,
        presenterSourceList,
        refreshPresenterSourceList,
        resetUseCaseSourceList,
        drainUseCaseSourceList,
        cardFeedPresenterSourceList);
  }

  public static VideoImmerseContract.Presenter provideInstance(
      VideoImmerseModule instance,
      Provider<BaseLoadPresenter<Card, VideoCardRequest, CardListResult2<Card>>>
          cardLoaderProvider,
      Provider<BaseRefreshPresenter<Card, VideoCardRequest, CardListResult2<Card>>>
          cardSourceProvider,
      Provider<StoreResetUseCase> resetCaseProvider,
      Provider<StoreDrainUseCase> drainCaseProvider,
      Provider<BaseCardFeedPresenter> requestLoaderProvider) {
    // Arguments follow createPresenter's parameter order: loader, source, reset, drain, request
    // loader. The distinct generic and use case types keep a swapped argument from compiling.
    return proxyCreatePresenter(
        instance,
        cardLoaderProvider.get(),
        cardSourceProvider.get(),
        resetCaseProvider.get(),
        drainCaseProvider.get(),
        requestLoaderProvider.get());
  }

  /**
   * Static counterpart of the constructor, taking the same six arguments in the same order.
   */
  public static VideoImmersePresenterFactory create(
      VideoImmerseModule presenterSource,
      Provider<BaseLoadPresenter<Card, VideoCardRequest, CardListResult2<Card>>>
          presenterSourceList,
      Provider<BaseRefreshPresenter<Card, VideoCardRequest, CardListResult2<Card>>>
          refreshPresenterSourceList,
      Provider<StoreResetUseCase> resetUseCaseSourceList,
      Provider<StoreDrainUseCase> drainUseCaseSourceList,
      Provider<BaseCardFeedPresenter> cardFeedPresenterSourceList) {
    return new VideoImmersePresenterFactory(
        presenterSource,
        presenterSourceList,
        refreshPresenterSourceList,
        resetUseCaseSourceList,
        drainUseCaseSourceList,
        cardFeedPresenterSourceList);
  }

  public static VideoImmerseContract.Presenter proxyCreatePresenter(
      VideoImmerseModule instance,
      BaseLoadPresenter<Card, VideoCardRequest, CardListResult2<Card>> cardLoader,
      BaseRefreshPresenter<Card, VideoCardRequest, CardListResult2<Card>> cardSource,
      StoreResetUseCase resetCase,
      StoreDrainUseCase drainCase,
      BaseCardFeedPresenter requestLoader) {
    // A null presenter from the module makes this throw NullPointerException with the message
    // below instead of returning null.
    return Preconditions.checkNotNull(
        instance.createPresenter(cardLoader, cardSource, resetCase, drainCase, requestLoader),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
