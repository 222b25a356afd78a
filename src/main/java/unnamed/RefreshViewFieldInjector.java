/*
 * Sets the refresh adapter on an existing ComicReadingHistoryRefreshView through its setter;
 * RefreshViewFactory uses it right after constructing the view.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.presentation.ComicReadingHistoryRefreshView;

public final class RefreshViewFieldInjector {
  public static void injectRefreshAdapter(ComicReadingHistoryRefreshView instance,
      ReadingHistoryRefreshAdapter refreshAdapter) {
    instance.setRefreshAdapter(refreshAdapter);
  }
}
