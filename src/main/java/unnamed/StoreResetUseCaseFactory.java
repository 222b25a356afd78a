/*
 * Provides StoreResetUseCase instances from three providers: create keeps them, get passes them to
 * newInstance, and newInstance resolves each one once to build a new use case.
 */
package unnamed;

import dagger.internal.Factory;
import io.reactivex.Scheduler;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class StoreResetUseCaseFactory implements Factory<StoreResetUseCase> {
  /**
   * Supplies the counter the built use case increments.
   */
  private final Provider<PendingCounter> storeProvider;

  /**
   * The main and io schedulers come from separate providers, so they can differ.
   */
  private final Provider<Scheduler> mainSchedulerProvider;

  private final Provider<Scheduler> ioSchedulerProvider;

  public StoreResetUseCaseFactory(Provider<PendingCounter> storeProvider,
      Provider<Scheduler> mainSchedulerProvider,
      Provider<Scheduler> ioSchedulerProvider) {
    this.storeProvider = storeProvider;
    this.mainSchedulerProvider = mainSchedulerProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
  }

  @Override
  public StoreResetUseCase get() {
    // Providers are resolved on every call, not at construction, so each use case gets their
    // current values.
    return newInstance(storeProvider, mainSchedulerProvider, ioSchedulerProvider);
  }

  public static StoreResetUseCase newInstance(Provider<PendingCounter> storeProvider,
      Provider<Scheduler> mainSchedulerProvider,
      Provider<Scheduler> ioSchedulerProvider) {
    return new StoreResetUseCase(
        storeProvider.get(), mainSchedulerProvider.get(), ioSchedulerProvider.get());
  }

  public static StoreResetUseCaseFactory create(Provider<PendingCounter> storeProvider,
      Provider<Scheduler> mainSchedulerProvider,
      Provider<Scheduler> ioSchedulerProvider) {
    return new StoreResetUseCaseFactory(storeProvider, mainSchedulerProvider, ioSchedulerProvider);
  }
}
