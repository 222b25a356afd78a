package unnamed;

import io.reactivex.Scheduler;

/**
 * Builds a ThemeChannelPresenter2 from a fetcher and two schedulers. Every get builds a new
 * presenter.
 */
public final class ThemeChannelPresenterFactory2 implements iby {
  private final ids<ThemeChannelFetcher> fetcherProvider;

  private final ids<Scheduler> ioSchedulerProvider;

  private final ids<Scheduler> mainSchedulerProvider;

  public ThemeChannelPresenterFactory2(
      ids<ThemeChannelFetcher> fetcherProvider,
      ids<Scheduler> ioSchedulerProvider,
      ids<Scheduler> mainSchedulerProvider) {
    this.fetcherProvider = fetcherProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.mainSchedulerProvider = mainSchedulerProvider;
  }

  @Override
  public Object b() {
    return get();
  }

  public ThemeChannelPresenter2 get() {
    return newPresenter(
        fetcherProvider,
        ioSchedulerProvider,
        mainSchedulerProvider);
  }

  public static ThemeChannelPresenter2 newPresenter(
      ids<ThemeChannelFetcher> fetcherProvider,
      ids<Scheduler> ioSchedulerProvider,
      ids<Scheduler> mainSchedulerProvider) {
    // io comes before main here. Both are Scheduler, so a swapped pair would compile and run work
    // on the other scheduler.
    return new ThemeChannelPresenter2(fetcherProvider.b(), ioSchedulerProvider.b(), mainSchedulerProvider.b());
  }

  public static ThemeChannelPresenterFactory2 create(
      ids<ThemeChannelFetcher> fetcherProvider,
      ids<Scheduler> ioSchedulerProvider,
      ids<Scheduler> mainSchedulerProvider) {
    return new ThemeChannelPresenterFactory2(fetcherProvider, ioSchedulerProvider, mainSchedulerProvider);
  }
}
