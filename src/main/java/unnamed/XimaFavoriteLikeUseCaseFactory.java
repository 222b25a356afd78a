package unnamed;

import io.reactivex.Scheduler;

/**
 * Holds only the three providers; each request through b() or getUseCase() builds a new
 * XimaFavoriteLikeUseCase.
 */
public final class XimaFavoriteLikeUseCaseFactory implements iby {
  private final ids<XimaFavoriteRepository> repositoryProvider;

  private final ids<Scheduler> ioSchedulerProvider;

  private final ids<Scheduler> mainSchedulerProvider;

  public XimaFavoriteLikeUseCaseFactory(ids<XimaFavoriteRepository> repositoryProvider, ids<Scheduler> ioSchedulerProvider, ids<Scheduler> mainSchedulerProvider) {  
    this.repositoryProvider = repositoryProvider;  
    this.ioSchedulerProvider = ioSchedulerProvider;  
    this.mainSchedulerProvider = mainSchedulerProvider;  
  }

  @Override
  public Object b(){  
    return getUseCase();
  }

  public XimaFavoriteLikeUseCase getUseCase() {  
    return newUseCase(repositoryProvider, ioSchedulerProvider, mainSchedulerProvider);
  }

  /**
   * Reads each provider once per call, so the use case gets the repository and schedulers they
   * return at that moment.
   */
  public static XimaFavoriteLikeUseCase newUseCase(ids<XimaFavoriteRepository> repositoryProvider, ids<Scheduler> ioSchedulerProvider, ids<Scheduler> mainSchedulerProvider) {  
    return new XimaFavoriteLikeUseCase(repositoryProvider.b(), ioSchedulerProvider.b(), mainSchedulerProvider.b());
  }

  public static XimaFavoriteLikeUseCaseFactory create(ids<XimaFavoriteRepository> repositoryProvider, ids<Scheduler> ioSchedulerProvider, ids<Scheduler> mainSchedulerProvider) {  
    return new XimaFavoriteLikeUseCaseFactory(repositoryProvider, ioSchedulerProvider, mainSchedulerProvider);
  }
}
