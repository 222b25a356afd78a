package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.Scheduler;

/**
 * Builds the plain news presenter through VineIntentParams.cardPipeline. Each get() resolves the
 * loader and both schedulers again, and no instance is kept.
 */
public final class CardPipelineFactory implements InstanceFactory {
  private final VineIntentParams module;

  private final InstanceProvider<CardListLoader> loaderProvider;

  private final InstanceProvider<Scheduler> uiSchedulerProvider;

  private final InstanceProvider<Scheduler> workSchedulerProvider;

  public CardPipelineFactory(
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

  public BasePlainNewsPresenter<Card, CardListRequest, CardListResult<Card>> provide() {
    return provideInstance(module, loaderProvider, uiSchedulerProvider, workSchedulerProvider);
  }

  public static BasePlainNewsPresenter<Card, CardListRequest, CardListResult<Card>> provideInstance(
      VineIntentParams module,
      InstanceProvider<CardListLoader> loaderProvider,
      InstanceProvider<Scheduler> uiSchedulerProvider,
      InstanceProvider<Scheduler> workSchedulerProvider) {
    // The UI scheduler goes first and the work scheduler second. Both are Scheduler, so swapping
    // them would still compile but run work on the wrong scheduler.
    return proxyCardPipeline(
        module, loaderProvider.get(), uiSchedulerProvider.get(), workSchedulerProvider.get());
  }

  public static CardPipelineFactory create(
      VineIntentParams module,
      InstanceProvider<CardListLoader> loaderProvider,
      InstanceProvider<Scheduler> uiSchedulerProvider,
      InstanceProvider<Scheduler> workSchedulerProvider) {
    return new CardPipelineFactory(module, loaderProvider, uiSchedulerProvider, workSchedulerProvider);
  }

  public static BasePlainNewsPresenter<Card, CardListRequest, CardListResult<Card>> proxyCardPipeline(
      VineIntentParams instance,
      CardListLoader loader,
      Scheduler uiScheduler,
      Scheduler workScheduler) {
    // The module's result is checked against null rather than handed on unchecked.
    return NullChecks.checkNotNull(
        instance.cardPipeline(loader, uiScheduler, workScheduler),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
