package unnamed;

import io.reactivex.Scheduler;

/**
 * Provides the StoreDrainUseCase from VineIntentParams.createSyncStore. It asks both providers
 * again and builds a new use case on every get().
 */
public final class VineIntentWorkerFactory implements iby {
  private final VineIntentParams intentParams;

  private final ids<CardListLoader> loaderProvider;

  private final ids<Scheduler> schedulerProvider;

  public VineIntentWorkerFactory(
      VineIntentParams intentParams,
      ids<CardListLoader> loaderProvider,
      ids<Scheduler> schedulerProvider) {
    this.intentParams = intentParams;
    this.loaderProvider = loaderProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public Object b() {
    return get();
  }

  public StoreDrainUseCase get() {
    return get(intentParams, loaderProvider, schedulerProvider);
  }

  public static StoreDrainUseCase get(
      VineIntentParams intentParams,
      ids<CardListLoader> loaderProvider,
      ids<Scheduler> schedulerProvider) {
    // The single scheduler is later passed as both the subscribe and the observe scheduler.
    return get(intentParams, loaderProvider.b(), schedulerProvider.b());
  }

  public static VineIntentWorkerFactory create(
      VineIntentParams intentParams,
      ids<CardListLoader> loaderProvider,
      ids<Scheduler> schedulerProvider) {
    return new VineIntentWorkerFactory(intentParams, loaderProvider, schedulerProvider);
  }

  public static StoreDrainUseCase get(
      VineIntentParams instance,
      CardListLoader loader,
      Scheduler scheduler) {
    // The result goes through icb.a with the non-null message.
    return icb.a(
        instance.createSyncStore(loader, scheduler),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
