package unnamed;

import io.reactivex.Scheduler;

/**
 * Supplies a BaseLoadPresenter over ListParam and ListResult from a ProfileData and two
 * schedulers. Nothing is cached here, so every get reads the providers and calls the module again.
 */
public final class InteractorFactory implements iby {
  private final RefreshPresenterModule module;
  private final ids<ProfileData> dataSource;
  private final ids<Scheduler> ioScheduler;
  private final ids<Scheduler> mainScheduler;

  public InteractorFactory(
      RefreshPresenterModule module,
      ids<ProfileData> dataSource,
      ids<Scheduler> ioScheduler,
      ids<Scheduler> mainScheduler) {
    this.module = module;
    this.dataSource = dataSource;
    this.ioScheduler = ioScheduler;
    this.mainScheduler = mainScheduler;
  }

  @Override
  public Object b() {
    // Returns the same value as get, typed as Object for iby.
    return get();
  }

  public BaseLoadPresenter<ListItem2, ListParam, ListResult> get() {
    return provide(module, dataSource, ioScheduler, mainScheduler);
  }

  public static BaseLoadPresenter<ListItem2, ListParam, ListResult> provide(RefreshPresenterModule module,
                                                                            ids<ProfileData> dataSource,
                                                                            ids<Scheduler> ioScheduler,
                                                                            ids<Scheduler> mainScheduler) {
    // The providers are read in this order: data source, io scheduler, main scheduler.
    return provideValue(module, dataSource.b(), ioScheduler.b(), mainScheduler.b());
  }

  public static InteractorFactory create(RefreshPresenterModule module,
                                         ids<ProfileData> dataSource,
                                         ids<Scheduler> ioScheduler,
                                         ids<Scheduler> mainScheduler) {
    return new InteractorFactory(module, dataSource, ioScheduler, mainScheduler);
  }

  public static BaseLoadPresenter<ListItem2, ListParam, ListResult> provideValue(RefreshPresenterModule module,
                                                                                 ProfileData dataSource,
                                                                                 Scheduler ioScheduler,
                                                                                 Scheduler mainScheduler) {
    // The io scheduler goes before the main scheduler. Both have type Scheduler, so a swap still
    // compiles.
    return icb.a(module.a(dataSource, ioScheduler, mainScheduler), "Cannot return null from a non-@Nullable @Provides method");
  }

}
