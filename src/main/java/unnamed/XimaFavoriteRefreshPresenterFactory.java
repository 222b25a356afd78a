package unnamed;

import com.wellatro.news.ui.newslist.newstructure.xima.myfm.favorite.presentation.XimaFavoriteRefreshPresenter;

/**
 * Holds the page loader and use case providers. Each request through b() or getRefreshPresenter()
 * builds a new XimaFavoriteRefreshPresenter.
 */
public final class XimaFavoriteRefreshPresenterFactory implements iby {
  private final ids<XimaFavoriteListPageLoader> pageLoaderProvider;

  private final ids<XimaFavoriteUseCase> useCaseProvider;

  public XimaFavoriteRefreshPresenterFactory(ids<XimaFavoriteListPageLoader> pageLoaderProvider, ids<XimaFavoriteUseCase> useCaseProvider) {  
    this.pageLoaderProvider = pageLoaderProvider;  
    this.useCaseProvider = useCaseProvider;  
  }

  @Override
  public Object b(){  
    return getRefreshPresenter();
  }

  public XimaFavoriteRefreshPresenter getRefreshPresenter() {  
    return newInstance(pageLoaderProvider, useCaseProvider);
  }

  /**
   * Reads both providers once per call, passing the page loader first and the use case second.
   */
  public static XimaFavoriteRefreshPresenter newInstance(ids<XimaFavoriteListPageLoader> pageLoaderProvider, ids<XimaFavoriteUseCase> useCaseProvider) {  
    return new XimaFavoriteRefreshPresenter(pageLoaderProvider.b(), useCaseProvider.b());
  }

  public static XimaFavoriteRefreshPresenterFactory create(ids<XimaFavoriteListPageLoader> pageLoaderProvider, ids<XimaFavoriteUseCase> useCaseProvider) {  
    return new XimaFavoriteRefreshPresenterFactory(pageLoaderProvider, useCaseProvider);
  }
}
