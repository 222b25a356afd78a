/*
 * Dagger factory for TalkFeedRepository; the refreshViewProvider field supplies the
 * RepositoryListModel that the repository is built on.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Makes a new TalkFeedRepository per get(). Each instance holds its own talk info and cursor.
 */
public final class TalkFeedPresenterFactory implements Factory {
  private final Provider<ReadingHistoryApi> apiProvider;

  private final Provider<RepositoryListModel> refreshViewProvider;

  public TalkFeedPresenterFactory(
      Provider<ReadingHistoryApi> apiProvider,
      Provider<RepositoryListModel> refreshViewProvider) {
    this.apiProvider = apiProvider;
    this.refreshViewProvider = refreshViewProvider;
  }

  public TalkFeedRepository get() {
    return newInstance(apiProvider, refreshViewProvider);
  }

  public static TalkFeedRepository newInstance(Provider<ReadingHistoryApi> apiProvider,
      Provider<RepositoryListModel> refreshViewProvider) {
    // Both providers are read on each call, api first, and passed to the constructor without null
    // checks.
    return new TalkFeedRepository(apiProvider.get(), refreshViewProvider.get());
  }

  public static TalkFeedPresenterFactory create(Provider<ReadingHistoryApi> apiProvider,
      Provider<RepositoryListModel> refreshViewProvider) {
    return new TalkFeedPresenterFactory(apiProvider, refreshViewProvider);
  }
}
