/*
 * Dagger factory that builds the praise use case on each get(). It resolves a loader and one
 * scheduler, passes them to ChannelVineModule.provideVinePraiseRequest and checks the result for
 * null.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;
import io.reactivex.Scheduler;

/**
 * Builds StoreDrainUseCase through ChannelVineModule.provideVinePraiseRequest. There is only one
 * scheduler provider because the module passes that scheduler for both of its slots.
 */
public final class VinePraiseRequestFactory implements Factory {
  private final ChannelVineModule module;

  /**
   * Queried once per get(); nothing is cached between calls.
   */
  private final Provider<ChannelLoader> dataSourceProvider;

  private final Provider<Scheduler> scheduler;

  public VinePraiseRequestFactory(
      ChannelVineModule module,
      Provider<ChannelLoader> dataSourceProvider,
      Provider<Scheduler> scheduler) {
    this.module = module;
    this.dataSourceProvider = dataSourceProvider;
    this.scheduler = scheduler;
  }

  /**
   * Each call yields a new StoreDrainUseCase, since the module constructs one every time.
   */
  public StoreDrainUseCase get() {
    return provideFromProviders(module, dataSourceProvider, scheduler);
  }

  public static VinePraiseRequestFactory create(
      ChannelVineModule module,
      Provider<ChannelLoader> dataSourceProvider,
      Provider<Scheduler> scheduler) {
    // Providers are held unresolved until get().
    return new VinePraiseRequestFactory(module, dataSourceProvider, scheduler);
  }

  /** Proxies {@link ChannelVineModule#provideVinePraiseRequest(ChannelLoader, Scheduler)} */
  public static StoreDrainUseCase provideFromProviders(
      ChannelVineModule instance,
      Provider<ChannelLoader> dataSource,
      Provider<Scheduler> scheduler) {
    // The loader is resolved first, then the scheduler.
    return provideValue(instance, dataSource.get(), scheduler.get());
  }

  public static StoreDrainUseCase provideValue(ChannelVineModule instance, ChannelLoader dataSource, Scheduler scheduler) {
    // Preconditions.checkNotNull throws NullPointerException with this message if the module
    // returns null.
    return Preconditions.checkNotNull(instance.provideVinePraiseRequest(dataSource, scheduler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
