/*
 * Dagger factory for the intent-driven StoreDrainUseCase, built by
 * VineIntentParams.createSyncStore over a CardListLoader with one scheduler used for both
 * scheduler slots. The instance get() resolves the loader and scheduler providers through the
 * static provider overload, and the value overload then calls the params object and rejects a null
 * result.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;
import io.reactivex.Scheduler;

public final class VineIntentWorkerFactory implements Factory {
  private final VineIntentParams intentParams;

  private final Provider<CardListLoader> loaderProvider;

  private final Provider<Scheduler> schedulerProvider;

  public VineIntentWorkerFactory(
      VineIntentParams intentParams,
      Provider<CardListLoader> loaderProvider,
      Provider<Scheduler> schedulerProvider) {
    this.intentParams = intentParams;
    this.loaderProvider = loaderProvider;
    this.schedulerProvider = schedulerProvider;
  }

  public StoreDrainUseCase get() {
    return get(intentParams, loaderProvider, schedulerProvider);
  }

  public static StoreDrainUseCase get(
      VineIntentParams intentParams,
      Provider<CardListLoader> loaderProvider,
      Provider<Scheduler> schedulerProvider) {
    // The loader is resolved before the scheduler, and both are asked again on each get().
    return get(intentParams, loaderProvider.get(), schedulerProvider.get());
  }

  public static VineIntentWorkerFactory create(
      VineIntentParams intentParams,
      Provider<CardListLoader> loaderProvider,
      Provider<Scheduler> schedulerProvider) {
    // Nothing is resolved by create; it only stores its arguments.
    return new VineIntentWorkerFactory(intentParams, loaderProvider, schedulerProvider);
  }

  public static StoreDrainUseCase get(
      VineIntentParams instance,
      CardListLoader loader,
      Scheduler scheduler) {
    // The result goes through Preconditions.checkNotNull with the non-null message.
    return Preconditions.checkNotNull(
        instance.createSyncStore(loader, scheduler),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
