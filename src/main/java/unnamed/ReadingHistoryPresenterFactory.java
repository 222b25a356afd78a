package unnamed;

import com.wellatro.news.ui.newslist.newstructure.readinghistory.presentation.ReadingHistoryPresenter;
import com.wellatro.news.ui.newslist.newstructure.readinghistory.presentation.ReadingHistoryRefreshPresenter;

/**
 * Makes a new ReadingHistoryPresenter per get(), wrapping a refresh presenter freshly taken from
 * its provider.
 */
public final class ReadingHistoryPresenterFactory implements iby {
  private final ids<ReadingHistoryRefreshPresenter> refreshPresenterProvider;

  @Override
  public Object b() {
    return get();
  }

  public ReadingHistoryPresenterFactory(
      ids<ReadingHistoryRefreshPresenter> refreshPresenterProvider) {
    this.refreshPresenterProvider = refreshPresenterProvider;
  }

  public ReadingHistoryPresenter get() {
    return newInstance(refreshPresenterProvider);
  }

  public static ReadingHistoryPresenter newInstance(
      ids<ReadingHistoryRefreshPresenter> refreshPresenterProvider) {
    return new ReadingHistoryPresenter(refreshPresenterProvider.b());
  }

  public static ReadingHistoryPresenterFactory create(
      ids<ReadingHistoryRefreshPresenter> refreshPresenterProvider) {
    return new ReadingHistoryPresenterFactory(refreshPresenterProvider);
  }
}
