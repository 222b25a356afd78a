/*
 * Dagger factory that builds a new ReadingHistoryPresenter on each get, wrapping the
 * ReadingHistoryRefreshPresenter from its provider.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.wellatro.news.ui.newslist.newstructure.readinghistory.presentation.ReadingHistoryPresenter;
import com.wellatro.news.ui.newslist.newstructure.readinghistory.presentation.ReadingHistoryRefreshPresenter;

public final class ReadingHistoryPresenterFactory implements Factory {
  private final Provider<ReadingHistoryRefreshPresenter> refreshPresenterProvider;

  public ReadingHistoryPresenterFactory(
      Provider<ReadingHistoryRefreshPresenter> refreshPresenterProvider) {
    this.refreshPresenterProvider = refreshPresenterProvider;
  }

  public ReadingHistoryPresenter get() {
    return newInstance(refreshPresenterProvider);
  }

  public static ReadingHistoryPresenter newInstance(
      Provider<ReadingHistoryRefreshPresenter> refreshPresenterProvider) {
    // The provider is read once per presenter and its result is passed on without a null check;
    // whether presenters share one refresh presenter depends on that provider's binding.
    return new ReadingHistoryPresenter(refreshPresenterProvider.get());
  }

  public static ReadingHistoryPresenterFactory create(
      Provider<ReadingHistoryRefreshPresenter> refreshPresenterProvider) {
    return new ReadingHistoryPresenterFactory(refreshPresenterProvider);
  }
}
