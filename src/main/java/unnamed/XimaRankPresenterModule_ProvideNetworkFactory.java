/*
 * Dagger factory for the leaderboard's first-page loader. Each get() fetches the repository and
 * both schedulers from their providers and builds a new loader. That loader's constructor
 * registers the empty-result and error handlers.
 */
package unnamed;

import dagger.internal.Factory;
import io.reactivex.Scheduler;
import javax.inject.Provider;

/**
 * Builds the leaderboard's first-page loader over the repository and the two schedulers.
 */
public final class XimaRankPresenterModule_ProvideNetworkFactory implements Factory<XimaRankNetwork> {
  private final Provider<XimaRankRepository> repositoryProvider;
  private final Provider<Scheduler> ioSchedulerProvider;
  private final Provider<Scheduler> mainSchedulerProvider;

  public XimaRankPresenterModule_ProvideNetworkFactory(Provider<XimaRankRepository> repositoryProvider,
      Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.mainSchedulerProvider = mainSchedulerProvider;
  }

  @Override
  public XimaRankNetwork get() {
    // Both schedulers have the same type, so swapping the I/O and main-thread providers here or in
    // create would still compile. The constructor takes the I/O scheduler second and the main one
    // third.
    return new XimaRankNetwork(repositoryProvider.get(), ioSchedulerProvider.get(), mainSchedulerProvider.get());
  }

  public static XimaRankPresenterModule_ProvideNetworkFactory create(Provider<XimaRankRepository> repositoryProvider,
      Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider) {
    return new XimaRankPresenterModule_ProvideNetworkFactory(repositoryProvider, ioSchedulerProvider, mainSchedulerProvider);
  }
}
