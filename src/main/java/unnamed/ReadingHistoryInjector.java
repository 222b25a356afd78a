/*
 * Static helpers that write the presenter, refresh view and refresh adapter fields of a
 * PagePresenterHolder directly. Each method overwrites one field, and the holder must already
 * exist, since a null instance makes the assignment throw NullPointerException.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.presentation.ComicReadingHistoryPagePresenter;
import com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.presentation.ComicReadingHistoryRefreshView;

public final class ReadingHistoryInjector {
  public static void injectPresenter(PagePresenterHolder instance,
      ComicReadingHistoryPagePresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectRefreshView(PagePresenterHolder instance,
      ComicReadingHistoryRefreshView refreshView) {
    instance.refreshView = refreshView;
  }

  public static void injectRefreshAdapter(PagePresenterHolder instance,
      ReadingHistoryRefreshAdapter refreshAdapter) {
    instance.refreshAdapter = refreshAdapter;
  }
}
