package unnamed;

import io.reactivex.Scheduler;

/**
 * Supplies a DataManager through PresenterModule.createDataManager. Here the schedulers come
 * before the params, which matches that method's argument order rather than the other factories'.
 */
public final class DataManagerFactory implements iby {
  private final PresenterModule module;
  private final ids<Scheduler> ioScheduler;
  private final ids<Scheduler> mainScheduler;
  private final ids<ProfileFeedParams> request;

  public DataManagerFactory(PresenterModule module,
                            ids<Scheduler> ioScheduler,
                            ids<Scheduler> mainScheduler,
                            ids<ProfileFeedParams> request) {
    this.module = module;
    this.ioScheduler = ioScheduler;
    this.mainScheduler = mainScheduler;
    this.request = request;
  }

  @Override
  public Object b() {
    return get();
  }

  public DataManager get() {
    return provide(module, ioScheduler, mainScheduler, request);
  }

  public static DataManager provide(PresenterModule module,
                                    ids<Scheduler> ioScheduler,
                                    ids<Scheduler> mainScheduler,
                                    ids<ProfileFeedParams> request) {
    // Each provider is read on every call and no DataManager is kept. Two get calls therefore make
    // two calls to createDataManager, and that method always builds a new manager.
    return provideValue(module, ioScheduler.b(), mainScheduler.b(), request.b());
  }

  public static DataManagerFactory create(PresenterModule module,
                                          ids<Scheduler> ioScheduler,
                                          ids<Scheduler> mainScheduler,
                                          ids<ProfileFeedParams> request) {
    return new DataManagerFactory(module, ioScheduler, mainScheduler, request);
  }

  public static DataManager provideValue(PresenterModule module,
                                         Scheduler ioScheduler,
                                         Scheduler mainScheduler,
                                         ProfileFeedParams request) {
    return icb.a(module.createDataManager(ioScheduler, mainScheduler, request), "Cannot return null from a non-@Nullable @Provides method");
  }

}
