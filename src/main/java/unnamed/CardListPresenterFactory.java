package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

/**
 * Builds a new CardListPresenter on every get() and caches nothing, so each call reads all four
 * providers again. Repeated calls never share a presenter.
 */
public final class CardListPresenterFactory implements Factory {
  private final Provider<CardListRepository> repositoryProvider;

  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<Scheduler> mainSchedulerProvider;

  private final Provider<Set<ObservableTransformer<CardListData, CardListData>>> transformersProvider;

  public CardListPresenterFactory(Provider<CardListRepository> repositoryProvider,
      Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider,
      Provider<Set<ObservableTransformer<CardListData, CardListData>>> transformersProvider) {
    this.repositoryProvider = repositoryProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.mainSchedulerProvider = mainSchedulerProvider;
    this.transformersProvider = transformersProvider;
  }

  public CardListPresenter get() {
    return providePresenter(repositoryProvider, ioSchedulerProvider, mainSchedulerProvider, transformersProvider);
  }

  public static CardListPresenterFactory create(Provider<CardListRepository> repositoryProvider,
      Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider,
      Provider<Set<ObservableTransformer<CardListData, CardListData>>> transformersProvider) {
    return new CardListPresenterFactory(repositoryProvider, ioSchedulerProvider, mainSchedulerProvider, transformersProvider);
  }

  /**
   * The presenter is constructed with the repository and both schedulers first, and the
   * transformers are set afterwards. The constructor therefore runs before any transformer set is
   * present.
   */
  public static CardListPresenter providePresenter(
      Provider<CardListRepository> repositoryProvider, Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> mainSchedulerProvider,
      Provider<Set<ObservableTransformer<CardListData, CardListData>>> transformersProvider) {
    CardListPresenter instance = new CardListPresenter(repositoryProvider.get(), ioSchedulerProvider.get(), mainSchedulerProvider.get());
    // The transformer set is read from its provider only after construction, so a failing provider
    // leaves the half-built instance unreturned.
    CardListPresenterInjector.injectTransformers(instance, transformersProvider.get());
    return instance;
  }
}
