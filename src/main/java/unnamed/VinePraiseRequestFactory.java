package unnamed;

import io.reactivex.Scheduler;

/**
 * Builds StoreDrainUseCase through VineModule3.provideVinePraiseRequest. There is only one
 * scheduler provider because the module passes that scheduler for both of its slots.
 */
public final class VinePraiseRequestFactory implements iby {
  private final VineModule3 module;

  private final ids<ChannelLoader> dataSourceProvider;

  private final ids<Scheduler> scheduler;

  public VinePraiseRequestFactory(
      VineModule3 module,
      ids<ChannelLoader> dataSourceProvider,
      ids<Scheduler> scheduler) {
    this.module = module;
    this.dataSourceProvider = dataSourceProvider;
    this.scheduler = scheduler;
  }

  @Override
  public Object b() {
    return get();
  }

  public StoreDrainUseCase get() {
    return provideFromProviders(module, dataSourceProvider, scheduler);
  }

  public static VinePraiseRequestFactory create(
      VineModule3 module,
      ids<ChannelLoader> dataSourceProvider,
      ids<Scheduler> scheduler) {
    return new VinePraiseRequestFactory(module, dataSourceProvider, scheduler);
  }

  /** Proxies {@link VineModule3#provideVinePraiseRequest(ChannelLoader, Scheduler)} */
  public static StoreDrainUseCase provideFromProviders(
      VineModule3 instance,
      ids<ChannelLoader> dataSource,
      ids<Scheduler> scheduler) {
    // The module constructs a new use case on every call, so results from this factory are never
    // shared.
    return provideValue(instance, dataSource.b(), scheduler.b());
  }

  public static StoreDrainUseCase provideValue(VineModule3 instance, ChannelLoader dataSource, Scheduler scheduler) {
    return icb.a(instance.provideVinePraiseRequest(dataSource, scheduler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
