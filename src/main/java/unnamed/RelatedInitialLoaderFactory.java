package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.Scheduler;

/**
 * Builds the initial loader through NewsRelatedModule.provideInitialLoader. It reads the source
 * and both schedulers from their providers on every b() call.
 */
public final class RelatedInitialLoaderFactory implements iby {
  private final NewsRelatedModule module;

  private final ids<HotSubjectCardSource> sourceProvider;

  private final ids<Scheduler> ioSchedulerProvider;

  private final ids<Scheduler> mainSchedulerProvider;

  public RelatedInitialLoaderFactory(
      NewsRelatedModule module,
      ids<HotSubjectCardSource> sourceProvider,
      ids<Scheduler> ioSchedulerProvider,
      ids<Scheduler> mainSchedulerProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.mainSchedulerProvider = mainSchedulerProvider;
  }

  @Override
  public BaseLoadPresenter<Card, RequestParams2, HotSubjectResult> b() {
    return provideInstance(module, sourceProvider, ioSchedulerProvider, mainSchedulerProvider);
  }

  public static BaseLoadPresenter<Card, RequestParams2, HotSubjectResult> provideInstance(
      NewsRelatedModule module,
      ids<HotSubjectCardSource> sourceProvider,
      ids<Scheduler> ioSchedulerProvider,
      ids<Scheduler> mainSchedulerProvider) {
    // Argument order must match provideInitialLoader: source first, then the io scheduler, then
    // the main one.
    return provide(module, sourceProvider.b(), ioSchedulerProvider.b(), mainSchedulerProvider.b());
  }

  public static RelatedInitialLoaderFactory create(
      NewsRelatedModule module,
      ids<HotSubjectCardSource> sourceProvider,
      ids<Scheduler> ioSchedulerProvider,
      ids<Scheduler> mainSchedulerProvider) {
    return new RelatedInitialLoaderFactory(
        module, sourceProvider, ioSchedulerProvider, mainSchedulerProvider);
  }

  /**
   * Proxies {@link NewsRelatedModule#provideInitialLoader(HotSubjectCardSource, Scheduler, Scheduler)}.
   */
  public static BaseLoadPresenter<Card, RequestParams2, HotSubjectResult> provide(
      NewsRelatedModule instance,
      HotSubjectCardSource source,
      Scheduler ioScheduler,
      Scheduler mainScheduler) {
    // The module's result is passed to icb.a with the null-provides message.
    return icb.a(instance.provideInitialLoader(source, ioScheduler, mainScheduler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
