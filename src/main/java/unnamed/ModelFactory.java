package unnamed;

import io.reactivex.Scheduler;

/**
 * Supplies a FollowingFeedUseCase. Each get calls createModel, which always builds a new instance,
 * so use cases are never shared through this factory.
 */
public final class ModelFactory implements iby {
  private final PresenterModule module;
  private final ids<UserFollowingSource> input;
  private final ids<Scheduler> ioScheduler;
  private final ids<Scheduler> mainScheduler;

  public ModelFactory(
      PresenterModule module,
      ids<UserFollowingSource> input,
      ids<Scheduler> ioScheduler,
      ids<Scheduler> mainScheduler) {
    this.module = module;
    this.input = input;
    this.ioScheduler = ioScheduler;
    this.mainScheduler = mainScheduler;
  }

  @Override
  public Object b() {
    return get();
  }

  public FollowingFeedUseCase get() {
    return provide(module, input, ioScheduler, mainScheduler);
  }

  public static FollowingFeedUseCase provide(PresenterModule module,
                                             ids<UserFollowingSource> input,
                                             ids<Scheduler> ioScheduler,
                                             ids<Scheduler> mainScheduler) {
    return provideValue(module, input.b(), ioScheduler.b(), mainScheduler.b());
  }

  public static ModelFactory create(PresenterModule module,
                                    ids<UserFollowingSource> input,
                                    ids<Scheduler> ioScheduler,
                                    ids<Scheduler> mainScheduler) {
    return new ModelFactory(module, input, ioScheduler, mainScheduler);
  }

  public static FollowingFeedUseCase provideValue(PresenterModule module,
                                                  UserFollowingSource input,
                                                  Scheduler ioScheduler,
                                                  Scheduler mainScheduler) {
    // The argument order is input, io scheduler, main scheduler. The two schedulers share a type,
    // so a swap compiles.
    return icb.a(module.createModel(input, ioScheduler, mainScheduler), "Cannot return null from a non-@Nullable @Provides method");
  }

}
