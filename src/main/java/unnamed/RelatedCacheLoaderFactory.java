/*
 * Factory producing the BaseListPresenter used as the cache loader of the related page. A null
 * result from the module is rejected by Preconditions.checkNotNull.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;
import com.wellatro.news.data.card.Card;

import io.reactivex.Scheduler;

/**
 * Builds the cache loader through NewsRelatedModule.provideCacheLoader. It reads the source and
 * both schedulers from their providers on every get() call.
 */
public final class RelatedCacheLoaderFactory implements Factory {
  /**
   * The same module instance serves every call.
   */
  private final NewsRelatedModule module;

  /**
   * Each call asks this provider again, so the source may be new or shared depending on its
   * binding.
   */
  private final Provider<HotSubjectCardSource> sourceProvider;

  /**
   * The scheduler providers are positional: this one feeds the ioScheduler parameter. Both have
   * type Scheduler, so swapping them compiles without error.
   */
  private final Provider<Scheduler> ioSchedulerProvider;

  /**
   * Feeds the mainScheduler parameter.
   */
  private final Provider<Scheduler> mainSchedulerProvider;

  /**
   * Stores references only; no provider is called here.
   */
  public RelatedCacheLoaderFactory(
      NewsRelatedModule module,
      Provider<HotSubjectCardSource> sourceProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> mainSchedulerProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.mainSchedulerProvider = mainSchedulerProvider;
  }

  @Override
  public BaseListPresenter<Card, RelatedRequestParams, HotSubjectResult> get() {
    return provideInstance(module, sourceProvider, ioSchedulerProvider, mainSchedulerProvider);
  }

  /**
   * Static form of get(). It reads source, io and main providers once each, in that order.
   */
  public static BaseListPresenter<Card, RelatedRequestParams, HotSubjectResult> provideInstance(
      NewsRelatedModule module,
      Provider<HotSubjectCardSource> sourceProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> mainSchedulerProvider) {
    return provide(module, sourceProvider.get(), ioSchedulerProvider.get(), mainSchedulerProvider.get());
  }

  /**
   * Only wraps the constructor.
   */
  public static RelatedCacheLoaderFactory create(
      NewsRelatedModule module,
      Provider<HotSubjectCardSource> sourceProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> mainSchedulerProvider) {
    return new RelatedCacheLoaderFactory(
        module, sourceProvider, ioSchedulerProvider, mainSchedulerProvider);
  }

  /**
   * Proxies {@link NewsRelatedModule#provideCacheLoader(HotSubjectCardSource, Scheduler, Scheduler)}.
   */
  public static BaseListPresenter<Card, RelatedRequestParams, HotSubjectResult> provide(
      NewsRelatedModule instance,
      HotSubjectCardSource source,
      Scheduler ioScheduler,
      Scheduler mainScheduler) {
    // The module's result is passed to Preconditions.checkNotNull with the null-provides message.
    return Preconditions.checkNotNull(instance.provideCacheLoader(source, ioScheduler, mainScheduler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
