/*
 * Dependency-injection factory for XimaFavoriteLikeUseCase. XimaFavoriteComponent wraps it in
 * DoubleCheck, so within a component only its first get() builds an instance.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import io.reactivex.Scheduler;

/**
 * Holds only the three providers; each request through get() or getUseCase() builds a new
 * XimaFavoriteLikeUseCase.
 */
public final class XimaFavoriteLikeUseCaseFactory implements Factory {
  private final Provider<XimaFavoriteRepository> repositoryProvider;

  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<Scheduler> mainSchedulerProvider;

  public XimaFavoriteLikeUseCaseFactory(Provider<XimaFavoriteRepository> repositoryProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider) {  
    this.repositoryProvider = repositoryProvider;  
    this.ioSchedulerProvider = ioSchedulerProvider;  
    this.mainSchedulerProvider = mainSchedulerProvider;  
  }

  /**
   * Raw Factory contract: returns the use case typed as Object.
   */
  @Override
  public Object get(){  
    return getUseCase();
  }

  public XimaFavoriteLikeUseCase getUseCase() {  
    return newUseCase(repositoryProvider, ioSchedulerProvider, mainSchedulerProvider);
  }

  /**
   * Reads each provider once per call, in the order repository, I/O scheduler, main scheduler.
   * With the memoized providers from XimaFavoriteComponent, the like use case shares its
   * repository and schedulers with the other use cases.
   */
  public static XimaFavoriteLikeUseCase newUseCase(Provider<XimaFavoriteRepository> repositoryProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider) {  
    return new XimaFavoriteLikeUseCase(repositoryProvider.get(), ioSchedulerProvider.get(), mainSchedulerProvider.get());
  }

  /**
   * Static wrapper around the constructor, called from XimaFavoriteComponent.initialize.
   */
  public static XimaFavoriteLikeUseCaseFactory create(Provider<XimaFavoriteRepository> repositoryProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider) {  
    return new XimaFavoriteLikeUseCaseFactory(repositoryProvider, ioSchedulerProvider, mainSchedulerProvider);
  }
}
