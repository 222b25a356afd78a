package unnamed;

/**
 * Makes a new TalkFeedPresenter2 per get(). Each instance holds its own talk info and cursor.
 */
public final class TalkFeedPresenterFactory implements iby {
  private final ids<ReadingHistoryApi> apiProvider;

  private final ids<RefreshView2> refreshViewProvider;

  @Override
  public Object b() {
    return get();
  }

  public TalkFeedPresenterFactory(
      ids<ReadingHistoryApi> apiProvider,
      ids<RefreshView2> refreshViewProvider) {
    this.apiProvider = apiProvider;
    this.refreshViewProvider = refreshViewProvider;
  }

  public TalkFeedPresenter2 get() {
    return newInstance(apiProvider, refreshViewProvider);
  }

  public static TalkFeedPresenter2 newInstance(ids<ReadingHistoryApi> apiProvider,
      ids<RefreshView2> refreshViewProvider) {
    return new TalkFeedPresenter2(apiProvider.b(), refreshViewProvider.b());
  }

  public static TalkFeedPresenterFactory create(ids<ReadingHistoryApi> apiProvider,
      ids<RefreshView2> refreshViewProvider) {
    return new TalkFeedPresenterFactory(apiProvider, refreshViewProvider);
  }
}
