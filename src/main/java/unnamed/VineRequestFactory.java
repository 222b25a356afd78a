/*
 * Dagger Factory over HotEventVineModule that yields a BaseContentPresenter through
 * provideDetailLoader. get() forwards to provideFromProviders, which resolves the HotEventLoader,
 * the IO Scheduler and the UI Scheduler in that order and passes them to provideRequest.
 * provideRequest rejects a null result. The static methods let callers obtain the presenter
 * without a factory instance.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;
import io.reactivex.Scheduler;

/**
 * Supplies the detail loader presenter that HotEventVineModule builds from a HotEventLoader and both
 * schedulers.
 */
public final class VineRequestFactory implements Factory<BaseContentPresenter> {
  /**
   * The same module type VinePlayerFactory uses; only provideDetailLoader is called here.
   */
  private final HotEventVineModule module;

  private final Provider<HotEventLoader> sourceProvider;

  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  /**
   * The IO and UI scheduler Providers share one type, so keep their order when constructing.
   */
  public VineRequestFactory(HotEventVineModule module, Provider<HotEventLoader> sourceProvider,
      Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
  public BaseContentPresenter get() {
    return provideFromProviders(module, sourceProvider, ioSchedulerProvider, uiSchedulerProvider);
  }

  public static BaseContentPresenter provideFromProviders(HotEventVineModule module, Provider<HotEventLoader> sourceProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
    // Each call resolves all three Providers again, in argument order.
    return provideRequest(module, sourceProvider.get(), ioSchedulerProvider.get(), uiSchedulerProvider.get());
  }

  public static VineRequestFactory create(HotEventVineModule module,
      Provider<HotEventLoader> sourceProvider, Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    return new VineRequestFactory(module, sourceProvider, ioSchedulerProvider, uiSchedulerProvider);
  }

  public static BaseContentPresenter provideRequest(HotEventVineModule module, HotEventLoader source, Scheduler ioScheduler, Scheduler uiScheduler) {
    // A null from provideDetailLoader is reported as a NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideDetailLoader(source, ioScheduler, uiScheduler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
