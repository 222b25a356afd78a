package unnamed;

import io.reactivex.Scheduler;

/**
 * Provides the StoreDrainUseCase from VineModule.createSyncStore. It asks both providers again and
 * builds a new use case on every get().
 */
public final class VineWorkerFactory implements iby {
  private final VineModule module;

  private final ids<ChannelNewsListRepository> repositoryProvider;

  private final ids<Scheduler> schedulerProvider;

  public VineWorkerFactory(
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

  public StoreDrainUseCase get() {
    return get(module, repositoryProvider, schedulerProvider);
  }

  public static StoreDrainUseCase get(
      VineModule module,
      ids<ChannelNewsListRepository> repositoryProvider,
      ids<Scheduler> schedulerProvider) {
    // The single scheduler is later passed as both the subscribe and the observe scheduler.
    return get(module, repositoryProvider.b(), schedulerProvider.b());
  }

  public static VineWorkerFactory create(
      VineModule module,
      ids<ChannelNewsListRepository> repositoryProvider,
      ids<Scheduler> schedulerProvider) {
    return new VineWorkerFactory(module, repositoryProvider, schedulerProvider);
  }

  public static StoreDrainUseCase get(
      VineModule instance, ChannelNewsListRepository repository, Scheduler scheduler) {
    // The result goes through icb.a with the non-null message.
    return icb.a(
        instance.createSyncStore(repository, scheduler),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
