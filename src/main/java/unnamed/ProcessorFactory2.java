/*
 * Supplies the refresh presenter for the profile feed, typed on ListItem2, ListParam and
 * ListResult. get resolves ProfileData and the io and main schedulers from their providers and
 * passes them to PresenterModule2.createProcessor, which constructs a new BaseRefreshPresenter
 * around that data source. It is the ListParam counterpart of ProcessorFactory, differing only in
 * module and data source type.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;
import io.reactivex.Scheduler;

public final class ProcessorFactory2 implements Factory {
  private final PresenterModule2 module;
  private final Provider<ProfileData> data;
  private final Provider<Scheduler> ioScheduler;
  private final Provider<Scheduler> mainScheduler;

  public ProcessorFactory2(
      PresenterModule2 module,
      Provider<ProfileData> data,
      Provider<Scheduler> ioScheduler,
      Provider<Scheduler> mainScheduler) {
    this.module = module;
    this.data = data;
    this.ioScheduler = ioScheduler;
    this.mainScheduler = mainScheduler;
  }

  public BaseRefreshPresenter<ListItem2, ListParam, ListResult> get() {
    return provide(module, data, ioScheduler, mainScheduler);
  }

  public static BaseRefreshPresenter<ListItem2, ListParam, ListResult> provide(
      PresenterModule2 module,
      Provider<ProfileData> data,
      Provider<Scheduler> ioScheduler,
      Provider<Scheduler> mainScheduler) {
    return provideValue(module, data.get(), ioScheduler.get(), mainScheduler.get());
  }

  public static ProcessorFactory2 create(
      PresenterModule2 module,
      Provider<ProfileData> data,
      Provider<Scheduler> ioScheduler,
      Provider<Scheduler> mainScheduler) {
    return new ProcessorFactory2(module, data, ioScheduler, mainScheduler);
  }

  public static BaseRefreshPresenter<ListItem2, ListParam, ListResult> provideValue(
      PresenterModule2 module,
      ProfileData data,
      Scheduler ioScheduler,
      Scheduler mainScheduler) {
    // checkNotNull guards the module's result; the shown createProcessor always returns a newly
    // constructed presenter, so each call yields a distinct object.
    return Preconditions.checkNotNull(module.createProcessor(data, ioScheduler, mainScheduler), "Cannot return null from a non-@Nullable @Provides method");
  }

}
