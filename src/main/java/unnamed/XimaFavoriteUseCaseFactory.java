/*
 * Creates XimaFavoriteUseCase from three providers: the repository, the io scheduler and the main
 * scheduler. It holds the providers and resolves them only when get() runs.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import io.reactivex.Scheduler;

public final class XimaFavoriteUseCaseFactory implements Factory<XimaFavoriteUseCase> {
  private final Provider<XimaFavoriteRepository> repositoryProvider;

  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<Scheduler> mainSchedulerProvider;

  public XimaFavoriteUseCaseFactory(Provider<XimaFavoriteRepository> repositoryProvider,
      Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.mainSchedulerProvider = mainSchedulerProvider;
  }

  @Override
  public XimaFavoriteUseCase get() {
    // Each get() builds a new use case. If the repository provider is not cached, each use case
    // also gets a repository with an empty favourites list.
    return newUseCase(repositoryProvider, ioSchedulerProvider, mainSchedulerProvider);
  }

  public static XimaFavoriteUseCase newUseCase(Provider<XimaFavoriteRepository> repositoryProvider,
      Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider) {
    // The io scheduler goes in the ioScheduler position and the main scheduler in the
    // mainScheduler position. Both are Scheduler, so swapping them would compile and run work on
    // the wrong threads.
    return new XimaFavoriteUseCase(repositoryProvider.get(), ioSchedulerProvider.get(), mainSchedulerProvider.get());
  }

  public static XimaFavoriteUseCaseFactory create(
      Provider<XimaFavoriteRepository> repositoryProvider, Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> mainSchedulerProvider) {
    return new XimaFavoriteUseCaseFactory(repositoryProvider, ioSchedulerProvider, mainSchedulerProvider);
  }
}
