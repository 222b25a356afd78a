/*
 * Builds DataManager instances in two ways. The injected path (get, provide, provideValue)
 * resolves the io scheduler, the main scheduler and the ProfileFeedParams from their providers.
 * PresenterModule.createDataManager then builds the manager and attaches a RequestHelper keyed by
 * the params' userId. The static create(String) skips the module and the providers: it fixes the
 * schedulers to Schedulers.io() and the Android main thread, and keys the RequestHelper on the
 * given token instead.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public final class DataManagerFactory implements Factory {
  private final PresenterModule module;
  private final Provider<Scheduler> ioScheduler;
  private final Provider<Scheduler> mainScheduler;
  private final Provider<ProfileFeedParams> request;

  public DataManagerFactory(PresenterModule module,
                            Provider<Scheduler> ioScheduler,
                            Provider<Scheduler> mainScheduler,
                            Provider<ProfileFeedParams> request) {
    this.module = module;
    this.ioScheduler = ioScheduler;
    this.mainScheduler = mainScheduler;
    this.request = request;
  }

  public DataManager get() {
    return provide(module, ioScheduler, mainScheduler, request);
  }

  public static DataManager provide(PresenterModule module,
                                    Provider<Scheduler> ioScheduler,
                                    Provider<Scheduler> mainScheduler,
                                    Provider<ProfileFeedParams> request) {
    // The three providers are resolved in argument order on every call, so each get receives
    // whatever scheduler and params objects the providers return at that moment.
    return provideValue(module, ioScheduler.get(), mainScheduler.get(), request.get());
  }

  public static DataManagerFactory create(PresenterModule module,
                                          Provider<Scheduler> ioScheduler,
                                          Provider<Scheduler> mainScheduler,
                                          Provider<ProfileFeedParams> request) {
    return new DataManagerFactory(module, ioScheduler, mainScheduler, request);
  }

  public static DataManager provideValue(PresenterModule module,
                                         Scheduler ioScheduler,
                                         Scheduler mainScheduler,
                                         ProfileFeedParams request) {
    return Preconditions.checkNotNull(module.createDataManager(ioScheduler, mainScheduler, request), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * A new manager for the user with this token, working on the io scheduler and posting to the
   * main thread.
   */
  public static DataManager create(String userToken) {
    DataManager manager = new DataManager(Schedulers.io(), AndroidSchedulers.mainThread());
    // The helper is set before the manager is returned, matching what
    // PresenterModule.createDataManager does on the injected path.
    manager.setRequestHelper(new RequestHelper(userToken));
    return manager;
  }

}
