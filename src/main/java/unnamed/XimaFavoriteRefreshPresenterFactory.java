/*
 * Dependency-injection factory for XimaFavoriteRefreshPresenter, which combines the favorite page
 * loader with the favorite use case.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.wellatro.news.ui.newslist.newstructure.xima.myfm.favorite.presentation.XimaFavoriteRefreshPresenter;

/**
 * Holds the page loader and use case providers. Each request through get() or getRefreshPresenter()
 * builds a new XimaFavoriteRefreshPresenter.
 */
public final class XimaFavoriteRefreshPresenterFactory implements Factory {
  private final Provider<XimaFavoriteListPageLoader> pageLoaderProvider;

  private final Provider<XimaFavoriteUseCase> useCaseProvider;

  public XimaFavoriteRefreshPresenterFactory(Provider<XimaFavoriteListPageLoader> pageLoaderProvider, Provider<XimaFavoriteUseCase> useCaseProvider) {  
    this.pageLoaderProvider = pageLoaderProvider;  
    this.useCaseProvider = useCaseProvider;  
  }

  /**
   * Raw Factory contract: returns the refresh presenter typed as Object.
   */
  @Override
  public Object get(){  
    return getRefreshPresenter();
  }

  public XimaFavoriteRefreshPresenter getRefreshPresenter() {  
    return newInstance(pageLoaderProvider, useCaseProvider);
  }

  /**
   * Reads the page loader provider, then the use case provider, once each per call. In
   * XimaFavoriteComponent both are memoized, so refresh presenters built there share one loader
   * and one use case.
   */
  public static XimaFavoriteRefreshPresenter newInstance(Provider<XimaFavoriteListPageLoader> pageLoaderProvider, Provider<XimaFavoriteUseCase> useCaseProvider) {  
    return new XimaFavoriteRefreshPresenter(pageLoaderProvider.get(), useCaseProvider.get());
  }

  /**
   * Static wrapper around the constructor, called from XimaFavoriteComponent.initialize; it only
   * keeps the providers.
   */
  public static XimaFavoriteRefreshPresenterFactory create(Provider<XimaFavoriteListPageLoader> pageLoaderProvider, Provider<XimaFavoriteUseCase> useCaseProvider) {  
    return new XimaFavoriteRefreshPresenterFactory(pageLoaderProvider, useCaseProvider);
  }
}
