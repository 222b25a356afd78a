/*
 * Dagger factory for ComicReadingHistoryPagePresenter that uses constructor injection for the
 * refresh presenter and field injection for the page source and page data. providePresenter
 * constructs the presenter first and then assigns its two fields through
 * PagePresenterFieldInjector, so the fields are set only after the constructor has run.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.presentation.ComicReadingHistoryPagePresenter;
import com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.presentation.ComicReadingHistoryRefreshPresenter;

/**
 * Builds the reading-history page presenter; every call to get() creates a new presenter
 * and asks each provider once.
 */
public final class PagePresenterFactory implements Factory {
  private final Provider<ComicReadingHistoryRefreshPresenter> refreshPresenterProvider;

  private final Provider<ReadingHistoryPageSource> pageSourceProvider;

  private final Provider<ReadingHistoryPageData> pageDataProvider;

  public PagePresenterFactory(Provider<ComicReadingHistoryRefreshPresenter> refreshPresenterProvider,
      Provider<ReadingHistoryPageSource> pageSourceProvider, Provider<ReadingHistoryPageData> pageDataProvider) {
    this.refreshPresenterProvider = refreshPresenterProvider;
    this.pageSourceProvider = pageSourceProvider;
    this.pageDataProvider = pageDataProvider;
  }

  public ComicReadingHistoryPagePresenter get() {
    return providePresenter(refreshPresenterProvider, pageSourceProvider, pageDataProvider);
  }

  public static ComicReadingHistoryPagePresenter providePresenter(
      Provider<ComicReadingHistoryRefreshPresenter> refreshPresenterProvider,
      Provider<ReadingHistoryPageSource> pageSourceProvider, Provider<ReadingHistoryPageData> pageDataProvider) {
    // Constructor code in the presenter cannot rely on pageSource or pageData, because both are
    // assigned only by the two calls below.
    ComicReadingHistoryPagePresenter instance =
        new ComicReadingHistoryPagePresenter(refreshPresenterProvider.get());
    PagePresenterFieldInjector.injectPageSource(instance, pageSourceProvider.get());
    PagePresenterFieldInjector.injectPageData(instance, pageDataProvider.get());
    return instance;
  }

  /**
   * newFactory only stores the providers, and none of them is consulted until get is called.
   */
  public static PagePresenterFactory newFactory(
      Provider<ComicReadingHistoryRefreshPresenter> refreshPresenterProvider,
      Provider<ReadingHistoryPageSource> pageSourceProvider, Provider<ReadingHistoryPageData> pageDataProvider) {
    return new PagePresenterFactory(refreshPresenterProvider, pageSourceProvider, pageDataProvider);
  }
}
