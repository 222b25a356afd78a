package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

/**
 * Builds a new HotCardListPresenter on every get() and caches nothing, so each call reads all four
 * providers again. The transformer set must be over CardResult<Card>, not CardListData.
 */
public final class HotCardListPresenterFactory implements iby {
  private final ids<CardListRepository> repositoryProvider;

  private final ids<Scheduler> ioSchedulerProvider;

  private final ids<Scheduler> mainSchedulerProvider;

  private final ids<Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>>> transformersProvider;

  public HotCardListPresenterFactory(ids<CardListRepository> repositoryProvider,
      ids<Scheduler> ioSchedulerProvider, ids<Scheduler> mainSchedulerProvider,
      ids<Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>>> transformersProvider) {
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

  public HotCardListPresenter get() {
    return providePresenter(repositoryProvider, ioSchedulerProvider, mainSchedulerProvider, transformersProvider);
  }

  public static HotCardListPresenterFactory create(ids<CardListRepository> repositoryProvider,
      ids<Scheduler> ioSchedulerProvider, ids<Scheduler> mainSchedulerProvider,
      ids<Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>>> transformersProvider) {
    return new HotCardListPresenterFactory(repositoryProvider, ioSchedulerProvider, mainSchedulerProvider, transformersProvider);
  }

  /**
   * Constructs with the repository and both schedulers, then sets the transformers. The
   * constructor runs before any transformer set is present.
   */
  public static HotCardListPresenter providePresenter(
      ids<CardListRepository> repositoryProvider, ids<Scheduler> ioSchedulerProvider,
      ids<Scheduler> mainSchedulerProvider,
      ids<Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>>> transformersProvider) {
    HotCardListPresenter instance = new HotCardListPresenter(repositoryProvider.b(), ioSchedulerProvider.b(), mainSchedulerProvider.b());
    // The transformer provider is read last, after the presenter already exists.
    HotCardListPresenterInjector.injectTransformers(instance, transformersProvider.b());
    return instance;
  }
}
