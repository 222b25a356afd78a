package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

/**
 * Factory for PushHistoryCardPresenter. Each b() call builds a new instance from the values the
 * four providers give at that moment.
 */
public final class PushNewsInteractorFactory implements iby {
  private final ids<PushHistoryRefreshPresenter2> repositoryProvider;

  private final ids<Scheduler> ioSchedulerProvider;

  private final ids<Scheduler> mainSchedulerProvider;

  private final ids<Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>>> transformersProvider;

  @Override
  public Object b() {
    return createInteractor();
  }

  public PushNewsInteractorFactory(ids<PushHistoryRefreshPresenter2> repositoryProvider, ids<Scheduler> ioSchedulerProvider, ids<Scheduler> mainSchedulerProvider, ids<Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>>> transformersProvider) {
    this.repositoryProvider = repositoryProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.mainSchedulerProvider = mainSchedulerProvider;
    this.transformersProvider = transformersProvider;
  }

  public PushHistoryCardPresenter createInteractor() {
    return newInteractor(repositoryProvider, ioSchedulerProvider, mainSchedulerProvider, transformersProvider);
  }

  /**
   * The transformer set is set after construction through setTransformers, not passed to the
   * constructor. Between these two lines the presenter has no transformers.
   */
  public static PushHistoryCardPresenter newInteractor(ids<PushHistoryRefreshPresenter2> repositoryProvider, ids<Scheduler> ioSchedulerProvider, ids<Scheduler> mainSchedulerProvider, ids<Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>>> transformersProvider) {
    PushHistoryCardPresenter instance = new PushHistoryCardPresenter(repositoryProvider.b(), ioSchedulerProvider.b(), mainSchedulerProvider.b());
    PushNewsInteractorInjector.injectTransformers(instance, transformersProvider.b());
    return instance;
  }

  /**
   * Only stores the providers. Nothing is resolved until b() or createInteractor() runs.
   */
  public static PushNewsInteractorFactory create(ids<PushHistoryRefreshPresenter2> repositoryProvider, ids<Scheduler> ioSchedulerProvider, ids<Scheduler> mainSchedulerProvider, ids<Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>>> transformersProvider) {
    return new PushNewsInteractorFactory(repositoryProvider, ioSchedulerProvider, mainSchedulerProvider, transformersProvider);
  }
}
