/*
 * Builds a plain news presenter over Card items from a VineIntentParams module, a CardListLoader
 * and a UI and a work scheduler, by calling the module's cardPipeline method. It takes the same
 * inputs as CardFlowFactory but calls a different module method and yields a different presenter
 * type. get() passes through provide() and provideInstance to proxyCardPipeline, which holds the
 * module call and its null check.
 */
package unnamed;

import dagger.internal.Preconditions;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.wellatro.news.data.card.Card;

import io.reactivex.Scheduler;

public final class CardPipelineFactory implements Factory {
  private final VineIntentParams module;

  private final Provider<CardListLoader> loaderProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  private final Provider<Scheduler> workSchedulerProvider;

  public CardPipelineFactory(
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

  public BasePlainNewsPresenter<Card, CardListRequest, CardListResult<Card>> provide() {
    return provideInstance(module, loaderProvider, uiSchedulerProvider, workSchedulerProvider);
  }

  public static BasePlainNewsPresenter<Card, CardListRequest, CardListResult<Card>> provideInstance(
      VineIntentParams module,
      Provider<CardListLoader> loaderProvider,
      Provider<Scheduler> uiSchedulerProvider,
      Provider<Scheduler> workSchedulerProvider) {
    // All three providers are resolved on every call in this order: loader, UI scheduler, work
    // scheduler. The presenter is not cached.
    return proxyCardPipeline(
        module, loaderProvider.get(), uiSchedulerProvider.get(), workSchedulerProvider.get());
  }

  public static CardPipelineFactory create(
      VineIntentParams module,
      Provider<CardListLoader> loaderProvider,
      Provider<Scheduler> uiSchedulerProvider,
      Provider<Scheduler> workSchedulerProvider) {
    return new CardPipelineFactory(module, loaderProvider, uiSchedulerProvider, workSchedulerProvider);
  }

  public static BasePlainNewsPresenter<Card, CardListRequest, CardListResult<Card>> proxyCardPipeline(
      VineIntentParams instance,
      CardListLoader loader,
      Scheduler uiScheduler,
      Scheduler workScheduler) {
    // A null from cardPipeline is turned into a NullPointerException carrying the message below
    // instead of being returned.
    return Preconditions.checkNotNull(
        instance.cardPipeline(loader, uiScheduler, workScheduler),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
