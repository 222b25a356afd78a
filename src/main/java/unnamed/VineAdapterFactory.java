package unnamed;

import io.reactivex.Scheduler;

/**
 * Provides the StoreResetUseCase from VineModule.createCacheStore. It asks both providers again
 * and builds a new use case on every get().
 */
public final class VineAdapterFactory implements iby {
  private final VineModule module;

  private final ids<ChannelNewsListRepository> repositoryProvider;

  private final ids<Scheduler> schedulerProvider;

  public VineAdapterFactory(
      VineModule module,
      ids<ChannelNewsListRepository> repositoryProvider,
      ids<Scheduler> schedulerProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public Object b() {
    return get();
  }

  public StoreResetUseCase get() {
    return get(module, repositoryProvider, schedulerProvider);
  }

  public static StoreResetUseCase get(
      VineModule module,
      ids<ChannelNewsListRepository> repositoryProvider,
      ids<Scheduler> schedulerProvider) {
    // The single scheduler is later passed as both the subscribe and the observe scheduler.
    return get(module, repositoryProvider.b(), schedulerProvider.b());
  }

  public static VineAdapterFactory create(
      VineModule module,
      ids<ChannelNewsListRepository> repositoryProvider,
      ids<Scheduler> schedulerProvider) {
    return new VineAdapterFactory(module, repositoryProvider, schedulerProvider);
  }

  public static StoreResetUseCase get(
      VineModule instance, ChannelNewsListRepository repository, Scheduler scheduler) {
    // The result goes through icb.a with the non-null message.
    return icb.a(
        instance.createCacheStore(repository, scheduler),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
