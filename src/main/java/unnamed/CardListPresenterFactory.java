package unnamed;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

/**
 * Builds a new CardListPresenter on every get() and caches nothing, so each call reads all four
 * providers again. Repeated calls never share a presenter.
 */
public final class CardListPresenterFactory implements iby {
  private final ids<CardListRepository> repositoryProvider;

  private final ids<Scheduler> ioSchedulerProvider;

  private final ids<Scheduler> mainSchedulerProvider;

  private final ids<Set<ObservableTransformer<CardListData, CardListData>>> transformersProvider;

  public CardListPresenterFactory(ids<CardListRepository> repositoryProvider,
      ids<Scheduler> ioSchedulerProvider, ids<Scheduler> mainSchedulerProvider,
      ids<Set<ObservableTransformer<CardListData, CardListData>>> transformersProvider) {
    this.repositoryProvider = repositoryProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.mainSchedulerProvider = mainSchedulerProvider;
    this.transformersProvider = transformersProvider;
  }

  /**
   * Returns the same new presenter that get() builds, typed as Object.
   */
  @Override
  public Object b() {
    return get();
  }

  public CardListPresenter get() {
    return providePresenter(repositoryProvider, ioSchedulerProvider, mainSchedulerProvider, transformersProvider);
  }

  public static CardListPresenterFactory create(ids<CardListRepository> repositoryProvider,
      ids<Scheduler> ioSchedulerProvider, ids<Scheduler> mainSchedulerProvider,
      ids<Set<ObservableTransformer<CardListData, CardListData>>> transformersProvider) {
    return new CardListPresenterFactory(repositoryProvider, ioSchedulerProvider, mainSchedulerProvider, transformersProvider);
  }

  /**
   * The presenter is constructed with the repository and both schedulers first, and the
   * transformers are set afterwards. The constructor therefore runs before any transformer set is
   * present.
   */
  public static CardListPresenter providePresenter(
      ids<CardListRepository> repositoryProvider, ids<Scheduler> ioSchedulerProvider,
      ids<Scheduler> mainSchedulerProvider,
      ids<Set<ObservableTransformer<CardListData, CardListData>>> transformersProvider) {
    CardListPresenter instance = new CardListPresenter(repositoryProvider.b(), ioSchedulerProvider.b(), mainSchedulerProvider.b());
    // The transformer set is read from its provider only after construction, so a failing provider
    // leaves the half-built instance unreturned.
    CardListPresenterInjector.injectTransformers(instance, transformersProvider.b());
    return instance;
  }
}
