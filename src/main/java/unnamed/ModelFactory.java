/*
 * Supplies a FollowingFeedUseCase for the following feed. Each get resolves a UserFollowingSource
 * and the io and main schedulers through their providers and passes them to
 * PresenterModule.createModel, which constructs a new use case from them. ListInteractorFactory
 * and ProcessorFactory take the same three inputs, but each factory resolves them on its own. The
 * use case built here therefore shares objects with those presenters only if the providers
 * themselves return shared objects.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;
import io.reactivex.Scheduler;

public final class ModelFactory implements Factory {
  private final PresenterModule module;
  private final Provider<UserFollowingSource> input;
  private final Provider<Scheduler> ioScheduler;
  private final Provider<Scheduler> mainScheduler;

  public ModelFactory(
      PresenterModule module,
      Provider<UserFollowingSource> input,
      Provider<Scheduler> ioScheduler,
      Provider<Scheduler> mainScheduler) {
    this.module = module;
    this.input = input;
    this.ioScheduler = ioScheduler;
    this.mainScheduler = mainScheduler;
  }

  public FollowingFeedUseCase get() {
    return provide(module, input, ioScheduler, mainScheduler);
  }

  public static FollowingFeedUseCase provide(PresenterModule module,
                                             Provider<UserFollowingSource> input,
                                             Provider<Scheduler> ioScheduler,
                                             Provider<Scheduler> mainScheduler) {
    return provideValue(module, input.get(), ioScheduler.get(), mainScheduler.get());
  }

  public static ModelFactory create(PresenterModule module,
                                    Provider<UserFollowingSource> input,
                                    Provider<Scheduler> ioScheduler,
                                    Provider<Scheduler> mainScheduler) {
    return new ModelFactory(module, input, ioScheduler, mainScheduler);
  }

  public static FollowingFeedUseCase provideValue(PresenterModule module,
                                                  UserFollowingSource input,
                                                  Scheduler ioScheduler,
                                                  Scheduler mainScheduler) {
    // checkNotNull rejects a null result with the shown message; the shown createModel constructs
    // a new object on every call.
    return Preconditions.checkNotNull(module.createModel(input, ioScheduler, mainScheduler), "Cannot return null from a non-@Nullable @Provides method");
  }

}
