package unnamed;

import io.reactivex.Scheduler;

/**
 * Builds a BaseCardFeedPresenter through VineIntentParams.detailLoader. All three providers are
 * read on every get(), so nothing is cached.
 */
public final class DetailLoaderFactory implements InstanceFactory {
  private final VineIntentParams module;

  private final InstanceProvider<CardListLoader> loaderProvider;

  private final InstanceProvider<Scheduler> uiSchedulerProvider;

  private final InstanceProvider<Scheduler> workSchedulerProvider;

  public DetailLoaderFactory(
      VineIntentParams module,
      InstanceProvider<CardListLoader> loaderProvider,
      InstanceProvider<Scheduler> uiSchedulerProvider,
      InstanceProvider<Scheduler> workSchedulerProvider) {
    this.module = module;
    this.loaderProvider = loaderProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
    this.workSchedulerProvider = workSchedulerProvider;
  }

  @Override
  public Object get() {
    return provide();
  }

  public BaseCardFeedPresenter provide() {
    return provideInstance(module, loaderProvider, uiSchedulerProvider, workSchedulerProvider);
  }

  public static BaseCardFeedPresenter provideInstance(
      VineIntentParams module,
      InstanceProvider<CardListLoader> loaderProvider,
      InstanceProvider<Scheduler> uiSchedulerProvider,
      InstanceProvider<Scheduler> workSchedulerProvider) {
    // The UI scheduler comes before the work scheduler. Both share one type, so an accidental swap
    // would still compile.
    return proxyDetailLoader(
        module, loaderProvider.get(), uiSchedulerProvider.get(), workSchedulerProvider.get());
  }

  public static DetailLoaderFactory create(
      VineIntentParams module,
      InstanceProvider<CardListLoader> loaderProvider,
      InstanceProvider<Scheduler> uiSchedulerProvider,
      InstanceProvider<Scheduler> workSchedulerProvider) {
    return new DetailLoaderFactory(module, loaderProvider, uiSchedulerProvider, workSchedulerProvider);
  }

  public static BaseCardFeedPresenter proxyDetailLoader(
      VineIntentParams instance,
      CardListLoader loader,
      Scheduler uiScheduler,
      Scheduler workScheduler) {
    // The module's result is checked against null rather than handed on unchecked.
    return NullChecks.checkNotNull(
        instance.detailLoader(loader, uiScheduler, workScheduler),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
