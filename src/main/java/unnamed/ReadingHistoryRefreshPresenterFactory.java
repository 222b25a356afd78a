/*
 * Dagger factory that builds a new ReadingHistoryRefreshPresenter on each get from a
 * ReadingHistoryDataPresenter and a PushNewsPagingPresenter.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.wellatro.news.ui.newslist.newstructure.readinghistory.presentation.ReadingHistoryRefreshPresenter;

public final class ReadingHistoryRefreshPresenterFactory implements Factory {
  private final Provider<ReadingHistoryDataPresenter> dataPresenterProvider;

  private final Provider<PushNewsPagingPresenter> cardPresenterProvider;

  public ReadingHistoryRefreshPresenterFactory(
      Provider<ReadingHistoryDataPresenter> dataPresenterProvider,
      Provider<PushNewsPagingPresenter> cardPresenterProvider) {
    this.dataPresenterProvider = dataPresenterProvider;
    this.cardPresenterProvider = cardPresenterProvider;
  }

  public ReadingHistoryRefreshPresenter get() {
    return newInstance(dataPresenterProvider, cardPresenterProvider);
  }

  public static ReadingHistoryRefreshPresenter newInstance(
      Provider<ReadingHistoryDataPresenter> dataPresenterProvider,
      Provider<PushNewsPagingPresenter> cardPresenterProvider) {
    // Each provider is read once per call, data presenter first, and both go to the constructor in
    // that order with no null check. Whether refresh presenters share these presenters depends on
    // how the providers are bound.
    return new ReadingHistoryRefreshPresenter(dataPresenterProvider.get(), cardPresenterProvider.get());
  }

  public static ReadingHistoryRefreshPresenterFactory create(
      Provider<ReadingHistoryDataPresenter> dataPresenterProvider,
      Provider<PushNewsPagingPresenter> cardPresenterProvider) {
    return new ReadingHistoryRefreshPresenterFactory(dataPresenterProvider, cardPresenterProvider);
  }
}
