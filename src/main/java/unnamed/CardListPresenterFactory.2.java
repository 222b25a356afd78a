package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

/**
 * Holds providers rather than values, so every get() pulls fresh dependencies and builds a new
 * CardListPresenter.
 */
public final class CardListPresenterFactory implements Factory<CardListPresenter> {
  private final Provider<UgcRepository> repositoryProvider;

  private final Provider<Scheduler> subscribeSchedulerProvider;

  private final Provider<Scheduler> observeSchedulerProvider;

  private final Provider<Set<ObservableTransformer<CardListResult<Card>, CardListResult<Card>>>>transformersProvider;

  public CardListPresenterFactory(
      Provider<UgcRepository> repositoryProvider,
      Provider<Scheduler> subscribeSchedulerProvider,
      Provider<Scheduler> observeSchedulerProvider,
      Provider<Set<ObservableTransformer<CardListResult<Card>, CardListResult<Card>>>>transformersProvider) {
    this.repositoryProvider = repositoryProvider;
    this.subscribeSchedulerProvider = subscribeSchedulerProvider;
    this.observeSchedulerProvider = observeSchedulerProvider;
    this.transformersProvider = transformersProvider;
  }

  @Override
  public CardListPresenter get() {
    return newInstance(repositoryProvider, subscribeSchedulerProvider, observeSchedulerProvider, transformersProvider);
  }

  /**
   * Static entry point that wraps the four providers without reading them.
   */
  public static CardListPresenterFactory create(
      Provider<UgcRepository> repositoryProvider,
      Provider<Scheduler> subscribeSchedulerProvider,
      Provider<Scheduler> observeSchedulerProvider,
      Provider<Set<ObservableTransformer<CardListResult<Card>, CardListResult<Card>>>>transformersProvider) {
    return new CardListPresenterFactory(repositoryProvider, subscribeSchedulerProvider, observeSchedulerProvider, transformersProvider);
  }

  /**
   * Reads each provider exactly once per call, in constructor order: repository, subscribe
   * scheduler, observe scheduler.
   */
  public static CardListPresenter newInstance(Provider<UgcRepository> repositoryProvider,
      Provider<Scheduler> subscribeSchedulerProvider,
      Provider<Scheduler> observeSchedulerProvider,
      Provider<Set<ObservableTransformer<CardListResult<Card>, CardListResult<Card>>>>transformersProvider) {
    CardListPresenter instance = new CardListPresenter(repositoryProvider.get(), subscribeSchedulerProvider.get(), observeSchedulerProvider.get());
    // Transformers are injected only after construction, so the presenter's constructor must not
    // rely on them.
    CardListPresenterInjector.injectTransformers(instance, transformersProvider.get());
    return instance;
  }
}
