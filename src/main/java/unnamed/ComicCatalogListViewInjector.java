/*
 * Gives a ComicCatalogRefreshListView its ChapterAdapter by forwarding to setRefreshAdapter; it
 * keeps no state of its own.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.comic.detail.presentation.ComicCatalogRefreshListView;

@SuppressWarnings("ALL")
public final class ComicCatalogListViewInjector {
    public static void injectAdapter(ComicCatalogRefreshListView instance, ChapterAdapter adapter) {
        instance.setRefreshAdapter(adapter);
    }
}
