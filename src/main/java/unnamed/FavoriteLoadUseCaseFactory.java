/*
 * Builds a FavoriteLoadUseCase from a repository provider and two scheduler providers. create
 * keeps the providers and get hands them to provide. provide reads each provider and invokes the
 * constructor.
 */
package unnamed;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class FavoriteLoadUseCaseFactory implements Factory<FavoriteLoadUseCase> {
  private final Provider<MiguFavoriteRepository> repositoryProvider;
  private final Provider<Scheduler> ioSchedulerProvider;
  private final Provider<Scheduler> mainSchedulerProvider;

  public FavoriteLoadUseCaseFactory(
      Provider<MiguFavoriteRepository> repositoryProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> mainSchedulerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.mainSchedulerProvider = mainSchedulerProvider;
  }

  @Override
  public FavoriteLoadUseCase get() {
    return provide(repositoryProvider, ioSchedulerProvider, mainSchedulerProvider);
  }

  /**
   * Each call yields a fresh use case. Sharing one across the graph is left to the DoubleCheck
   * wrapper the injector puts around this factory.
   */
  public static FavoriteLoadUseCase provide(
      Provider<MiguFavoriteRepository> repositoryProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> mainSchedulerProvider) {
    return new FavoriteLoadUseCase(
        repositoryProvider.get(), ioSchedulerProvider.get(), mainSchedulerProvider.get());
  }

  public static FavoriteLoadUseCaseFactory create(
      Provider<MiguFavoriteRepository> repositoryProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> mainSchedulerProvider) {
    return new FavoriteLoadUseCaseFactory(
        repositoryProvider, ioSchedulerProvider, mainSchedulerProvider);
  }
}
