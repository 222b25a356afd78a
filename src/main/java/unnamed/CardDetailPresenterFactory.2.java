package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

/**
 * Holds providers rather than values, so every get() pulls fresh dependencies and builds a new
 * CardDetailPresenter.
 */
public final class CardDetailPresenterFactory implements Factory<CardDetailPresenter> {
  private final Provider<UgcRepository> repositoryProvider;

  private final Provider<Scheduler> subscribeSchedulerProvider;

  private final Provider<Scheduler> observeSchedulerProvider;

  private final Provider<Set<ObservableTransformer<CardListResult<Card>, CardListResult<Card>>>>transformersProvider;

  public CardDetailPresenterFactory(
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
  public CardDetailPresenter get() {
    return newInstance(repositoryProvider, subscribeSchedulerProvider, observeSchedulerProvider, transformersProvider);
  }

  /**
   * Static entry point that wraps the four providers without reading them.
   */
  public static CardDetailPresenterFactory create(
      Provider<UgcRepository> repositoryProvider,
      Provider<Scheduler> subscribeSchedulerProvider,
      Provider<Scheduler> observeSchedulerProvider,
      Provider<Set<ObservableTransformer<CardListResult<Card>, CardListResult<Card>>>>transformersProvider) {
    return new CardDetailPresenterFactory(repositoryProvider, subscribeSchedulerProvider, observeSchedulerProvider, transformersProvider);
  }

  /**
   * Reads each provider once per call, in constructor order: repository, subscribe scheduler,
   * observe scheduler.
   */
  public static CardDetailPresenter newInstance(Provider<UgcRepository> repositoryProvider,
      Provider<Scheduler> subscribeSchedulerProvider,
      Provider<Scheduler> observeSchedulerProvider,
      Provider<Set<ObservableTransformer<CardListResult<Card>, CardListResult<Card>>>> transformersProvider) {
    CardDetailPresenter instance = new CardDetailPresenter(repositoryProvider.get(), subscribeSchedulerProvider.get(), observeSchedulerProvider.get());
    // Transformers are set only after the constructor returns, so the constructor must not depend
    // on them.
    CardDetailPresenterInjector.injectTransformers(instance, transformersProvider.get());
    return instance;
  }
}
