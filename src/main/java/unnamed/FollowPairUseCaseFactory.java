package unnamed;

import io.reactivex.Scheduler;

/**
 * Supplies a FollowPairUseCase. createFollowPairUseCase always builds a new one, so each get
 * yields a separate instance.
 */
public final class FollowPairUseCaseFactory implements iby {
  private final ViewModule module;
  private final ids<Scheduler> ioScheduler;
  private final ids<Scheduler> mainScheduler;

  public FollowPairUseCaseFactory(
      ViewModule module,
      ids<Scheduler> ioScheduler,
      ids<Scheduler> mainScheduler) {
    this.module = module;
    this.ioScheduler = ioScheduler;
    this.mainScheduler = mainScheduler;
  }

  @Override
  public Object b() {
    return get();
  }

  public FollowPairUseCase get() {
    return provide(module, ioScheduler, mainScheduler);
  }

  public static FollowPairUseCase provide(ViewModule module, ids<Scheduler> ioScheduler, ids<Scheduler> mainScheduler) {
    // Both schedulers are read on every call, with io first and main second.
    return provideValue(module, ioScheduler.b(), mainScheduler.b());
  }

  public static FollowPairUseCaseFactory create(ViewModule module, ids<Scheduler> ioScheduler, ids<Scheduler> mainScheduler) {
    return new FollowPairUseCaseFactory(module, ioScheduler, mainScheduler);
  }

  public static FollowPairUseCase provideValue(ViewModule module, Scheduler ioScheduler, Scheduler mainScheduler) {
    return icb.a(module.createFollowPairUseCase(ioScheduler, mainScheduler), "Cannot return null from a non-@Nullable @Provides method");
  }

}
