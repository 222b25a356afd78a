/*
 * Produces a StoreResetUseCase from a VineIntentParams module, a CardListLoader and a single
 * scheduler, by way of the module's createCacheStore method. get(), provide() and provideInstance
 * all lead to proxyChapterLoader, which performs the module call and refuses a null result.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;
import io.reactivex.Scheduler;

public final class ChapterLoaderFactory implements Factory {
  private final VineIntentParams module;

  private final Provider<CardListLoader> loaderProvider;

  private final Provider<Scheduler> schedulerProvider;

  public ChapterLoaderFactory(
      VineIntentParams module,
      Provider<CardListLoader> loaderProvider,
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
      VineIntentParams module,
      Provider<CardListLoader> loaderProvider,
      Provider<Scheduler> schedulerProvider) {
    // Both providers are read afresh on each call, the loader first and then the scheduler.
    return proxyChapterLoader(module, loaderProvider.get(), schedulerProvider.get());
  }

  public static ChapterLoaderFactory create(
      VineIntentParams module,
      Provider<CardListLoader> loaderProvider,
      Provider<Scheduler> schedulerProvider) {
    return new ChapterLoaderFactory(module, loaderProvider, schedulerProvider);
  }

  public static StoreResetUseCase proxyChapterLoader(
      VineIntentParams instance,
      CardListLoader loader,
      Scheduler scheduler) {
    // If createCacheStore returns null, checkNotNull throws a NullPointerException with the
    // message below.
    return Preconditions.checkNotNull(
        instance.createCacheStore(loader, scheduler),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
