/*
 * Builds a FavoriteLoadMoreUseCase directly from one repository provider and two scheduler
 * providers. create stores the providers and get forwards them to provide. provide resolves each
 * one and calls the constructor.
 */
package unnamed;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class FavoriteLoadMoreUseCaseFactory implements Factory<FavoriteLoadMoreUseCase> {
  private final Provider<MiguFavoriteRepository> repositoryProvider;
  private final Provider<Scheduler> ioSchedulerProvider;
  private final Provider<Scheduler> mainSchedulerProvider;

  public FavoriteLoadMoreUseCaseFactory(
      Provider<MiguFavoriteRepository> repositoryProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> mainSchedulerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.mainSchedulerProvider = mainSchedulerProvider;
  }

  @Override
  public FavoriteLoadMoreUseCase get() {
    return provide(repositoryProvider, ioSchedulerProvider, mainSchedulerProvider);
  }

  /**
   * Constructs a new use case on every call. The single shared instance in the injector comes only
   * from the DoubleCheck wrapper around this factory.
   */
  public static FavoriteLoadMoreUseCase provide(
      Provider<MiguFavoriteRepository> repositoryProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> mainSchedulerProvider) {
    return new FavoriteLoadMoreUseCase(
        repositoryProvider.get(), ioSchedulerProvider.get(), mainSchedulerProvider.get());
  }

  public static FavoriteLoadMoreUseCaseFactory create(
      Provider<MiguFavoriteRepository> repositoryProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> mainSchedulerProvider) {
    return new FavoriteLoadMoreUseCaseFactory(
        repositoryProvider, ioSchedulerProvider, mainSchedulerProvider);
  }
}
