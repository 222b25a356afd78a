/*
 * Dagger factory for the history edit use case that defers to MiguPageModule.createPresenter
 * instead of calling a constructor. get() goes through provide(), which resolves the repository
 * and both schedulers, and then through providePresenter(), which calls the module and rejects a
 * null result.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;
import io.reactivex.Scheduler;

public final class PresenterProvider implements Factory<MiguHistoryEditUseCase> {
  /**
   * Held directly rather than through a Provider, because one module instance serves the component
   * for its whole life.
   */
  private final MiguPageModule module;
  private final Provider<MiguHistoryRepository> sourceProvider;
  private final Provider<Scheduler> subscribeSchedulerProvider;
  private final Provider<Scheduler> observeSchedulerProvider;

  public PresenterProvider(
      MiguPageModule module,
      Provider<MiguHistoryRepository> sourceProvider,
      Provider<Scheduler> subscribeSchedulerProvider,
      Provider<Scheduler> observeSchedulerProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
    this.subscribeSchedulerProvider = subscribeSchedulerProvider;
    this.observeSchedulerProvider = observeSchedulerProvider;
  }

  @Override
  public MiguHistoryEditUseCase get() {
    return provide(module, sourceProvider, subscribeSchedulerProvider, observeSchedulerProvider);
  }

  public static MiguHistoryEditUseCase providePresenter(
      MiguPageModule module,
      MiguHistoryRepository source,
      Scheduler subscribeScheduler,
      Scheduler observeScheduler) {
    // If createPresenter returns null, this throws a NullPointerException with the message below
    // instead of injecting null.
    return Preconditions.checkNotNull(
        module.createPresenter(source, subscribeScheduler, observeScheduler),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MiguHistoryEditUseCase provide(
      MiguPageModule module,
      Provider<MiguHistoryRepository> sourceProvider,
      Provider<Scheduler> subscribeSchedulerProvider,
      Provider<Scheduler> observeSchedulerProvider) {
    return providePresenter(
        module, sourceProvider.get(), subscribeSchedulerProvider.get(), observeSchedulerProvider.get());
  }

  /**
   * Called once by the component with builder.pageModule, which build() has already checked to be
   * non-null.
   */
  public static PresenterProvider create(
      MiguPageModule module,
      Provider<MiguHistoryRepository> sourceProvider,
      Provider<Scheduler> subscribeSchedulerProvider,
      Provider<Scheduler> observeSchedulerProvider) {
    return new PresenterProvider(
        module, sourceProvider, subscribeSchedulerProvider, observeSchedulerProvider);
  }
}
