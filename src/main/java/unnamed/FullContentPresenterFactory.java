package unnamed;

import io.reactivex.Scheduler;

/**
 * Builds a new presenter per call. The first scheduler argument is for subscribing and the second
 * for observing, so their order matters.
 */
public final class FullContentPresenterFactory implements iby {
  private final ids<FullContentDataSource> dataSourceProvider;

  private final ids<Scheduler> subscribeSchedulerProvider;

  private final ids<Scheduler> observeSchedulerProvider;

  @Override
  public Object b() {
    return get();
  }

  public FullContentPresenterFactory(ids<FullContentDataSource> dataSourceProvider,
      ids<Scheduler> subscribeSchedulerProvider, ids<Scheduler> observeSchedulerProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.subscribeSchedulerProvider = subscribeSchedulerProvider;
    this.observeSchedulerProvider = observeSchedulerProvider;
  }

  public FullContentPresenter get() {
    return provideInstance(dataSourceProvider, subscribeSchedulerProvider, observeSchedulerProvider);
  }

  /**
   * Calls b() on each argument once per presenter built.
   */
  public static FullContentPresenter provideInstance(
      ids<FullContentDataSource> dataSourceProvider,
      ids<Scheduler> subscribeSchedulerProvider, ids<Scheduler> observeSchedulerProvider) {
    return new FullContentPresenter(dataSourceProvider.b(), subscribeSchedulerProvider.b(), observeSchedulerProvider.b());
  }

  public static FullContentPresenterFactory create(ids<FullContentDataSource> dataSourceProvider,
      ids<Scheduler> subscribeSchedulerProvider, ids<Scheduler> observeSchedulerProvider) {
    return new FullContentPresenterFactory(dataSourceProvider, subscribeSchedulerProvider, observeSchedulerProvider);
  }
}
