/*
 * Builds ComicReadingHistoryManager for dependency injection from a repository provider and a
 * use-case runner provider. Each get() reads both providers again and constructs a new manager,
 * and create only wraps the providers in a factory.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ComicChapterPresenterFactory2 implements Factory {
  private final Provider<ComicChapterRepository> repositoryProvider;

  private final Provider<UseCaseRunner> runnerProvider;

  public ComicChapterPresenterFactory2(
      Provider<ComicChapterRepository> repositoryProvider,
      Provider<UseCaseRunner> runnerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.runnerProvider = runnerProvider;
  }

  @Override
  public Object get() {
    return createPresenter();
  }

  public ComicReadingHistoryManager createPresenter() {
    return newPresenter(repositoryProvider, runnerProvider);
  }

  public static ComicReadingHistoryManager newPresenter(
      Provider<ComicChapterRepository> repositoryProvider,
      Provider<UseCaseRunner> runnerProvider) {
    // The providers are read at construction time on each call, so this factory caches nothing.
    return new ComicReadingHistoryManager(repositoryProvider.get(), runnerProvider.get());
  }

  public static ComicChapterPresenterFactory2 create(
      Provider<ComicChapterRepository> repositoryProvider,
      Provider<UseCaseRunner> runnerProvider) {
    return new ComicChapterPresenterFactory2(repositoryProvider, runnerProvider);
  }
}
