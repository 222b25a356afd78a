/*
 * Builds a full-content presenter from a data source and two schedulers, each taken from its own
 * provider. get() delegates to the static provideInstance so both paths build identically, and
 * create() only wraps the providers. The two scheduler providers have the same type, so their
 * order matters: the first feeds the presenter's subscribeScheduler parameter and the second its
 * observeScheduler parameter, and swapping them would still compile.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import io.reactivex.Scheduler;

public final class FullContentPresenterFactory implements Factory {
  private final Provider<FullContentDataSource> dataSourceProvider;

  /**
   * Scheduler handed to the presenter as subscribeScheduler.
   */
  private final Provider<Scheduler> subscribeSchedulerProvider;

  /**
   * Scheduler handed to the presenter as observeScheduler.
   */
  private final Provider<Scheduler> observeSchedulerProvider;

  public FullContentPresenterFactory(Provider<FullContentDataSource> dataSourceProvider,
      Provider<Scheduler> subscribeSchedulerProvider, Provider<Scheduler> observeSchedulerProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.subscribeSchedulerProvider = subscribeSchedulerProvider;
    this.observeSchedulerProvider = observeSchedulerProvider;
  }

  public FullContentPresenter get() {
    return provideInstance(dataSourceProvider, subscribeSchedulerProvider, observeSchedulerProvider);
  }

  /**
   * Calls get() on each argument once per presenter built.
   */
  public static FullContentPresenter provideInstance(
      Provider<FullContentDataSource> dataSourceProvider,
      Provider<Scheduler> subscribeSchedulerProvider, Provider<Scheduler> observeSchedulerProvider) {
    return new FullContentPresenter(dataSourceProvider.get(), subscribeSchedulerProvider.get(), observeSchedulerProvider.get());
  }

  public static FullContentPresenterFactory create(Provider<FullContentDataSource> dataSourceProvider,
      Provider<Scheduler> subscribeSchedulerProvider, Provider<Scheduler> observeSchedulerProvider) {
    return new FullContentPresenterFactory(dataSourceProvider, subscribeSchedulerProvider, observeSchedulerProvider);
  }
}
