/*
 * Dagger Factory that obtains a StoreResetUseCase from VineAutoplayModule.createRelatedLoader,
 * given a CardListLoader and the IO Scheduler. get() defers to provideFromProviders, which
 * resolves both Providers and calls provideRelatedLoader, where a null result is rejected. No UI
 * Scheduler is injected because the module fills both scheduler arguments with the IO one.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;
import io.reactivex.Scheduler;

public final class VineAutoplayRelatedFactory implements Factory<StoreResetUseCase> {
  private final VineAutoplayModule autoplayModule;

  private final Provider<CardListLoader> sourceProvider;

  private final Provider<Scheduler> ioSchedulerProvider;

  public VineAutoplayRelatedFactory(VineAutoplayModule autoplayModule,
      Provider<CardListLoader> sourceProvider, Provider<Scheduler> ioSchedulerProvider) {
    this.autoplayModule = autoplayModule;
    this.sourceProvider = sourceProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
  }

  @Override
  public StoreResetUseCase get() {
    return provideFromProviders(autoplayModule, sourceProvider, ioSchedulerProvider);
  }

  public static StoreResetUseCase provideFromProviders(VineAutoplayModule autoplayModule, Provider<CardListLoader> sourceProvider, Provider<Scheduler> ioSchedulerProvider) {
    // Both Providers are queried on every call, the loader before the scheduler.
    return provideRelatedLoader(autoplayModule, sourceProvider.get(), ioSchedulerProvider.get());
  }

  public static VineAutoplayRelatedFactory create(VineAutoplayModule autoplayModule,
      Provider<CardListLoader> sourceProvider, Provider<Scheduler> ioSchedulerProvider) {
    // Wraps the arguments without resolving them.
    return new VineAutoplayRelatedFactory(autoplayModule, sourceProvider, ioSchedulerProvider);
  }

  public static StoreResetUseCase provideRelatedLoader(VineAutoplayModule autoplayModule, CardListLoader source, Scheduler ioScheduler) {
    // Throws a NullPointerException with this message if createRelatedLoader yields null.
    return Preconditions.checkNotNull(autoplayModule.createRelatedLoader(source, ioScheduler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
