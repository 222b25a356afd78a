/*
 * Supplies a card loader to a Dagger graph by calling VideoImmerseModule.createCardLoader. The
 * module is fixed at construction. The repository and the two schedulers come from providers that
 * are asked again on every get(). The static provideInstance takes providers and
 * proxyCreateCardLoader takes resolved values, so callers holding either kind of input build the
 * loader the same way. The result is checked for null before it is returned.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;
import javax.inject.Provider;

public final class CardLoaderFactory implements Factory<
    BaseLoadPresenter<Card, VideoCardRequest, CardListResult2<Card>>> {
  /**
   * Module whose factory method builds the loader; it is held directly, not behind a provider.
   */
  private final VideoImmerseModule module;

  private final Provider<VideoLiveCardRepository> repositoryProvider;

  private final Provider<Scheduler> subscribeSchedulerProvider;

  private final Provider<Scheduler> observeSchedulerProvider;

  public CardLoaderFactory(
      VideoImmerseModule module,
      Provider<VideoLiveCardRepository> repositoryProvider,
      Provider<Scheduler> subscribeSchedulerProvider,
      Provider<Scheduler> observeSchedulerProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.subscribeSchedulerProvider = subscribeSchedulerProvider;
    this.observeSchedulerProvider = observeSchedulerProvider;
  }

  /**
   * Each call resolves all three providers again, and because the module constructs a new
   * BaseLoadPresenter every time, each call yields a separate loader.
   */
  @Override
  public BaseLoadPresenter<Card, VideoCardRequest, CardListResult2<Card>> get() {
    return provideInstance(
        module, repositoryProvider, subscribeSchedulerProvider, observeSchedulerProvider);
  }

  public static BaseLoadPresenter<Card, VideoCardRequest, CardListResult2<Card>> provideInstance(
      VideoImmerseModule instance,
      Provider<VideoLiveCardRepository> repositoryProvider,
      Provider<Scheduler> subscribeSchedulerProvider,
      Provider<Scheduler> observeSchedulerProvider) {
    // Providers are resolved in argument order: repository, subscribe scheduler, then observe
    // scheduler.
    return proxyCreateCardLoader(
        instance,
        repositoryProvider.get(),
        subscribeSchedulerProvider.get(),
        observeSchedulerProvider.get());
  }

  public static CardLoaderFactory create(
      VideoImmerseModule module,
      Provider<VideoLiveCardRepository> repositoryProvider,
      Provider<Scheduler> subscribeSchedulerProvider,
      Provider<Scheduler> observeSchedulerProvider) {
    return new CardLoaderFactory(
        module, repositoryProvider, subscribeSchedulerProvider, observeSchedulerProvider);
  }

  public static BaseLoadPresenter<Card, VideoCardRequest, CardListResult2<Card>> proxyCreateCardLoader(
      VideoImmerseModule instance,
      VideoLiveCardRepository repository,
      Scheduler subscribeScheduler,
      Scheduler observeScheduler) {
    // A null from the module surfaces here as a NullPointerException carrying this message, so a
    // null never reaches the caller.
    return Preconditions.checkNotNull(
        instance.createCardLoader(repository, subscribeScheduler, observeScheduler),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
