/*
 * Dagger factory that builds a TrackLoadPresenter from a pager, a subscribe scheduler and an
 * observe scheduler, resolving each provider when get runs. Each get yields a new presenter. In
 * DaggerXimaListComponent all three providers are DoubleCheck wrapped, so this presenter shares
 * the pager and both schedulers with the other three track presenters.
 */
package unnamed;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class TrackLoadPresenterFactory implements Factory<TrackLoadPresenter> {
  private final Provider<TrackPager> pagerProvider;

  private final Provider<Scheduler> subscribeSchedulerProvider;

  private final Provider<Scheduler> observeSchedulerProvider;

  public TrackLoadPresenterFactory(Provider<TrackPager> pagerProvider,
      Provider<Scheduler> subscribeSchedulerProvider,
      Provider<Scheduler> observeSchedulerProvider) {
    this.pagerProvider = pagerProvider;
    this.subscribeSchedulerProvider = subscribeSchedulerProvider;
    this.observeSchedulerProvider = observeSchedulerProvider;
  }

  @Override
  public TrackLoadPresenter get() {
    return createPresenter(pagerProvider, subscribeSchedulerProvider, observeSchedulerProvider);
  }

  public static TrackLoadPresenterFactory of(Provider<TrackPager> pagerProvider,
      Provider<Scheduler> subscribeSchedulerProvider,
      Provider<Scheduler> observeSchedulerProvider) {
    return new TrackLoadPresenterFactory(pagerProvider, subscribeSchedulerProvider, observeSchedulerProvider);
  }

  /**
   * Scheduler order follows the presenter constructor: subscribe first, observe second.
   */
  public static TrackLoadPresenter createPresenter(Provider<TrackPager> pagerProvider,
      Provider<Scheduler> subscribeSchedulerProvider,
      Provider<Scheduler> observeSchedulerProvider) {
    return new TrackLoadPresenter(pagerProvider.get(), subscribeSchedulerProvider.get(), observeSchedulerProvider.get());
  }
}
