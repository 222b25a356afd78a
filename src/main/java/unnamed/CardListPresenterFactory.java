/*
 * Builds a CardListPresenter from a repository, two schedulers and a transformer set, and chooses
 * the construction path by the repository's runtime type. get() reads the repository provider once
 * and wraps that instance in an InstanceFactory, so the static builders see a Provider that
 * returns it; the scheduler and transformer providers are passed on unchanged. Both builders
 * construct the presenter first and only then inject the transformers through
 * CardListPresenterInjector.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import javax.inject.Provider;
import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

/**
 * Builds a new CardListPresenter on every get() and caches nothing, so each call reads all four
 * providers again. Repeated calls never share a presenter.
 * <p>
 * Holds providers rather than values, so every get() pulls fresh dependencies and builds a new
 * CardListPresenter. The repository is a CardListRepository (CardListData transformers) or a
 * UgcRepository (CardListResult&lt;Card&gt; transformers).
 */
public final class CardListPresenterFactory<Repository, Response> implements Factory<CardListPresenter> {
  private final Provider<Repository> repositoryProvider;

  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<Scheduler> mainSchedulerProvider;

  /**
   * Its element type follows Response. get() passes it on as a raw Provider, so nothing ties it to
   * the repository kind chosen at runtime.
   */
  private final Provider<Set<ObservableTransformer<Response, Response>>> transformersProvider;

  public CardListPresenterFactory(Provider<Repository> repositoryProvider,
      Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider,
      Provider<Set<ObservableTransformer<Response, Response>>> transformersProvider) {
    this.repositoryProvider = repositoryProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.mainSchedulerProvider = mainSchedulerProvider;
    this.transformersProvider = transformersProvider;
  }

  /**
   * Reads the repository once and builds the presenter for its kind.
   */
  @Override
  @SuppressWarnings("unchecked")
  public CardListPresenter get() {
    Repository repository = repositoryProvider.get();
    // A UgcRepository takes the newInstance path. Anything else is cast to CardListRepository, so
    // a repository of neither type throws ClassCastException.
    if (repository instanceof UgcRepository) {
      // Wrapping the repository that was already read keeps the repository provider from being
      // called a second time.
      return newInstance(InstanceFactory.create((UgcRepository) repository), ioSchedulerProvider, mainSchedulerProvider, (Provider) transformersProvider);
    }
    return providePresenter(InstanceFactory.create((CardListRepository) repository), ioSchedulerProvider, mainSchedulerProvider, (Provider) transformersProvider);
  }

  public static <Repository, Response> CardListPresenterFactory<Repository, Response> create(Provider<Repository> repositoryProvider,
      Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider,
      Provider<Set<ObservableTransformer<Response, Response>>> transformersProvider) {
    return new CardListPresenterFactory<>(repositoryProvider, ioSchedulerProvider, mainSchedulerProvider, transformersProvider);
  }

  public static CardListPresenter providePresenter(
      Provider<CardListRepository> repositoryProvider, Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> mainSchedulerProvider,
      Provider<Set<ObservableTransformer<CardListData, CardListData>>> transformersProvider) {
    // The schedulers are read in argument order, io then main, each once per presenter.
    CardListPresenter instance = new CardListPresenter(repositoryProvider.get(), ioSchedulerProvider.get(), mainSchedulerProvider.get());
    // The set is applied only after the constructor returns, so the constructor runs without it.
    CardListPresenterInjector.injectTransformers(instance, transformersProvider.get());
    return instance;
  }

  public static CardListPresenter newInstance(Provider<UgcRepository> repositoryProvider,
      Provider<Scheduler> subscribeSchedulerProvider,
      Provider<Scheduler> observeSchedulerProvider,
      Provider<Set<ObservableTransformer<CardListResult<Card>, CardListResult<Card>>>>transformersProvider) {
    // Same steps as providePresenter; only the repository type and the transformer type differ.
    CardListPresenter instance = new CardListPresenter(repositoryProvider.get(), subscribeSchedulerProvider.get(), observeSchedulerProvider.get());
    CardListPresenterInjector.injectTransformers(instance, transformersProvider.get());
    return instance;
  }
}
