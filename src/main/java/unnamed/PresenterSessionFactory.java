/*
 * Supplies a StoreDrainUseCase to a Dagger graph through VideoImmerseModule.createSessionCache.
 * Unlike the loader factories, it needs only one scheduler provider next to the repository
 * provider, and it resolves both on every get().
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;
import javax.inject.Provider;

public final class PresenterSessionFactory implements Factory<StoreDrainUseCase> {
  private final VideoImmerseModule module;

  private final Provider<VideoLiveCardRepository> repositoryProvider;

  /**
   * One scheduler provider only; the module passes the resolved scheduler for both scheduler
   * arguments of the use case.
   */
  private final Provider<Scheduler> schedulerProvider;

  public PresenterSessionFactory(
      VideoImmerseModule module,
      Provider<VideoLiveCardRepository> repositoryProvider,
      Provider<Scheduler> schedulerProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public StoreDrainUseCase get() {
    return provideInstance(module, repositoryProvider, schedulerProvider);
  }

  public static StoreDrainUseCase provideInstance(
      VideoImmerseModule instance,
      Provider<VideoLiveCardRepository> repositoryProvider,
      Provider<Scheduler> schedulerProvider) {
    // Repository is resolved before the scheduler, and both are resolved freshly on each call.
    return proxyCreateSessionCache(instance, repositoryProvider.get(), schedulerProvider.get());
  }

  public static PresenterSessionFactory create(
      VideoImmerseModule module,
      Provider<VideoLiveCardRepository> repositoryProvider,
      Provider<Scheduler> schedulerProvider) {
    return new PresenterSessionFactory(module, repositoryProvider, schedulerProvider);
  }

  public static StoreDrainUseCase proxyCreateSessionCache(
      VideoImmerseModule instance,
      VideoLiveCardRepository repository,
      Scheduler scheduler) {
    // Null from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.createSessionCache(repository, scheduler),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
