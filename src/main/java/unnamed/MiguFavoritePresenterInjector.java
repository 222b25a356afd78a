/*
 * Writes the given DislikeUseCase straight into the presenter's deleteFavoritesUseCase field,
 * replacing any earlier value.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.favorite.presentation.MiguFavoritePresenter;

public final class MiguFavoritePresenterInjector {
  public static void injectDislikeUseCase(MiguFavoritePresenter instance,
      DislikeUseCase dislikeUseCase) {
    instance.deleteFavoritesUseCase = dislikeUseCase;
  }
}
