/*
 * Dagger factory that turns a pager provider and two scheduler providers into a new
 * TrackLoadMorePresenter on each get. All three providers are resolved inside createPresenter,
 * never stored as values, so scoping is left to the caller. In DaggerXimaListComponent the pager
 * provider is a DoubleCheck singleton, so the load-more presenter appends to the same cached list
 * the other track presenters use.
 */
package unnamed;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class TrackLoadMorePresenterFactory implements Factory<TrackLoadMorePresenter> {
  private final Provider<TrackPager> pagerProvider;

  private final Provider<Scheduler> subscribeSchedulerProvider;

  private final Provider<Scheduler> observeSchedulerProvider;

  public TrackLoadMorePresenterFactory(Provider<TrackPager> pagerProvider,
      Provider<Scheduler> subscribeSchedulerProvider,
      Provider<Scheduler> observeSchedulerProvider) {
    this.pagerProvider = pagerProvider;
    this.subscribeSchedulerProvider = subscribeSchedulerProvider;
    this.observeSchedulerProvider = observeSchedulerProvider;
  }

  @Override
  public TrackLoadMorePresenter get() {
    return createPresenter(pagerProvider, subscribeSchedulerProvider, observeSchedulerProvider);
  }

  public static TrackLoadMorePresenterFactory of(Provider<TrackPager> pagerProvider,
      Provider<Scheduler> subscribeSchedulerProvider,
      Provider<Scheduler> observeSchedulerProvider) {
    return new TrackLoadMorePresenterFactory(pagerProvider, subscribeSchedulerProvider, observeSchedulerProvider);
  }

  /**
   * The first scheduler becomes the presenter's subscribeOn and the second its observeOn, so
   * swapping them moves the work onto the wrong thread.
   */
  public static TrackLoadMorePresenter createPresenter(Provider<TrackPager> pagerProvider,
      Provider<Scheduler> subscribeSchedulerProvider,
      Provider<Scheduler> observeSchedulerProvider) {
    return new TrackLoadMorePresenter(pagerProvider.get(), subscribeSchedulerProvider.get(), observeSchedulerProvider.get());
  }
}
