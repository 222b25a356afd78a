/*
 * Dagger factory for TrackFullPresenter that keeps a pager provider and providers for the
 * subscribe and observe schedulers. It resolves all three on each get, so every get builds a fresh
 * presenter. Whether the pager is shared depends on the providers passed in;
 * DaggerXimaListComponent passes DoubleCheck singletons, so every presenter it builds works on the
 * same TrackPager.
 */
package unnamed;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class TrackFullPresenterFactory implements Factory<TrackFullPresenter> {
  private final Provider<TrackPager> pagerProvider;

  private final Provider<Scheduler> subscribeSchedulerProvider;

  private final Provider<Scheduler> observeSchedulerProvider;

  public TrackFullPresenterFactory(Provider<TrackPager> pagerProvider,
      Provider<Scheduler> subscribeSchedulerProvider,
      Provider<Scheduler> observeSchedulerProvider) {
    this.pagerProvider = pagerProvider;
    this.subscribeSchedulerProvider = subscribeSchedulerProvider;
    this.observeSchedulerProvider = observeSchedulerProvider;
  }

  @Override
  public TrackFullPresenter get() {
    return createPresenter(pagerProvider, subscribeSchedulerProvider, observeSchedulerProvider);
  }

  public static TrackFullPresenterFactory of(Provider<TrackPager> pagerProvider,
      Provider<Scheduler> subscribeSchedulerProvider,
      Provider<Scheduler> observeSchedulerProvider) {
    return new TrackFullPresenterFactory(pagerProvider, subscribeSchedulerProvider, observeSchedulerProvider);
  }

  /**
   * Argument order matters: the first scheduler is the presenter's subscribeOn and the second its
   * observeOn.
   */
  public static TrackFullPresenter createPresenter(Provider<TrackPager> pagerProvider,
      Provider<Scheduler> subscribeSchedulerProvider,
      Provider<Scheduler> observeSchedulerProvider) {
    return new TrackFullPresenter(pagerProvider.get(), subscribeSchedulerProvider.get(), observeSchedulerProvider.get());
  }
}
