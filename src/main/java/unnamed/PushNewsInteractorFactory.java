/*
 * Builds PushHistoryCardPresenter for the graph in two steps: constructor injection of the
 * repository and both schedulers, then a setter injection of the CardResult transformer set. get()
 * goes through createInteractor to the static newInteractor, which resolves all four providers at
 * call time.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

/**
 * Factory for PushHistoryCardPresenter. Each get() call builds a new instance from the values the
 * four providers give at that moment.
 */
public final class PushNewsInteractorFactory implements Factory {
  /**
   * In the component this is a DoubleCheck, so the card presenter shares its repository with the
   * detail and list presenters.
   */
  private final Provider<PushHistoryRepository> repositoryProvider;

  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<Scheduler> mainSchedulerProvider;

  /**
   * Set built by CardTransformerSetFactory: filter, sort and push marking.
   */
  private final Provider<Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>>> transformersProvider;

  @Override
  public Object get() {
    // Raw Factory, so the presenter is returned as Object.
    return createInteractor();
  }

  public PushNewsInteractorFactory(Provider<PushHistoryRepository> repositoryProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider, Provider<Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>>> transformersProvider) {
    this.repositoryProvider = repositoryProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.mainSchedulerProvider = mainSchedulerProvider;
    this.transformersProvider = transformersProvider;
  }

  /**
   * Delegates to the static path with this factory's stored providers.
   */
  public PushHistoryCardPresenter createInteractor() {
    return newInteractor(repositoryProvider, ioSchedulerProvider, mainSchedulerProvider, transformersProvider);
  }

  public static PushHistoryCardPresenter newInteractor(Provider<PushHistoryRepository> repositoryProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider, Provider<Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>>> transformersProvider) {
    // Repository and schedulers go through the constructor, which runs before the transformer set
    // is fetched.
    PushHistoryCardPresenter instance = new PushHistoryCardPresenter(repositoryProvider.get(), ioSchedulerProvider.get(), mainSchedulerProvider.get());
    // Transformers are applied only after construction, through PushNewsInteractorInjector and
    // setTransformers.
    PushNewsInteractorInjector.injectTransformers(instance, transformersProvider.get());
    return instance;
  }

  /**
   * Only stores the providers. Nothing is resolved until get() or createInteractor() runs.
   */
  public static PushNewsInteractorFactory create(Provider<PushHistoryRepository> repositoryProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider, Provider<Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>>> transformersProvider) {
    return new PushNewsInteractorFactory(repositoryProvider, ioSchedulerProvider, mainSchedulerProvider, transformersProvider);
  }
}
