/*
 * Supplies a refresh presenter over Card items by asking a VineIntentParams module to build one
 * from a CardListLoader and two schedulers. get() goes through provide() to the static
 * provideInstance, which resolves all three providers and passes the results to proxyCardFlow.
 * That method forwards to the module's cardFlow and rejects a null result. The static create and
 * proxy methods let callers build the factory, or the presenter itself, without an existing
 * factory instance.
 */
package unnamed;

import dagger.internal.Preconditions;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.wellatro.news.data.card.Card;

import io.reactivex.Scheduler;

public final class CardFlowFactory implements Factory {
  private final VineIntentParams module;

  private final Provider<CardListLoader> loaderProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  private final Provider<Scheduler> workSchedulerProvider;

  public CardFlowFactory(
      VineIntentParams module,
      Provider<CardListLoader> loaderProvider,
      Provider<Scheduler> uiSchedulerProvider,
      Provider<Scheduler> workSchedulerProvider) {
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
      Provider<CardListLoader> loaderProvider,
      Provider<Scheduler> uiSchedulerProvider,
      Provider<Scheduler> workSchedulerProvider) {
    // The providers are read in argument order: the loader, then the UI scheduler, then the work
    // scheduler. Each get() asks them again, and nothing is kept between calls.
    return proxyCardFlow(
        module, loaderProvider.get(), uiSchedulerProvider.get(), workSchedulerProvider.get());
  }

  public static CardFlowFactory create(
      VineIntentParams module,
      Provider<CardListLoader> loaderProvider,
      Provider<Scheduler> uiSchedulerProvider,
      Provider<Scheduler> workSchedulerProvider) {
    return new CardFlowFactory(module, loaderProvider, uiSchedulerProvider, workSchedulerProvider);
  }

  public static BaseRefreshPresenter<Card, CardListRequest, CardListResult<Card>> proxyCardFlow(
      VineIntentParams instance,
      CardListLoader loader,
      Scheduler uiScheduler,
      Scheduler workScheduler) {
    // checkNotNull throws a NullPointerException with the message below when the module returns
    // null, so a caller never receives null from this factory.
    return Preconditions.checkNotNull(
        instance.cardFlow(loader, uiScheduler, workScheduler),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
