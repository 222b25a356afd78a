/*
 * Dagger factory for the history load use case, built from the shared repository and the subscribe
 * and observe schedulers. get() delegates to the static provide(), which pulls each provider once
 * and constructs a new use case on every call; the component caches the result with DoubleCheck.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import io.reactivex.Scheduler;

public final class ModelProvider implements Factory<MiguHistoryLoadUseCase> {
  private final Provider<MiguHistoryRepository> sourceProvider;
  private final Provider<Scheduler> subscribeSchedulerProvider;
  private final Provider<Scheduler> observeSchedulerProvider;

  public ModelProvider(
      Provider<MiguHistoryRepository> sourceProvider,
      Provider<Scheduler> subscribeSchedulerProvider,
      Provider<Scheduler> observeSchedulerProvider) {
    this.sourceProvider = sourceProvider;
    this.subscribeSchedulerProvider = subscribeSchedulerProvider;
    this.observeSchedulerProvider = observeSchedulerProvider;
  }

  @Override
  public MiguHistoryLoadUseCase get() {
    return provide(sourceProvider, subscribeSchedulerProvider, observeSchedulerProvider);
  }

  public static MiguHistoryLoadUseCase provide(
      Provider<MiguHistoryRepository> sourceProvider,
      Provider<Scheduler> subscribeSchedulerProvider,
      Provider<Scheduler> observeSchedulerProvider) {
    // Same three-argument shape as the load-more and CardListController factories, with the
    // subscribe scheduler before the observe scheduler.
    return new MiguHistoryLoadUseCase(
        sourceProvider.get(), subscribeSchedulerProvider.get(), observeSchedulerProvider.get());
  }

  public static ModelProvider create(
      Provider<MiguHistoryRepository> sourceProvider,
      Provider<Scheduler> subscribeSchedulerProvider,
      Provider<Scheduler> observeSchedulerProvider) {
    // Only stores the providers, so the use case is built later, on the first get().
    return new ModelProvider(sourceProvider, subscribeSchedulerProvider, observeSchedulerProvider);
  }
}
