package unnamed;

/**
 * Builds a new presenter on every call.
 */
public final class ComicChapterPresenterFactory2 implements iby {
  private final ids<ComicChapterRepository> repositoryProvider;

  private final ids<UseCaseRunner> runnerProvider;

  public ComicChapterPresenterFactory2(
      ids<ComicChapterRepository> repositoryProvider,
      ids<UseCaseRunner> runnerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.runnerProvider = runnerProvider;
  }

  @Override
  public Object b() {
    return createPresenter();
  }

  public ComicChapterPresenter2 createPresenter() {
    return newPresenter(repositoryProvider, runnerProvider);
  }

  /**
   * Reads both providers when each presenter is made, not when the factory is built.
   */
  public static ComicChapterPresenter2 newPresenter(
      ids<ComicChapterRepository> repositoryProvider,
      ids<UseCaseRunner> runnerProvider) {
    return new ComicChapterPresenter2(repositoryProvider.b(), runnerProvider.b());
  }

  public static ComicChapterPresenterFactory2 create(
      ids<ComicChapterRepository> repositoryProvider,
      ids<UseCaseRunner> runnerProvider) {
    return new ComicChapterPresenterFactory2(repositoryProvider, runnerProvider);
  }
}
