/*
 * Sets a ComicCatalogPresenter's chapterListener field to the given ComicReadingHistoryManager;
 * ComicCatalogPresenterFactory calls it right after construction.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.comic.detail.presentation.ComicCatalogPresenter;

@SuppressWarnings("ALL")
public final class ComicCatalogPresenterInjector {
    public static void injectListener(
            ComicCatalogPresenter instance, ComicReadingHistoryManager listener) {
        instance.chapterListener = listener;
    }
}
