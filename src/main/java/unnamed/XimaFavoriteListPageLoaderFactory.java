package unnamed;

import io.reactivex.Scheduler;

/**
 * Holds only the three providers; each request through b() or getPageLoader() builds a new
 * XimaFavoriteListPageLoader.
 */
public final class XimaFavoriteListPageLoaderFactory implements iby {
  private final ids<XimaFavoriteRepository> repositoryProvider;

  private final ids<Scheduler> ioSchedulerProvider;

  private final ids<Scheduler> mainSchedulerProvider;

  public XimaFavoriteListPageLoaderFactory(ids<XimaFavoriteRepository> repositoryProvider, ids<Scheduler> ioSchedulerProvider, ids<Scheduler> mainSchedulerProvider) {  
    this.repositoryProvider = repositoryProvider;  
    this.ioSchedulerProvider = ioSchedulerProvider;  
    this.mainSchedulerProvider = mainSchedulerProvider;  
  }

  @Override
  public Object b(){  
    return getPageLoader();
  }

  public XimaFavoriteListPageLoader getPageLoader() {  
    return newPageLoader(repositoryProvider, ioSchedulerProvider, mainSchedulerProvider);
  }

  /**
   * Reads each provider once per call, so the loader gets the repository and schedulers those
   * providers return at that moment.
   */
  public static XimaFavoriteListPageLoader newPageLoader(ids<XimaFavoriteRepository> repositoryProvider, ids<Scheduler> ioSchedulerProvider, ids<Scheduler> mainSchedulerProvider) {  
    return new XimaFavoriteListPageLoader(repositoryProvider.b(), ioSchedulerProvider.b(), mainSchedulerProvider.b());
  }

  public static XimaFavoriteListPageLoaderFactory create(ids<XimaFavoriteRepository> repositoryProvider, ids<Scheduler> ioSchedulerProvider, ids<Scheduler> mainSchedulerProvider) {  
    return new XimaFavoriteListPageLoaderFactory(repositoryProvider, ioSchedulerProvider, mainSchedulerProvider);
  }
}
