/*
 * Factory for PlayHistoryListController that resolves the use case and both scheduler providers
 * each time get() runs.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import io.reactivex.Scheduler;

public final class HistoryInteractorFactory
    implements Factory<PlayHistoryListController> {
  private final Provider<PlayHistoryListUseCase> sourceProvider;

  private final Provider<Scheduler> subscribeSchedulerProvider;

  private final Provider<Scheduler> observeSchedulerProvider;

  public HistoryInteractorFactory(Provider<PlayHistoryListUseCase> sourceProvider, Provider<Scheduler> subscribeSchedulerProvider, Provider<Scheduler> observeSchedulerProvider) {

    this.sourceProvider = sourceProvider;
    this.subscribeSchedulerProvider = subscribeSchedulerProvider;
    this.observeSchedulerProvider = observeSchedulerProvider;
  }

  @Override
  public PlayHistoryListController get() {
    return createInteractor(sourceProvider, subscribeSchedulerProvider, observeSchedulerProvider);
  }

  /**
   * The constructor receives the use case, then the subscribe scheduler, then the observe
   * scheduler. Both schedulers share one type, so swapping them would compile but would swap their
   * roles.
   */
  public static PlayHistoryListController createInteractor(Provider<PlayHistoryListUseCase> sourceProvider, Provider<Scheduler> subscribeSchedulerProvider, Provider<Scheduler> observeSchedulerProvider) {
    return new PlayHistoryListController(sourceProvider.get(), subscribeSchedulerProvider.get(), observeSchedulerProvider.get());
  }

  /**
   * The component passes the same cached use case and schedulers here as it passes to the list
   * presenter factory.
   */
  public static HistoryInteractorFactory create(Provider<PlayHistoryListUseCase> sourceProvider, Provider<Scheduler> subscribeSchedulerProvider, Provider<Scheduler> observeSchedulerProvider) {
    return new HistoryInteractorFactory(sourceProvider, subscribeSchedulerProvider, observeSchedulerProvider);
  }
}
