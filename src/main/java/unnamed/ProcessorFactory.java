package unnamed;

import io.reactivex.Scheduler;

/**
 * Supplies the BaseRefreshPresenter over ModelParam and ModelResult. Each get calls
 * createProcessor, which always builds a new instance.
 */
public final class ProcessorFactory implements iby {
  private final PresenterModule module;
  private final ids<UserFollowingSource> input;
  private final ids<Scheduler> ioScheduler;
  private final ids<Scheduler> mainScheduler;

  public ProcessorFactory(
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

  public BaseRefreshPresenter<ListItem2, ModelParam, ModelResult> get() {
    return provide(module, input, ioScheduler, mainScheduler);
  }

  public static BaseRefreshPresenter<ListItem2, ModelParam, ModelResult> provide(PresenterModule module,
                                                                                 ids<UserFollowingSource> input,
                                                                                 ids<Scheduler> ioScheduler,
                                                                                 ids<Scheduler> mainScheduler) {
    // The UserFollowingSource is read from its own provider, separately from
    // ListInteractorFactory's read. The load and refresh presenters share one source only if that
    // provider returns the same object.
    return provideValue(module, input.b(), ioScheduler.b(), mainScheduler.b());
  }

  public static ProcessorFactory create(PresenterModule module,
                                        ids<UserFollowingSource> input,
                                        ids<Scheduler> ioScheduler,
                                        ids<Scheduler> mainScheduler) {
    return new ProcessorFactory(module, input, ioScheduler, mainScheduler);
  }

  public static BaseRefreshPresenter<ListItem2, ModelParam, ModelResult> provideValue(PresenterModule module,
                                                                                      UserFollowingSource input,
                                                                                      Scheduler ioScheduler,
                                                                                      Scheduler mainScheduler) {
    // The io scheduler goes first and the main scheduler second.
    return icb.a(module.createProcessor(input, ioScheduler, mainScheduler), "Cannot return null from a non-@Nullable @Provides method");
  }

}
