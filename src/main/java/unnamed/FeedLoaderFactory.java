/*
 * get() delegates through provide() and the static provideInstance to proxyProvideFeedLoader,
 * which holds the module call. The static create wraps a module and two providers in a new
 * factory, and the proxy method can also be called directly with arguments that are already
 * resolved.
 */
package unnamed;

import dagger.internal.Preconditions;

import dagger.internal.Factory;
import javax.inject.Provider;
import io.reactivex.Scheduler;

/**
 * Builds a StoreDrainUseCase through HotEventVineModule.provideFeedLoader. The loader and scheduler
 * providers are read on every get().
 */
public final class FeedLoaderFactory implements Factory {
  private final HotEventVineModule module;

  private final Provider<HotEventLoader> loaderProvider;

  private final Provider<Scheduler> schedulerProvider;

  public FeedLoaderFactory(
      HotEventVineModule module,
      Provider<HotEventLoader> loaderProvider,
      Provider<Scheduler> schedulerProvider) {
    this.module = module;
    this.loaderProvider = loaderProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public Object get() {
    return provide();
  }

  public StoreDrainUseCase provide() {
    return provideInstance(module, loaderProvider, schedulerProvider);
  }

  public static StoreDrainUseCase provideInstance(
      HotEventVineModule module,
      Provider<HotEventLoader> loaderProvider,
      Provider<Scheduler> schedulerProvider) {
    // The loader is resolved before the scheduler. Both results go straight to the module, which
    // passes the one scheduler for both of StoreDrainUseCase's scheduler arguments.
    return proxyProvideFeedLoader(module, loaderProvider.get(), schedulerProvider.get());
  }

  public static FeedLoaderFactory create(
      HotEventVineModule module,
      Provider<HotEventLoader> loaderProvider,
      Provider<Scheduler> schedulerProvider) {
    return new FeedLoaderFactory(module, loaderProvider, schedulerProvider);
  }

  public static StoreDrainUseCase proxyProvideFeedLoader(
      HotEventVineModule instance,
      HotEventLoader loader,
      Scheduler scheduler) {
    // A null from provideFeedLoader is not returned. checkNotNull throws a NullPointerException
    // with the message below.
    return Preconditions.checkNotNull(
        instance.provideFeedLoader(loader, scheduler),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
