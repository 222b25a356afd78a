/*
 * get() runs through provide() and provideInstance to proxyProvideChapterLoader, which asks the
 * module for the use case and rejects null. The single scheduler resolved here becomes both
 * scheduler arguments of StoreResetUseCase, because provideChapterLoader passes it twice.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;
import io.reactivex.Scheduler;

/**
 * Builds a StoreResetUseCase through HotEventVineModule.provideChapterLoader. Both providers are resolved
 * again on each get(), so nothing is cached.
 */
public final class VineChapterLoaderFactory implements Factory {
  private final HotEventVineModule module;

  private final Provider<HotEventLoader> loaderProvider;

  private final Provider<Scheduler> schedulerProvider;

  public VineChapterLoaderFactory(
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

  public StoreResetUseCase provide() {
    return provideInstance(module, loaderProvider, schedulerProvider);
  }

  public static StoreResetUseCase provideInstance(
      HotEventVineModule module,
      Provider<HotEventLoader> loaderProvider,
      Provider<Scheduler> schedulerProvider) {
    // The loader is read first and then the scheduler, once each per call.
    return proxyProvideChapterLoader(module, loaderProvider.get(), schedulerProvider.get());
  }

  public static VineChapterLoaderFactory create(
      HotEventVineModule module,
      Provider<HotEventLoader> loaderProvider,
      Provider<Scheduler> schedulerProvider) {
    return new VineChapterLoaderFactory(module, loaderProvider, schedulerProvider);
  }

  public static StoreResetUseCase proxyProvideChapterLoader(
      HotEventVineModule instance,
      HotEventLoader loader,
      Scheduler scheduler) {
    // checkNotNull throws a NullPointerException with the message below if provideChapterLoader
    // returns null, so this factory never hands out null.
    return Preconditions.checkNotNull(
        instance.provideChapterLoader(loader, scheduler),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
