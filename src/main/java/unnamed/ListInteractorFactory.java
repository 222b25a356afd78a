/*
 * Supplies the load presenter for the following feed, typed on ListItem2, ModelParam and
 * ModelResult. get goes through provide, which resolves a UserFollowingSource and the io and main
 * schedulers. provideValue then hands them to PresenterModule.createInteractor, which builds a new
 * BaseLoadPresenter from exactly those three values. Because nothing is cached, every get yields a
 * separate presenter built from whatever the providers return at that moment.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;
import io.reactivex.Scheduler;

public final class ListInteractorFactory implements Factory {
  private final PresenterModule module;
  private final Provider<UserFollowingSource> input;
  private final Provider<Scheduler> ioScheduler;
  private final Provider<Scheduler> mainScheduler;

  public ListInteractorFactory(
      PresenterModule module,
      Provider<UserFollowingSource> input,
      Provider<Scheduler> ioScheduler,
      Provider<Scheduler> mainScheduler) {
    this.module = module;
    this.input = input;
    this.ioScheduler = ioScheduler;
    this.mainScheduler = mainScheduler;
  }

  public BaseLoadPresenter<ListItem2, ModelParam, ModelResult> get() {
    return provide(module, input, ioScheduler, mainScheduler);
  }

  public static BaseLoadPresenter<ListItem2, ModelParam, ModelResult> provide(PresenterModule module,
                                                                              Provider<UserFollowingSource> input,
                                                                              Provider<Scheduler> ioScheduler,
                                                                              Provider<Scheduler> mainScheduler) {
    // The source is resolved first, then the io scheduler, then the main scheduler, each through
    // its own provider on every call.
    return provideValue(module, input.get(), ioScheduler.get(), mainScheduler.get());
  }

  public static ListInteractorFactory create(PresenterModule module,
                                             Provider<UserFollowingSource> input,
                                             Provider<Scheduler> ioScheduler,
                                             Provider<Scheduler> mainScheduler) {
    return new ListInteractorFactory(module, input, ioScheduler, mainScheduler);
  }

  public static BaseLoadPresenter<ListItem2, ModelParam, ModelResult> provideValue(PresenterModule module,
                                                                                   UserFollowingSource input,
                                                                                   Scheduler ioScheduler,
                                                                                   Scheduler mainScheduler) {
    // checkNotNull throws with the shown message on a null result; the shown createInteractor
    // returns the result of a constructor call, so it is never null.
    return Preconditions.checkNotNull(module.createInteractor(input, ioScheduler, mainScheduler), "Cannot return null from a non-@Nullable @Provides method");
  }

}
