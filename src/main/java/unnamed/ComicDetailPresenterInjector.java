/*
 * Sets three field dependencies of ComicDetailPagePresenter. Each method writes its argument
 * straight into one field with no null check, so the last call for a field wins.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.comic.detail.ComicDetailPagePresenter;

public final class ComicDetailPresenterInjector {
    public static void injectAdapter(ComicDetailPagePresenter instance, AlbumFetcher comicRepository) {
        instance.comicRepository = comicRepository;
    }

    public static void injectBinder(ComicDetailPagePresenter instance, AddFavoriteUseCase addFavoriteUseCase) {
        instance.addFavoriteUseCase = addFavoriteUseCase;
    }

    public static void injectListener(ComicDetailPagePresenter instance, RemoveFavoriteUseCase removeFavoriteUseCase) {
        instance.removeFavoriteUseCase = removeFavoriteUseCase;
    }
}
