/*
 * Creates XimaDislikeUseCase from three providers: the repository, the io scheduler and the main
 * scheduler. It holds the providers and resolves them only when get() runs.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import io.reactivex.Scheduler;

public final class XimaDislikeUseCaseFactory implements Factory<XimaDislikeUseCase> {
  private final Provider<XimaFavoriteRepository> repositoryProvider;

  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<Scheduler> mainSchedulerProvider;

  public XimaDislikeUseCaseFactory(Provider<XimaFavoriteRepository> repositoryProvider,
      Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.mainSchedulerProvider = mainSchedulerProvider;
  }

  @Override
  public XimaDislikeUseCase get() {
    // Each get() resolves all three providers again and builds a new use case. Whether the
    // repository or the schedulers are shared depends on how those providers cache.
    return newUseCase(repositoryProvider, ioSchedulerProvider, mainSchedulerProvider);
  }

  public static XimaDislikeUseCase newUseCase(Provider<XimaFavoriteRepository> repositoryProvider,
      Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider) {
    // Provider order matches the constructor order: repository, then the execution (io) scheduler,
    // then the post-execution (main) scheduler. Swapping the two schedulers would compile and
    // still run work on the wrong threads.
    return new XimaDislikeUseCase(repositoryProvider.get(), ioSchedulerProvider.get(), mainSchedulerProvider.get());
  }

  public static XimaDislikeUseCaseFactory create(
      Provider<XimaFavoriteRepository> repositoryProvider, Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> mainSchedulerProvider) {
    return new XimaDislikeUseCaseFactory(repositoryProvider, ioSchedulerProvider, mainSchedulerProvider);
  }
}
