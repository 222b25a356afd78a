/*
 * Assigns the presenter, list view and adapter fields of a ComicFavoriteFragment directly, with
 * one static method per field. No value is checked, so passing null leaves that field null.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.comic.favorite.presentation.ComicFavoritePresenter;
import com.wellatro.news.ui.newslist.newstructure.comic.favorite.presentation.ComicFavoriteRefreshListView;

public final class ComicFavoriteFragmentInjector {
    public static void injectPresenter(ComicFavoriteFragment instance, ComicFavoritePresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectListView(ComicFavoriteFragment instance, ComicFavoriteRefreshListView listView) {
        instance.listView = listView;
    }

    public static void injectAdapter(ComicFavoriteFragment instance, ComicFavoriteAdapter adapter) {
        instance.adapter = adapter;
    }
}
