/*
 * Dependency-injection factory for XimaFavoritePresenter. XimaFavoriteComponent wraps it in
 * DoubleCheck, so the fragment receives one presenter per component.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.wellatro.news.ui.newslist.newstructure.xima.myfm.favorite.presentation.XimaFavoritePresenter;
import com.wellatro.news.ui.newslist.newstructure.xima.myfm.favorite.presentation.XimaFavoriteRefreshPresenter;

/**
 * Holds providers for the refresh presenter and both use cases. Each request through get() or
 * getPresenter() builds a new XimaFavoritePresenter.
 */
public final class XimaFavoritePresenterFactory implements Factory {
  private final Provider<XimaFavoriteRefreshPresenter> refreshPresenterProvider;

  private final Provider<XimaDislikeUseCase> dislikeUseCaseProvider;

  private final Provider<XimaFavoriteLikeUseCase> likeUseCaseProvider;

  public XimaFavoritePresenterFactory(Provider<XimaFavoriteRefreshPresenter> refreshPresenterProvider, Provider<XimaDislikeUseCase> dislikeUseCaseProvider, Provider<XimaFavoriteLikeUseCase> likeUseCaseProvider) {  
    this.refreshPresenterProvider = refreshPresenterProvider;  
    this.dislikeUseCaseProvider = dislikeUseCaseProvider;  
    this.likeUseCaseProvider = likeUseCaseProvider;  
  }

  /**
   * Raw Factory contract: returns the presenter typed as Object.
   */
  @Override
  public Object get(){  
    return getPresenter();
  }

  public XimaFavoritePresenter getPresenter() {  
    return newInstance(refreshPresenterProvider, dislikeUseCaseProvider, likeUseCaseProvider);
  }

  /**
   * Reads the refresh presenter, dislike use case and like use case providers once each per call,
   * in that order, and passes the values to the presenter's constructor in the same order.
   * Reordering the constructor's parameters requires the same change here.
   */
  public static XimaFavoritePresenter newInstance(Provider<XimaFavoriteRefreshPresenter> refreshPresenterProvider, Provider<XimaDislikeUseCase> dislikeUseCaseProvider, Provider<XimaFavoriteLikeUseCase> likeUseCaseProvider) {  
    return new XimaFavoritePresenter(refreshPresenterProvider.get(), dislikeUseCaseProvider.get(), likeUseCaseProvider.get());
  }

  /**
   * Static wrapper around the constructor, called from XimaFavoriteComponent.initialize with
   * memoized providers, so a presenter built there uses the component's single refresh presenter
   * and use cases.
   */
  public static XimaFavoritePresenterFactory create(Provider<XimaFavoriteRefreshPresenter> refreshPresenterProvider, Provider<XimaDislikeUseCase> dislikeUseCaseProvider, Provider<XimaFavoriteLikeUseCase> likeUseCaseProvider) {  
    return new XimaFavoritePresenterFactory(refreshPresenterProvider, dislikeUseCaseProvider, likeUseCaseProvider);
  }
}
