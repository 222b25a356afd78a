/*
 * Creates ThemeChannelPresenter2 from a fetcher provider and two scheduler providers, pulling each
 * value when get or newPresenter runs. DaggerThemeDiscoveryComponent wraps this factory in a
 * memoizing provider, so in that graph it builds one presenter.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import io.reactivex.Scheduler;

public final class ThemeChannelPresenterFactory2 implements Factory {
  private final Provider<ThemeChannelFetcher> fetcherProvider;

  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<Scheduler> mainSchedulerProvider;

  public ThemeChannelPresenterFactory2(
      Provider<ThemeChannelFetcher> fetcherProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> mainSchedulerProvider) {
    this.fetcherProvider = fetcherProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.mainSchedulerProvider = mainSchedulerProvider;
  }

  /**
   * Uses the providers stored at creation.
   */
  public ThemeChannelPresenter2 get() {
    return newPresenter(
        fetcherProvider,
        ioSchedulerProvider,
        mainSchedulerProvider);
  }

  public static ThemeChannelPresenter2 newPresenter(
      Provider<ThemeChannelFetcher> fetcherProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> mainSchedulerProvider) {
    // The io scheduler is passed before the main scheduler, the order ThemeChannelPresenter2
    // expects; this is the reverse of the card and base presenter factories.
    return new ThemeChannelPresenter2(fetcherProvider.get(), ioSchedulerProvider.get(), mainSchedulerProvider.get());
  }

  public static ThemeChannelPresenterFactory2 create(
      Provider<ThemeChannelFetcher> fetcherProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> mainSchedulerProvider) {
    return new ThemeChannelPresenterFactory2(fetcherProvider, ioSchedulerProvider, mainSchedulerProvider);
  }
}
