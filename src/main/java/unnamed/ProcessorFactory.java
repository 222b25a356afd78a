/*
 * Supplies the refresh presenter for the following feed, typed on ListItem2, ModelParam and
 * ModelResult. On each get, provide resolves the UserFollowingSource and the io and main
 * schedulers. provideValue passes them to PresenterModule.createProcessor, which constructs a new
 * BaseRefreshPresenter. That result matches the type RefreshPresenterFactory2 takes for its
 * processor provider, next to the loader type that ListInteractorFactory supplies.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;
import io.reactivex.Scheduler;

public final class ProcessorFactory implements Factory {
  private final PresenterModule module;
  private final Provider<UserFollowingSource> input;
  private final Provider<Scheduler> ioScheduler;
  private final Provider<Scheduler> mainScheduler;

  public ProcessorFactory(
      PresenterModule module,
      Provider<UserFollowingSource> input,
      Provider<Scheduler> ioScheduler,
      Provider<Scheduler> mainScheduler) {
    this.module = module;
    this.input = input;
    this.ioScheduler = ioScheduler;
    this.mainScheduler = mainScheduler;
  }

  public BaseRefreshPresenter<ListItem2, ModelParam, ModelResult> get() {
    return provide(module, input, ioScheduler, mainScheduler);
  }

  public static BaseRefreshPresenter<ListItem2, ModelParam, ModelResult> provide(PresenterModule module,
                                                                                 Provider<UserFollowingSource> input,
                                                                                 Provider<Scheduler> ioScheduler,
                                                                                 Provider<Scheduler> mainScheduler) {
    // Each provider is resolved again on every call, so two gets receive the same source or
    // scheduler only if that provider returns the same object.
    return provideValue(module, input.get(), ioScheduler.get(), mainScheduler.get());
  }

  public static ProcessorFactory create(PresenterModule module,
                                        Provider<UserFollowingSource> input,
                                        Provider<Scheduler> ioScheduler,
                                        Provider<Scheduler> mainScheduler) {
    return new ProcessorFactory(module, input, ioScheduler, mainScheduler);
  }

  public static BaseRefreshPresenter<ListItem2, ModelParam, ModelResult> provideValue(PresenterModule module,
                                                                                      UserFollowingSource input,
                                                                                      Scheduler ioScheduler,
                                                                                      Scheduler mainScheduler) {
    // A null from the module is turned into an exception here, carrying the shown message.
    return Preconditions.checkNotNull(module.createProcessor(input, ioScheduler, mainScheduler), "Cannot return null from a non-@Nullable @Provides method");
  }

}
