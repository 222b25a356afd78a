/*
 * Creates CacheFlushUseCase objects for dependency injection: create stores the providers, and get
 * hands them to newInstance, which resolves them into a new use case.
 */
package unnamed;

import dagger.internal.Factory;
import io.reactivex.Scheduler;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class CacheFlushUseCaseFactory implements Factory<CacheFlushUseCase> {
  private final Provider<CardStore2> flusherProvider;

  private final Provider<Scheduler> schedulerProvider;

  public CacheFlushUseCaseFactory(Provider<CardStore2> flusherProvider,
      Provider<Scheduler> schedulerProvider) {
    this.flusherProvider = flusherProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public CacheFlushUseCase get() {
    // Each call builds a fresh instance; no result is kept.
    return newInstance(flusherProvider, schedulerProvider);
  }

  public static CacheFlushUseCase newInstance(Provider<CardStore2> flusherProvider,
      Provider<Scheduler> schedulerProvider) {
    // The single scheduler provider is asked twice, filling the main and the io scheduler slots.
    return new CacheFlushUseCase(
        flusherProvider.get(), schedulerProvider.get(), schedulerProvider.get());
  }

  public static CacheFlushUseCaseFactory create(Provider<CardStore2> flusherProvider,
      Provider<Scheduler> schedulerProvider) {
    return new CacheFlushUseCaseFactory(flusherProvider, schedulerProvider);
  }
}
