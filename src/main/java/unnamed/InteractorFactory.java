/*
 * Supplies the load presenter typed on ListItem2, ListParam and ListResult, leaving construction
 * to RefreshPresenterModule.provideLoadPresenter. On each get, provide resolves the ProfileData
 * source and the io and main schedulers from their providers and passes them to provideValue,
 * which rejects a null result. The factory holds only the module and the three providers and keeps
 * no built presenter between calls.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;
import io.reactivex.Scheduler;

public final class InteractorFactory implements Factory {
  private final RefreshPresenterModule module;
  private final Provider<ProfileData> dataSource;
  private final Provider<Scheduler> ioScheduler;
  private final Provider<Scheduler> mainScheduler;

  public InteractorFactory(
      RefreshPresenterModule module,
      Provider<ProfileData> dataSource,
      Provider<Scheduler> ioScheduler,
      Provider<Scheduler> mainScheduler) {
    this.module = module;
    this.dataSource = dataSource;
    this.ioScheduler = ioScheduler;
    this.mainScheduler = mainScheduler;
  }

  public BaseLoadPresenter<ListItem2, ListParam, ListResult> get() {
    return provide(module, dataSource, ioScheduler, mainScheduler);
  }

  public static BaseLoadPresenter<ListItem2, ListParam, ListResult> provide(RefreshPresenterModule module,
                                                                            Provider<ProfileData> dataSource,
                                                                            Provider<Scheduler> ioScheduler,
                                                                            Provider<Scheduler> mainScheduler) {
    // Resolution order is data source, then io scheduler, then main scheduler; a provider that
    // throws stops the chain before the module is called.
    return provideValue(module, dataSource.get(), ioScheduler.get(), mainScheduler.get());
  }

  public static InteractorFactory create(RefreshPresenterModule module,
                                         Provider<ProfileData> dataSource,
                                         Provider<Scheduler> ioScheduler,
                                         Provider<Scheduler> mainScheduler) {
    return new InteractorFactory(module, dataSource, ioScheduler, mainScheduler);
  }

  public static BaseLoadPresenter<ListItem2, ListParam, ListResult> provideValue(RefreshPresenterModule module,
                                                                                 ProfileData dataSource,
                                                                                 Scheduler ioScheduler,
                                                                                 Scheduler mainScheduler) {
    // checkNotNull throws with the shown message when the module returns null, so a null presenter
    // never reaches the caller.
    return Preconditions.checkNotNull(module.provideLoadPresenter(dataSource, ioScheduler, mainScheduler), "Cannot return null from a non-@Nullable @Provides method");
  }

}
