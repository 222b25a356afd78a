package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;
import io.reactivex.Scheduler;

/**
 * Supplies a FollowPairUseCase. createFollowPairUseCase always builds a new one, so each get
 * yields a separate instance.
 */
public final class FollowPairUseCaseFactory implements Factory {
  private final ViewModule module;
  private final Provider<Scheduler> ioScheduler;
  private final Provider<Scheduler> mainScheduler;

  public FollowPairUseCaseFactory(
      ViewModule module,
      Provider<Scheduler> ioScheduler,
      Provider<Scheduler> mainScheduler) {
    this.module = module;
    this.ioScheduler = ioScheduler;
    this.mainScheduler = mainScheduler;
  }

  public FollowPairUseCase get() {
    return provide(module, ioScheduler, mainScheduler);
  }

  public static FollowPairUseCase provide(ViewModule module, Provider<Scheduler> ioScheduler, Provider<Scheduler> mainScheduler) {
    // Both schedulers are read on every call, with io first and main second.
    return provideValue(module, ioScheduler.get(), mainScheduler.get());
  }

  public static FollowPairUseCaseFactory create(ViewModule module, Provider<Scheduler> ioScheduler, Provider<Scheduler> mainScheduler) {
    return new FollowPairUseCaseFactory(module, ioScheduler, mainScheduler);
  }

  public static FollowPairUseCase provideValue(ViewModule module, Scheduler ioScheduler, Scheduler mainScheduler) {
    return Preconditions.checkNotNull(module.createFollowPairUseCase(ioScheduler, mainScheduler), "Cannot return null from a non-@Nullable @Provides method");
  }

}
