/*
 * Assigns ComicCatalogFragment's package-private presenter, list view and adapter fields from
 * outside the class. Each method overwrites one field with whatever value it is given.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.comic.detail.presentation.ComicCatalogPresenter;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.presentation.ComicCatalogRefreshListView;

/**
 * Holds only static setters and keeps no state.
 */
public final class ComicCatalogFragmentInjector {
  
  public static void injectCatalogPresenter(ComicCatalogFragment instance,
                                            ComicCatalogPresenter catalogPresenter) {
    instance.catalogPresenter = catalogPresenter;
  }
  public static void injectCatalogListView(ComicCatalogFragment instance,
                                           ComicCatalogRefreshListView catalogListView) {
    instance.catalogListView = catalogListView;
  }
  public static void injectCatalogAdapter(ComicCatalogFragment instance,
                                          ChapterAdapter catalogAdapter) {
    instance.catalogAdapter = catalogAdapter;
  }
}
