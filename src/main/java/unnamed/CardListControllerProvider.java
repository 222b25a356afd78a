/*
 * Dagger factory that builds a CardListController from three providers. get() delegates to the
 * static provide(), which pulls the repository, the subscribe scheduler and the observe scheduler
 * once each and passes them to the constructor in that order. create() only stores the providers,
 * so nothing is built until get() is called.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import io.reactivex.Scheduler;

public final class CardListControllerProvider implements Factory<CardListController> {
  private final Provider<MiguHistoryRepository> sourceProvider;
  private final Provider<Scheduler> subscribeSchedulerProvider;
  private final Provider<Scheduler> observeSchedulerProvider;

  public CardListControllerProvider(
      Provider<MiguHistoryRepository> sourceProvider,
      Provider<Scheduler> subscribeSchedulerProvider,
      Provider<Scheduler> observeSchedulerProvider) {
    this.sourceProvider = sourceProvider;
    this.subscribeSchedulerProvider = subscribeSchedulerProvider;
    this.observeSchedulerProvider = observeSchedulerProvider;
  }

  @Override
  public CardListController get() {
    // No caching happens here, so each call constructs a new controller; sharing comes from the
    // DoubleCheck wrapper the component puts around this factory.
    return provide(sourceProvider, subscribeSchedulerProvider, observeSchedulerProvider);
  }

  public static CardListController provide(
      Provider<MiguHistoryRepository> sourceProvider,
      Provider<Scheduler> subscribeSchedulerProvider,
      Provider<Scheduler> observeSchedulerProvider) {
    return new CardListController(
        sourceProvider.get(), subscribeSchedulerProvider.get(), observeSchedulerProvider.get());
  }

  public static CardListControllerProvider create(
      Provider<MiguHistoryRepository> sourceProvider,
      Provider<Scheduler> subscribeSchedulerProvider,
      Provider<Scheduler> observeSchedulerProvider) {
    return new CardListControllerProvider(
        sourceProvider, subscribeSchedulerProvider, observeSchedulerProvider);
  }
}
