package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.Scheduler;

/**
 * Builds the refresh presenter through VineIntentParams.cardFlow. All three providers are resolved
 * again on each get(), so nothing is cached here.
 */
public final class CardFlowFactory implements InstanceFactory {
  private final VineIntentParams module;

  private final InstanceProvider<CardListLoader> loaderProvider;

  private final InstanceProvider<Scheduler> uiSchedulerProvider;

  private final InstanceProvider<Scheduler> workSchedulerProvider;

  public CardFlowFactory(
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

  public BaseRefreshPresenter<Card, CardListRequest, CardListResult<Card>> provide() {
    return provideInstance(module, loaderProvider, uiSchedulerProvider, workSchedulerProvider);
  }

  public static BaseRefreshPresenter<Card, CardListRequest, CardListResult<Card>> provideInstance(
      VineIntentParams module,
      InstanceProvider<CardListLoader> loaderProvider,
      InstanceProvider<Scheduler> uiSchedulerProvider,
      InstanceProvider<Scheduler> workSchedulerProvider) {
    // The UI scheduler goes first and the work scheduler second. Both are Scheduler, so swapping
    // them would still compile but run work on the wrong scheduler.
    return proxyCardFlow(
        module, loaderProvider.get(), uiSchedulerProvider.get(), workSchedulerProvider.get());
  }

  public static CardFlowFactory create(
      VineIntentParams module,
      InstanceProvider<CardListLoader> loaderProvider,
      InstanceProvider<Scheduler> uiSchedulerProvider,
      InstanceProvider<Scheduler> workSchedulerProvider) {
    return new CardFlowFactory(module, loaderProvider, uiSchedulerProvider, workSchedulerProvider);
  }

  public static BaseRefreshPresenter<Card, CardListRequest, CardListResult<Card>> proxyCardFlow(
      VineIntentParams instance,
      CardListLoader loader,
      Scheduler uiScheduler,
      Scheduler workScheduler) {
    // The module's result is checked against null rather than handed on unchecked.
    return NullChecks.checkNotNull(
        instance.cardFlow(loader, uiScheduler, workScheduler),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
