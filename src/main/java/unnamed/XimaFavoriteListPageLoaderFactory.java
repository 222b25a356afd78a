/*
 * Dependency-injection factory for XimaFavoriteListPageLoader. XimaFavoriteComponent wraps it in
 * DoubleCheck, so within a component only its first get() builds a loader.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import io.reactivex.Scheduler;

/**
 * Holds only the three providers; each request through get() or getPageLoader() builds a new
 * XimaFavoriteListPageLoader.
 */
public final class XimaFavoriteListPageLoaderFactory implements Factory {
  private final Provider<XimaFavoriteRepository> repositoryProvider;

  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<Scheduler> mainSchedulerProvider;

  public XimaFavoriteListPageLoaderFactory(Provider<XimaFavoriteRepository> repositoryProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider) {  
    this.repositoryProvider = repositoryProvider;  
    this.ioSchedulerProvider = ioSchedulerProvider;  
    this.mainSchedulerProvider = mainSchedulerProvider;  
  }

  /**
   * Raw Factory contract: returns the page loader typed as Object.
   */
  @Override
  public Object get(){  
    return getPageLoader();
  }

  public XimaFavoriteListPageLoader getPageLoader() {  
    return newPageLoader(repositoryProvider, ioSchedulerProvider, mainSchedulerProvider);
  }

  /**
   * Reads each provider once per call, in the order repository, I/O scheduler, main scheduler.
   * With the memoized providers from XimaFavoriteComponent, the loader shares its repository and
   * schedulers with the favorite, like and dislike use cases.
   */
  public static XimaFavoriteListPageLoader newPageLoader(Provider<XimaFavoriteRepository> repositoryProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider) {  
    return new XimaFavoriteListPageLoader(repositoryProvider.get(), ioSchedulerProvider.get(), mainSchedulerProvider.get());
  }

  /**
   * Static wrapper around the constructor, called from XimaFavoriteComponent.initialize; it only
   * keeps the providers.
   */
  public static XimaFavoriteListPageLoaderFactory create(Provider<XimaFavoriteRepository> repositoryProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider) {  
    return new XimaFavoriteListPageLoaderFactory(repositoryProvider, ioSchedulerProvider, mainSchedulerProvider);
  }
}
