/*
 * Factory for PaidListPresenter that resolves the interactor and both scheduler providers on each
 * get().
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import io.reactivex.Scheduler;

public final class PaidListPresenterProvider implements Factory<PaidListPresenter> {
  private final Provider<PaidListInteractor> interactorProvider;

  private final Provider<Scheduler> subscribeSchedulerProvider;

  private final Provider<Scheduler> observeSchedulerProvider;

  public PaidListPresenterProvider(Provider<PaidListInteractor> interactorProvider, Provider<Scheduler> subscribeSchedulerProvider, Provider<Scheduler> observeSchedulerProvider) {

    this.interactorProvider = interactorProvider;
    this.subscribeSchedulerProvider = subscribeSchedulerProvider;
    this.observeSchedulerProvider = observeSchedulerProvider;
  }

  @Override
  public PaidListPresenter get() {
    return createPresenter(interactorProvider, subscribeSchedulerProvider, observeSchedulerProvider);
  }

  /**
   * The constructor takes the interactor, then the subscribe scheduler, then the observe
   * scheduler. Both schedulers share one type, so swapping them compiles but swaps their roles.
   */
  public static PaidListPresenter createPresenter(Provider<PaidListInteractor> interactorProvider, Provider<Scheduler> subscribeSchedulerProvider, Provider<Scheduler> observeSchedulerProvider) {
    return new PaidListPresenter(interactorProvider.get(), subscribeSchedulerProvider.get(), observeSchedulerProvider.get());
  }

  /**
   * The component wraps this factory in DoubleCheck, so one presenter is built per component.
   */
  public static PaidListPresenterProvider create(Provider<PaidListInteractor> interactorProvider, Provider<Scheduler> subscribeSchedulerProvider, Provider<Scheduler> observeSchedulerProvider) {
    return new PaidListPresenterProvider(interactorProvider, subscribeSchedulerProvider, observeSchedulerProvider);
  }
}
