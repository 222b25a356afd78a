/*
 * Factory producing the BaseRefreshPresenter used as the paging loader of the related page. A null
 * result from the module is rejected by Preconditions.checkNotNull.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;
import com.wellatro.news.data.card.Card;

import io.reactivex.Scheduler;

/**
 * Builds the paging loader through NewsRelatedModule.providePagingLoader. It reads the source and
 * both schedulers from their providers on every get() call.
 */
public final class RelatedPagingLoaderFactory implements Factory {
  /**
   * The same module instance serves every call.
   */
  private final NewsRelatedModule module;

  /**
   * Asked again on every call, so the source may be new or shared depending on its binding.
   */
  private final Provider<HotSubjectCardSource> sourceProvider;

  /**
   * Positional: this provider feeds the ioScheduler parameter. Both are plain Scheduler, so
   * swapping the two providers compiles without error.
   */
  private final Provider<Scheduler> ioSchedulerProvider;

  /**
   * Feeds the mainScheduler parameter.
   */
  private final Provider<Scheduler> mainSchedulerProvider;

  /**
   * Stores references only; no provider is called until a loader is built.
   */
  public RelatedPagingLoaderFactory(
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
  public BaseRefreshPresenter<Card, RelatedRequestParams, HotSubjectResult> get() {
    return provideInstance(module, sourceProvider, ioSchedulerProvider, mainSchedulerProvider);
  }

  /**
   * Static form of get(). It reads source, io and main providers once each, in that order.
   */
  public static BaseRefreshPresenter<Card, RelatedRequestParams, HotSubjectResult> provideInstance(
      NewsRelatedModule module,
      Provider<HotSubjectCardSource> sourceProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> mainSchedulerProvider) {
    return provide(module, sourceProvider.get(), ioSchedulerProvider.get(), mainSchedulerProvider.get());
  }

  /**
   * Only wraps the constructor.
   */
  public static RelatedPagingLoaderFactory create(
      NewsRelatedModule module,
      Provider<HotSubjectCardSource> sourceProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> mainSchedulerProvider) {
    return new RelatedPagingLoaderFactory(
        module, sourceProvider, ioSchedulerProvider, mainSchedulerProvider);
  }

  /**
   * Proxies {@link NewsRelatedModule#providePagingLoader(HotSubjectCardSource, Scheduler, Scheduler)}.
   */
  public static BaseRefreshPresenter<Card, RelatedRequestParams, HotSubjectResult> provide(
      NewsRelatedModule instance,
      HotSubjectCardSource source,
      Scheduler ioScheduler,
      Scheduler mainScheduler) {
    // The module's result is passed to Preconditions.checkNotNull with the null-provides message.
    return Preconditions.checkNotNull(instance.providePagingLoader(source, ioScheduler, mainScheduler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
