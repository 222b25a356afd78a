/*
 * Makes a DislikeUseCase through the module's provideDislikeUseCase. The repository and both
 * schedulers are resolved from providers each time it is called. create stores the providers, get
 * forwards them to provide, and provide reads them and checks the result.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class DislikeUseCaseFactory implements Factory<DislikeUseCase> {
  private final MiguFavoriteModule module;

  private final Provider<MiguFavoriteRepository> repositoryProvider;

  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<Scheduler> mainSchedulerProvider;

  public DislikeUseCaseFactory(
      MiguFavoriteModule module,
      Provider<MiguFavoriteRepository> repositoryProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> mainSchedulerProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.mainSchedulerProvider = mainSchedulerProvider;
  }

  @Override
  public DislikeUseCase get() {
    return provide(module, repositoryProvider, ioSchedulerProvider, mainSchedulerProvider);
  }

  /**
   * Calls get on each provider in argument order on every call. In the injector these providers
   * are DoubleCheck-wrapped, so repeated calls return the cached repository and schedulers.
   */
  public static DislikeUseCase provide(
      MiguFavoriteModule module,
      Provider<MiguFavoriteRepository> repositoryProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> mainSchedulerProvider) {
    return provideNonNull(
        module, repositoryProvider.get(), ioSchedulerProvider.get(), mainSchedulerProvider.get());
  }

  public static DislikeUseCaseFactory create(
      MiguFavoriteModule module,
      Provider<MiguFavoriteRepository> repositoryProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> mainSchedulerProvider) {
    return new DislikeUseCaseFactory(
        module, repositoryProvider, ioSchedulerProvider, mainSchedulerProvider);
  }

  /**
   * A null return from the module becomes a NullPointerException carrying the message shown, so
   * null never reaches the presenter.
   */
  public static DislikeUseCase provideNonNull(
      MiguFavoriteModule instance,
      MiguFavoriteRepository requestHandler,
      Scheduler executeScheduler,
      Scheduler postExecutionScheduler) {
    return Preconditions.checkNotNull(
        instance.provideDislikeUseCase(requestHandler, executeScheduler, postExecutionScheduler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
