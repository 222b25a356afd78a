/*
 * Sets the presenter field of a ComicFavoriteAdapter directly, as field injection used in the
 * Dagger wiring.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.comic.favorite.presentation.ComicFavoritePresenter;

public final class ComicFavoriteAdapterInjector {
    public static void injectPresenter(ComicFavoriteAdapter instance, ComicFavoritePresenter presenter) {
        instance.presenter = presenter;
    }
}
