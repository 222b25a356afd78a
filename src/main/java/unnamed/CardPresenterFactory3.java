package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

/**
 * Builds a new PushNewsPagingPresenter on every request. Nothing is cached, so each caller gets
 * its own presenter and its own transformer set.
 */
public final class CardPresenterFactory3 implements iby {
  private final ids<PushNewsPagingLoader> modelProvider;

  private final ids<Scheduler> mainSchedulerProvider;

  private final ids<Scheduler> ioSchedulerProvider;

  private final ids<Set<ObservableTransformer<CardListResult<Card>, CardListResult<Card>>>> transformersProvider;

  @Override
  public Object b() {
    return get();
  }

  public CardPresenterFactory3(
      ids<PushNewsPagingLoader> modelProvider,
      ids<Scheduler> mainSchedulerProvider,
      ids<Scheduler> ioSchedulerProvider,
      ids<Set<ObservableTransformer<CardListResult<Card>, CardListResult<Card>>>> transformersProvider) {
    this.modelProvider = modelProvider;
    this.mainSchedulerProvider = mainSchedulerProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.transformersProvider = transformersProvider;
  }

  /**
   * Reads every provider again on each call.
   */
  public PushNewsPagingPresenter get() {
    return newInstance(modelProvider, mainSchedulerProvider, ioSchedulerProvider, transformersProvider);
  }

  public static PushNewsPagingPresenter newInstance(ids<PushNewsPagingLoader> modelProvider,
      ids<Scheduler> mainSchedulerProvider, ids<Scheduler> ioSchedulerProvider,
      ids<Set<ObservableTransformer<CardListResult<Card>, CardListResult<Card>>>> transformersProvider) {
    // Transformers are injected only after construction, so the constructor runs without them.
    PushNewsPagingPresenter instance = new PushNewsPagingPresenter(modelProvider.b(), mainSchedulerProvider.b(), ioSchedulerProvider.b());
    CardPresenterInjector3.injectTransformers(instance, transformersProvider.b());
    return instance;
  }

  public static CardPresenterFactory3 create(ids<PushNewsPagingLoader> modelProvider,
      ids<Scheduler> mainSchedulerProvider, ids<Scheduler> ioSchedulerProvider,
      ids<Set<ObservableTransformer<CardListResult<Card>, CardListResult<Card>>>> transformersProvider) {
    return new CardPresenterFactory3(modelProvider, mainSchedulerProvider, ioSchedulerProvider, transformersProvider);
  }
}
