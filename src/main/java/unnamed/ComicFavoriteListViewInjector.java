/*
 * Gives a favorite list view its adapter by calling setRefreshAdapter rather than writing a field.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.comic.favorite.presentation.ComicFavoriteRefreshListView;

public final class ComicFavoriteListViewInjector {
    public static void injectAdapter(ComicFavoriteRefreshListView instance, ComicFavoriteAdapter adapter) {
        instance.setRefreshAdapter(adapter);
    }
}
