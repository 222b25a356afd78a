package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;
import io.reactivex.Scheduler;

/**
 * Builds StoreResetUseCase through VineModule3.provideVineRelatedRequest. There is only one
 * scheduler provider because the module passes that scheduler for both of its slots.
 */
public final class VineRelatedRequestFactory implements Factory {
  private final VineModule3 module;

  private final Provider<ChannelLoader> dataSourceProvider;

  private final Provider<Scheduler> scheduler;

  public VineRelatedRequestFactory(
      VineModule3 module,
      Provider<ChannelLoader> dataSourceProvider,
      Provider<Scheduler> scheduler) {
    this.module = module;
    this.dataSourceProvider = dataSourceProvider;
    this.scheduler = scheduler;
  }

  public StoreResetUseCase get() {
    return provideFromProviders(module, dataSourceProvider, scheduler);
  }

  public static VineRelatedRequestFactory create(
      VineModule3 module,
      Provider<ChannelLoader> dataSourceProvider,
      Provider<Scheduler> scheduler) {
    return new VineRelatedRequestFactory(module, dataSourceProvider, scheduler);
  }

  /** Proxies {@link VineModule3#provideVineRelatedRequest(ChannelLoader, Scheduler)} */
  public static StoreResetUseCase provideFromProviders(
      VineModule3 instance,
      Provider<ChannelLoader> dataSource,
      Provider<Scheduler> scheduler) {
    // The module constructs a new use case on every call, so results from this factory are never
    // shared.
    return provideValue(instance, dataSource.get(), scheduler.get());
  }

  public static StoreResetUseCase provideValue(VineModule3 instance, ChannelLoader dataSource, Scheduler scheduler) {
    return Preconditions.checkNotNull(instance.provideVineRelatedRequest(dataSource, scheduler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
