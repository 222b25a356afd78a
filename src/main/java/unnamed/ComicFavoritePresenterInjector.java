/*
 * Writes the interactor, data source and router fields of a ComicFavoritePresenter directly, with
 * one static method per field. No value is checked, so null is stored as given.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.comic.favorite.presentation.ComicFavoritePresenter;

public final class ComicFavoritePresenterInjector {
    public static void injectInteractor(ComicFavoritePresenter instance, FavoriteInteractor interactor) {
        instance.interactor = interactor;
    }

    public static void injectDataSource(ComicFavoritePresenter instance, FavoriteDataSource dataSource) {
        instance.dataSource = dataSource;
    }

    public static void injectRouter(ComicFavoritePresenter instance, FavoriteRouter router) {
        instance.router = router;
    }
}
