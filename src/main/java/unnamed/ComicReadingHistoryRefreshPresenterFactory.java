/*
 * Dagger factory that builds a ComicReadingHistoryRefreshPresenter from a refresh-data provider
 * and a page-data provider. get delegates to the static provideRefreshPresenter, which pulls one
 * instance from each provider per call, and newFactory is the static way to create the factory.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.presentation.ComicReadingHistoryRefreshPresenter;

public final class ComicReadingHistoryRefreshPresenterFactory implements Factory {
  private final Provider<ReadingHistoryRefreshData> refreshDataProvider;

  private final Provider<ReadingHistoryPageData> pageDataProvider;

  public ComicReadingHistoryRefreshPresenterFactory(Provider<ReadingHistoryRefreshData> refreshDataProvider,
      Provider<ReadingHistoryPageData> pageDataProvider) {
    this.refreshDataProvider = refreshDataProvider;
    this.pageDataProvider = pageDataProvider;
  }

  /**
   * Each call constructs a new presenter; whether the data objects are shared depends on how the
   * providers are scoped.
   */
  public ComicReadingHistoryRefreshPresenter get() {
    return provideRefreshPresenter(refreshDataProvider, pageDataProvider);
  }

  public static ComicReadingHistoryRefreshPresenter provideRefreshPresenter(
      Provider<ReadingHistoryRefreshData> refreshDataProvider, Provider<ReadingHistoryPageData> pageDataProvider) {
    return new ComicReadingHistoryRefreshPresenter(refreshDataProvider.get(),
        pageDataProvider.get());
  }

  public static ComicReadingHistoryRefreshPresenterFactory newFactory(
      Provider<ReadingHistoryRefreshData> refreshDataProvider, Provider<ReadingHistoryPageData> pageDataProvider) {
    return new ComicReadingHistoryRefreshPresenterFactory(refreshDataProvider, pageDataProvider);
  }
}
