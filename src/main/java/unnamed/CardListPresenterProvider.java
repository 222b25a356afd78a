/*
 * Dagger factory for the load-more use case, fed by the same repository and scheduler providers as
 * the other history factories; create() stores them and get() routes through the static provide().
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import io.reactivex.Scheduler;

/**
 * Supplies a MiguHistoryLoadMoreUseCase. Each get() constructs a new one, pulling source, subscribe
 * scheduler and observe scheduler once each.
 */
public final class CardListPresenterProvider implements Factory<MiguHistoryLoadMoreUseCase> {
  private final Provider<MiguHistoryRepository> sourceProvider;
  private final Provider<Scheduler> subscribeSchedulerProvider;
  private final Provider<Scheduler> observeSchedulerProvider;

  public CardListPresenterProvider(
      Provider<MiguHistoryRepository> sourceProvider,
      Provider<Scheduler> subscribeSchedulerProvider,
      Provider<Scheduler> observeSchedulerProvider) {
    this.sourceProvider = sourceProvider;
    this.subscribeSchedulerProvider = subscribeSchedulerProvider;
    this.observeSchedulerProvider = observeSchedulerProvider;
  }

  @Override
  public MiguHistoryLoadMoreUseCase get() {
    return provide(sourceProvider, subscribeSchedulerProvider, observeSchedulerProvider);
  }

  public static MiguHistoryLoadMoreUseCase provide(
      Provider<MiguHistoryRepository> sourceProvider,
      Provider<Scheduler> subscribeSchedulerProvider,
      Provider<Scheduler> observeSchedulerProvider) {
    // Argument order matters: both schedulers are of type Scheduler, so swapping the subscribe and
    // observe providers would still compile but run work on the wrong threads.
    return new MiguHistoryLoadMoreUseCase(
        sourceProvider.get(), subscribeSchedulerProvider.get(), observeSchedulerProvider.get());
  }

  /**
   * Called by the component's initialize(), which wraps the result in DoubleCheck so that one use
   * case is shared per component.
   */
  public static CardListPresenterProvider create(
      Provider<MiguHistoryRepository> sourceProvider,
      Provider<Scheduler> subscribeSchedulerProvider,
      Provider<Scheduler> observeSchedulerProvider) {
    return new CardListPresenterProvider(
        sourceProvider, subscribeSchedulerProvider, observeSchedulerProvider);
  }
}
