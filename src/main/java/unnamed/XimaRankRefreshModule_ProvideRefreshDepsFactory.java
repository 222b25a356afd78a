/*
 * Dagger factory for the leaderboard's next-page loader. Each get() pulls the repository and both
 * schedulers from their providers and builds a new loader over them. The repository's
 * fetchNextPage completes at once with no item.
 */
package unnamed;

import dagger.internal.Factory;
import io.reactivex.Scheduler;
import javax.inject.Provider;

/**
 * Builds the leaderboard's next-page loader over the repository and the two schedulers.
 */
public final class XimaRankRefreshModule_ProvideRefreshDepsFactory implements Factory<XimaRankRefreshDeps> {
  private final Provider<XimaRankRepository> repositoryProvider;
  private final Provider<Scheduler> ioSchedulerProvider;
  private final Provider<Scheduler> mainSchedulerProvider;

  public XimaRankRefreshModule_ProvideRefreshDepsFactory(Provider<XimaRankRepository> repositoryProvider,
      Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.mainSchedulerProvider = mainSchedulerProvider;
  }

  @Override
  public XimaRankRefreshDeps get() {
    // As in the first-page factory, the two Scheduler arguments share a type. The I/O provider
    // must stay before the main-thread one, because a swap would still compile.
    return new XimaRankRefreshDeps(repositoryProvider.get(), ioSchedulerProvider.get(), mainSchedulerProvider.get());
  }

  public static XimaRankRefreshModule_ProvideRefreshDepsFactory create(Provider<XimaRankRepository> repositoryProvider,
      Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider) {
    return new XimaRankRefreshModule_ProvideRefreshDepsFactory(repositoryProvider, ioSchedulerProvider, mainSchedulerProvider);
  }
}
