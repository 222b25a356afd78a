package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Makes a new TalkFeedPresenter2 per get(). Each instance holds its own talk info and cursor.
 */
public final class TalkFeedPresenterFactory implements Factory {
  private final Provider<ReadingHistoryApi> apiProvider;

  private final Provider<RefreshView2> refreshViewProvider;

  public TalkFeedPresenterFactory(
      Provider<ReadingHistoryApi> apiProvider,
      Provider<RefreshView2> refreshViewProvider) {
    this.apiProvider = apiProvider;
    this.refreshViewProvider = refreshViewProvider;
  }

  public TalkFeedPresenter2 get() {
    return newInstance(apiProvider, refreshViewProvider);
  }

  public static TalkFeedPresenter2 newInstance(Provider<ReadingHistoryApi> apiProvider,
      Provider<RefreshView2> refreshViewProvider) {
    return new TalkFeedPresenter2(apiProvider.get(), refreshViewProvider.get());
  }

  public static TalkFeedPresenterFactory create(Provider<ReadingHistoryApi> apiProvider,
      Provider<RefreshView2> refreshViewProvider) {
    return new TalkFeedPresenterFactory(apiProvider, refreshViewProvider);
  }
}
