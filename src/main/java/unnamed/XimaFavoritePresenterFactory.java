package unnamed;

import com.wellatro.news.ui.newslist.newstructure.xima.myfm.favorite.presentation.XimaFavoritePresenter;
import com.wellatro.news.ui.newslist.newstructure.xima.myfm.favorite.presentation.XimaFavoriteRefreshPresenter;

/**
 * Holds providers for the refresh presenter and both use cases. Each request through b() or
 * getPresenter() builds a new XimaFavoritePresenter.
 */
public final class XimaFavoritePresenterFactory implements iby {
  private final ids<XimaFavoriteRefreshPresenter> refreshPresenterProvider;

  private final ids<XimaDislikeUseCase> dislikeUseCaseProvider;

  private final ids<XimaFavoriteLikeUseCase> likeUseCaseProvider;

  public XimaFavoritePresenterFactory(ids<XimaFavoriteRefreshPresenter> refreshPresenterProvider, ids<XimaDislikeUseCase> dislikeUseCaseProvider, ids<XimaFavoriteLikeUseCase> likeUseCaseProvider) {  
    this.refreshPresenterProvider = refreshPresenterProvider;  
    this.dislikeUseCaseProvider = dislikeUseCaseProvider;  
    this.likeUseCaseProvider = likeUseCaseProvider;  
  }

  @Override
  public Object b(){  
    return getPresenter();
  }

  public XimaFavoritePresenter getPresenter() {  
    return newInstance(refreshPresenterProvider, dislikeUseCaseProvider, likeUseCaseProvider);
  }

  /**
   * Each provider is read once per call. Arguments go in the order refresh presenter, dislike use
   * case, like use case, matching the presenter constructor.
   */
  public static XimaFavoritePresenter newInstance(ids<XimaFavoriteRefreshPresenter> refreshPresenterProvider, ids<XimaDislikeUseCase> dislikeUseCaseProvider, ids<XimaFavoriteLikeUseCase> likeUseCaseProvider) {  
    return new XimaFavoritePresenter(refreshPresenterProvider.b(), dislikeUseCaseProvider.b(), likeUseCaseProvider.b());
  }

  public static XimaFavoritePresenterFactory create(ids<XimaFavoriteRefreshPresenter> refreshPresenterProvider, ids<XimaDislikeUseCase> dislikeUseCaseProvider, ids<XimaFavoriteLikeUseCase> likeUseCaseProvider) {  
    return new XimaFavoritePresenterFactory(refreshPresenterProvider, dislikeUseCaseProvider, likeUseCaseProvider);
  }
}
