package unnamed;

import com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.presentation.ComicReadingHistoryRefreshPresenter;

/**
 * Builds the refresh presenter from refresh data and page data; both providers are queried once
 * per get() call.
 */
public final class RefreshPresenterFactory3 implements iby {
  private final ids<ReadingHistoryRefreshData> refreshDataProvider;

  private final ids<ReadingHistoryPageData> pageDataProvider;

  public RefreshPresenterFactory3(ids<ReadingHistoryRefreshData> refreshDataProvider,
      ids<ReadingHistoryPageData> pageDataProvider) {
    this.refreshDataProvider = refreshDataProvider;
    this.pageDataProvider = pageDataProvider;
  }

  @Override
  public Object b() {
    return get();
  }

  public ComicReadingHistoryRefreshPresenter get() {
    return provideRefreshPresenter(refreshDataProvider, pageDataProvider);
  }

  public static ComicReadingHistoryRefreshPresenter provideRefreshPresenter(
      ids<ReadingHistoryRefreshData> refreshDataProvider, ids<ReadingHistoryPageData> pageDataProvider) {
    // Argument order matters: refresh data first, page data second, matching the constructor's
    // parameters.
    return new ComicReadingHistoryRefreshPresenter(refreshDataProvider.b(),
        pageDataProvider.b());
  }

  public static RefreshPresenterFactory3 newFactory(
      ids<ReadingHistoryRefreshData> refreshDataProvider, ids<ReadingHistoryPageData> pageDataProvider) {
    return new RefreshPresenterFactory3(refreshDataProvider, pageDataProvider);
  }
}
