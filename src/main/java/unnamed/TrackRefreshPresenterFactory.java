/*
 * Dagger factory that produces a new TrackRefreshPresenter on each get from a pager and two
 * scheduler providers. It resolves them at creation time. It holds only the providers, so sharing
 * is decided by how they are scoped. DaggerXimaListComponent passes DoubleCheck singletons, so
 * this presenter refreshes the same TrackPager cache that the load, full and load-more presenters
 * use.
 */
package unnamed;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class TrackRefreshPresenterFactory implements Factory<TrackRefreshPresenter> {
  private final Provider<TrackPager> pagerProvider;

  private final Provider<Scheduler> subscribeSchedulerProvider;

  private final Provider<Scheduler> observeSchedulerProvider;

  public TrackRefreshPresenterFactory(Provider<TrackPager> pagerProvider,
      Provider<Scheduler> subscribeSchedulerProvider,
      Provider<Scheduler> observeSchedulerProvider) {
    this.pagerProvider = pagerProvider;
    this.subscribeSchedulerProvider = subscribeSchedulerProvider;
    this.observeSchedulerProvider = observeSchedulerProvider;
  }

  @Override
  public TrackRefreshPresenter get() {
    return createPresenter(pagerProvider, subscribeSchedulerProvider, observeSchedulerProvider);
  }

  public static TrackRefreshPresenterFactory of(Provider<TrackPager> pagerProvider,
      Provider<Scheduler> subscribeSchedulerProvider,
      Provider<Scheduler> observeSchedulerProvider) {
    return new TrackRefreshPresenterFactory(pagerProvider, subscribeSchedulerProvider, observeSchedulerProvider);
  }

  /**
   * The subscribe scheduler goes first and the observe scheduler second, matching the presenter
   * constructor's order.
   */
  public static TrackRefreshPresenter createPresenter(Provider<TrackPager> pagerProvider,
      Provider<Scheduler> subscribeSchedulerProvider,
      Provider<Scheduler> observeSchedulerProvider) {
    return new TrackRefreshPresenter(pagerProvider.get(), subscribeSchedulerProvider.get(), observeSchedulerProvider.get());
  }
}
