/*
 * Supplies a StoreResetUseCase to a Dagger graph through VideoImmerseModule.createSessionHelper.
 * It holds the module, a repository provider and a single scheduler provider, and resolves the two
 * providers on every get() before delegating.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;
import javax.inject.Provider;

public final class PresenterSessionFactory2 implements Factory<StoreResetUseCase> {
  private final VideoImmerseModule module;

  private final Provider<VideoLiveCardRepository> repositoryProvider;

  /**
   * Single scheduler provider; the module reuses its value for both scheduler arguments of the
   * reset use case.
   */
  private final Provider<Scheduler> schedulerProvider;

  public PresenterSessionFactory2(
      VideoImmerseModule module,
      Provider<VideoLiveCardRepository> repositoryProvider,
      Provider<Scheduler> schedulerProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public StoreResetUseCase get() {
    return provideInstance(module, repositoryProvider, schedulerProvider);
  }

  public static StoreResetUseCase provideInstance(
      VideoImmerseModule instance,
      Provider<VideoLiveCardRepository> repositoryProvider,
      Provider<Scheduler> schedulerProvider) {
    // Providers are resolved in order, repository then scheduler, each time an instance is
    // requested.
    return proxyCreateSessionHelper(instance, repositoryProvider.get(), schedulerProvider.get());
  }

  public static PresenterSessionFactory2 create(
      VideoImmerseModule module,
      Provider<VideoLiveCardRepository> repositoryProvider,
      Provider<Scheduler> schedulerProvider) {
    return new PresenterSessionFactory2(module, repositoryProvider, schedulerProvider);
  }

  public static StoreResetUseCase proxyCreateSessionHelper(
      VideoImmerseModule instance,
      VideoLiveCardRepository repository,
      Scheduler scheduler) {
    // Null from createSessionHelper is turned into a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.createSessionHelper(repository, scheduler),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
