package unnamed;

import io.reactivex.Scheduler;

/**
 * Supplies the BaseRefreshPresenter over ListParam and ListResult from a ProfileData. Each get
 * calls createProcessor, which always builds a new presenter.
 */
public final class ProcessorFactory2 implements iby {
  private final PresenterModule2 module;
  private final ids<ProfileData> data;
  private final ids<Scheduler> ioScheduler;
  private final ids<Scheduler> mainScheduler;

  public ProcessorFactory2(
      PresenterModule2 module,
      ids<ProfileData> data,
      ids<Scheduler> ioScheduler,
      ids<Scheduler> mainScheduler) {
    this.module = module;
    this.data = data;
    this.ioScheduler = ioScheduler;
    this.mainScheduler = mainScheduler;
  }

  @Override
  public Object b() {
    return get();
  }

  public BaseRefreshPresenter<ListItem2, ListParam, ListResult> get() {
    return provide(module, data, ioScheduler, mainScheduler);
  }

  public static BaseRefreshPresenter<ListItem2, ListParam, ListResult> provide(
      PresenterModule2 module,
      ids<ProfileData> data,
      ids<Scheduler> ioScheduler,
      ids<Scheduler> mainScheduler) {
    // The ProfileData provider is read on every call. The refresh presenter shares data with the
    // load presenter only if that provider returns the same object.
    return provideValue(module, data.b(), ioScheduler.b(), mainScheduler.b());
  }

  public static ProcessorFactory2 create(
      PresenterModule2 module,
      ids<ProfileData> data,
      ids<Scheduler> ioScheduler,
      ids<Scheduler> mainScheduler) {
    return new ProcessorFactory2(module, data, ioScheduler, mainScheduler);
  }

  public static BaseRefreshPresenter<ListItem2, ListParam, ListResult> provideValue(
      PresenterModule2 module,
      ProfileData data,
      Scheduler ioScheduler,
      Scheduler mainScheduler) {
    // The io scheduler goes before the main scheduler. Both have type Scheduler, so a swap
    // compiles.
    return icb.a(module.createProcessor(data, ioScheduler, mainScheduler), "Cannot return null from a non-@Nullable @Provides method");
  }

}
