package unnamed;

import io.reactivex.Scheduler;

/**
 * Supplies the BaseLoadPresenter over ModelParam and ModelResult. Each get calls createInteractor,
 * which always builds a new instance.
 */
public final class ListInteractorFactory implements iby {
  private final PresenterModule module;
  private final ids<UserFollowingSource> input;
  private final ids<Scheduler> ioScheduler;
  private final ids<Scheduler> mainScheduler;

  public ListInteractorFactory(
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

  public BaseLoadPresenter<ListItem2, ModelParam, ModelResult> get() {
    return provide(module, input, ioScheduler, mainScheduler);
  }

  public static BaseLoadPresenter<ListItem2, ModelParam, ModelResult> provide(PresenterModule module,
                                                                              ids<UserFollowingSource> input,
                                                                              ids<Scheduler> ioScheduler,
                                                                              ids<Scheduler> mainScheduler) {
    // Takes the same inputs as ProcessorFactory. The source is shared between the two presenters
    // only if the input provider hands back the same object.
    return provideValue(module, input.b(), ioScheduler.b(), mainScheduler.b());
  }

  public static ListInteractorFactory create(PresenterModule module,
                                             ids<UserFollowingSource> input,
                                             ids<Scheduler> ioScheduler,
                                             ids<Scheduler> mainScheduler) {
    return new ListInteractorFactory(module, input, ioScheduler, mainScheduler);
  }

  public static BaseLoadPresenter<ListItem2, ModelParam, ModelResult> provideValue(PresenterModule module,
                                                                                   UserFollowingSource input,
                                                                                   Scheduler ioScheduler,
                                                                                   Scheduler mainScheduler) {
    // The io scheduler goes first and the main scheduler second. A swap still compiles.
    return icb.a(module.createInteractor(input, ioScheduler, mainScheduler), "Cannot return null from a non-@Nullable @Provides method");
  }

}
