/*
 * Static setters that assign the page source and page data fields of an existing
 * ComicReadingHistoryPagePresenter; PagePresenterFactory calls them right after construction.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.presentation.ComicReadingHistoryPagePresenter;

public final class PagePresenterFieldInjector {
  public static void injectPageSource(ComicReadingHistoryPagePresenter instance,
      ReadingHistoryPageSource pageSource) {
    instance.pageSource = pageSource;
  }

  public static void injectPageData(ComicReadingHistoryPagePresenter instance,
      ReadingHistoryPageData pageData) {
    instance.pageData = pageData;
  }
}
