package unnamed;

import com.wellatro.news.ui.newslist.newstructure.readinghistory.presentation.ReadingHistoryRefreshPresenter;

/**
 * Combines a ReadingHistoryDataPresenter and a PushNewsPagingPresenter into one refresh presenter.
 * Both providers are read on each get(), so each result has its own pair when the providers return
 * new instances.
 */
public final class ReadingHistoryRefreshPresenterFactory implements iby {
  private final ids<ReadingHistoryDataPresenter> dataPresenterProvider;

  private final ids<PushNewsPagingPresenter> cardPresenterProvider;

  @Override
  public Object b() {
    return get();
  }

  public ReadingHistoryRefreshPresenterFactory(
      ids<ReadingHistoryDataPresenter> dataPresenterProvider,
      ids<PushNewsPagingPresenter> cardPresenterProvider) {
    this.dataPresenterProvider = dataPresenterProvider;
    this.cardPresenterProvider = cardPresenterProvider;
  }

  public ReadingHistoryRefreshPresenter get() {
    return newInstance(dataPresenterProvider, cardPresenterProvider);
  }

  public static ReadingHistoryRefreshPresenter newInstance(
      ids<ReadingHistoryDataPresenter> dataPresenterProvider,
      ids<PushNewsPagingPresenter> cardPresenterProvider) {
    return new ReadingHistoryRefreshPresenter(dataPresenterProvider.b(), cardPresenterProvider.b());
  }

  public static ReadingHistoryRefreshPresenterFactory create(
      ids<ReadingHistoryDataPresenter> dataPresenterProvider,
      ids<PushNewsPagingPresenter> cardPresenterProvider) {
    return new ReadingHistoryRefreshPresenterFactory(dataPresenterProvider, cardPresenterProvider);
  }
}
