package unnamed;

import com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.presentation.ComicReadingHistoryPagePresenter;
import com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.presentation.ComicReadingHistoryRefreshPresenter;

/**
 * Builds the reading-history page presenter; every call to get() or b() creates a new presenter
 * and asks each provider once.
 */
public final class PagePresenterFactory implements iby {
  private final ids<ComicReadingHistoryRefreshPresenter> refreshPresenterProvider;

  private final ids<ReadingHistoryPageSource> pageSourceProvider;

  private final ids<ReadingHistoryPageData> pageDataProvider;

  public PagePresenterFactory(ids<ComicReadingHistoryRefreshPresenter> refreshPresenterProvider,
      ids<ReadingHistoryPageSource> pageSourceProvider, ids<ReadingHistoryPageData> pageDataProvider) {
    this.refreshPresenterProvider = refreshPresenterProvider;
    this.pageSourceProvider = pageSourceProvider;
    this.pageDataProvider = pageDataProvider;
  }

  @Override
  public Object b() {
    return get();
  }

  public ComicReadingHistoryPagePresenter get() {
    return providePresenter(refreshPresenterProvider, pageSourceProvider, pageDataProvider);
  }

  public static ComicReadingHistoryPagePresenter providePresenter(
      ids<ComicReadingHistoryRefreshPresenter> refreshPresenterProvider,
      ids<ReadingHistoryPageSource> pageSourceProvider, ids<ReadingHistoryPageData> pageDataProvider) {
    // The refresh presenter goes to the constructor; page source and page data are assigned only
    // afterwards, so the constructor itself cannot rely on them.
    ComicReadingHistoryPagePresenter instance =
        new ComicReadingHistoryPagePresenter(refreshPresenterProvider.b());
    // Order is source first, then data, both before the presenter is returned to any caller.
    PagePresenterFieldInjector.injectPageSource(instance, pageSourceProvider.b());
    PagePresenterFieldInjector.injectPageData(instance, pageDataProvider.b());
    return instance;
  }

  public static PagePresenterFactory newFactory(
      ids<ComicReadingHistoryRefreshPresenter> refreshPresenterProvider,
      ids<ReadingHistoryPageSource> pageSourceProvider, ids<ReadingHistoryPageData> pageDataProvider) {
    return new PagePresenterFactory(refreshPresenterProvider, pageSourceProvider, pageDataProvider);
  }
}
