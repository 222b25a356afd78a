/*
 * Builds a FavoriteRefreshUseCase from a repository provider and two scheduler providers. create
 * records the providers and get delegates to provide. provide resolves them and constructs the use
 * case, which installs its own error handler.
 */
package unnamed;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class FavoriteRefreshUseCaseFactory implements Factory<FavoriteRefreshUseCase> {
  private final Provider<MiguFavoriteRepository> repositoryProvider;
  private final Provider<Scheduler> ioSchedulerProvider;
  private final Provider<Scheduler> mainSchedulerProvider;

  public FavoriteRefreshUseCaseFactory(
      Provider<MiguFavoriteRepository> repositoryProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> mainSchedulerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.mainSchedulerProvider = mainSchedulerProvider;
  }

  @Override
  public FavoriteRefreshUseCase get() {
    return provide(repositoryProvider, ioSchedulerProvider, mainSchedulerProvider);
  }

  /**
   * A new use case, with a new error handler, is made per call. In the injector, DoubleCheck
   * limits this to one call.
   */
  public static FavoriteRefreshUseCase provide(
      Provider<MiguFavoriteRepository> repositoryProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> mainSchedulerProvider) {
    return new FavoriteRefreshUseCase(
        repositoryProvider.get(), ioSchedulerProvider.get(), mainSchedulerProvider.get());
  }

  public static FavoriteRefreshUseCaseFactory create(
      Provider<MiguFavoriteRepository> repositoryProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> mainSchedulerProvider) {
    return new FavoriteRefreshUseCaseFactory(
        repositoryProvider, ioSchedulerProvider, mainSchedulerProvider);
  }
}
