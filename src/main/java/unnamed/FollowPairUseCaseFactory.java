package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;
import io.reactivex.Scheduler;

/**
 * Supplies a FollowPairUseCase. createFollowPairUseCase always builds a new one, so each get
 * yields a separate instance.
 * <p>
 * Built from a UseCaseModule it goes through that module, using the scheduler providers it was
 * given.
 */
public final class FollowPairUseCaseFactory implements Factory {
  private final ViewModule module;
  private final UseCaseModule useCaseModule;
  private final Provider<Scheduler> ioScheduler;
  private final Provider<Scheduler> mainScheduler;

  public FollowPairUseCaseFactory(
      ViewModule module,
      Provider<Scheduler> ioScheduler,
      Provider<Scheduler> mainScheduler) {
    this.module = module;
    this.useCaseModule = null;
    this.ioScheduler = ioScheduler;
    this.mainScheduler = mainScheduler;
  }

  public FollowPairUseCaseFactory(UseCaseModule module, Provider<Scheduler> ioScheduler, Provider<Scheduler> mainScheduler) {
    this.module = null;
    this.useCaseModule = module;
    this.ioScheduler = ioScheduler;
    this.mainScheduler = mainScheduler;
  }

  /**
   * Creates a new use case on each call, with schedulers taken from the providers at that
   * moment.
   */
  public FollowPairUseCase get() {
    return module != null ? provide(module, ioScheduler, mainScheduler) : createPairUseCase(useCaseModule, ioScheduler, mainScheduler);
  }

  public static FollowPairUseCase provide(ViewModule module, Provider<Scheduler> ioScheduler, Provider<Scheduler> mainScheduler) {
    // Both schedulers are read on every call, with io first and main second.
    return provideValue(module, ioScheduler.get(), mainScheduler.get());
  }

  /**
   * Calls get() on both providers, then delegates to the Scheduler overload.
   */
  public static FollowPairUseCase createPairUseCase(UseCaseModule module, Provider<Scheduler> ioScheduler, Provider<Scheduler> mainScheduler) {
    return createPairUseCase(module, ioScheduler.get(), mainScheduler.get());
  }

  public static FollowPairUseCaseFactory create(ViewModule module, Provider<Scheduler> ioScheduler, Provider<Scheduler> mainScheduler) {
    return new FollowPairUseCaseFactory(module, ioScheduler, mainScheduler);
  }

  public static FollowPairUseCaseFactory create(UseCaseModule module, Provider<Scheduler> ioScheduler, Provider<Scheduler> mainScheduler) {
    return new FollowPairUseCaseFactory(module, ioScheduler, mainScheduler);
  }

  public static FollowPairUseCase provideValue(ViewModule module, Scheduler ioScheduler, Scheduler mainScheduler) {
    return Preconditions.checkNotNull(module.createFollowPairUseCase(ioScheduler, mainScheduler), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static FollowPairUseCase createPairUseCase(UseCaseModule module, Scheduler ioScheduler, Scheduler mainScheduler) {
    // The module's result passes through Preconditions.checkNotNull together with the null-return message.
    return Preconditions.checkNotNull(module.providePairUseCase(ioScheduler, mainScheduler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
