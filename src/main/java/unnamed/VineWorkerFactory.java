/*
 * Dagger factory for the StoreDrainUseCase over the channel repository, built by
 * VineModule.createSyncStore with one scheduler in both slots. The instance get() hands its fields
 * to the static provider overload, which resolves the repository and scheduler and passes them to
 * the value overload that calls the module and checks for null.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;
import io.reactivex.Scheduler;

public final class VineWorkerFactory implements Factory {
  private final VineModule module;

  private final Provider<ChannelNewsListRepository> repositoryProvider;

  private final Provider<Scheduler> schedulerProvider;

  public VineWorkerFactory(
      VineModule module,
      Provider<ChannelNewsListRepository> repositoryProvider,
      Provider<Scheduler> schedulerProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.schedulerProvider = schedulerProvider;
  }

  public StoreDrainUseCase get() {
    return get(module, repositoryProvider, schedulerProvider);
  }

  public static StoreDrainUseCase get(
      VineModule module,
      Provider<ChannelNewsListRepository> repositoryProvider,
      Provider<Scheduler> schedulerProvider) {
    // The repository provider is asked before the scheduler provider, once per get().
    return get(module, repositoryProvider.get(), schedulerProvider.get());
  }

  public static VineWorkerFactory create(
      VineModule module,
      Provider<ChannelNewsListRepository> repositoryProvider,
      Provider<Scheduler> schedulerProvider) {
    // create only stores its arguments; resolution waits for get().
    return new VineWorkerFactory(module, repositoryProvider, schedulerProvider);
  }

  public static StoreDrainUseCase get(
      VineModule instance, ChannelNewsListRepository repository, Scheduler scheduler) {
    // The result goes through Preconditions.checkNotNull with the non-null message.
    return Preconditions.checkNotNull(
        instance.createSyncStore(repository, scheduler),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
