package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

/**
 * Holds providers rather than values, so every get() pulls fresh dependencies and builds a new
 * CardPresenter.
 */
public final class CardPresenterFactory implements Factory<CardPresenter> {
  private final Provider<UgcRepository> repositoryProvider;

  private final Provider<Scheduler> subscribeSchedulerProvider;

  private final Provider<Scheduler> observeSchedulerProvider;

  private final Provider<Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>>>transformersProvider;

  public CardPresenterFactory(
      Provider<UgcRepository> repositoryProvider,
      Provider<Scheduler> subscribeSchedulerProvider,
      Provider<Scheduler> observeSchedulerProvider,
      Provider<Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>>>transformersProvider) {
    this.repositoryProvider = repositoryProvider;
    this.subscribeSchedulerProvider = subscribeSchedulerProvider;
    this.observeSchedulerProvider = observeSchedulerProvider;
    this.transformersProvider = transformersProvider;
  }

  @Override
  public CardPresenter get() {
    return newInstance(repositoryProvider, subscribeSchedulerProvider, observeSchedulerProvider, transformersProvider);
  }

  /**
   * Static entry point that wraps the four providers without reading them.
   */
  public static CardPresenterFactory create(
      Provider<UgcRepository> repositoryProvider,
      Provider<Scheduler> subscribeSchedulerProvider,
      Provider<Scheduler> observeSchedulerProvider,
      Provider<Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>>>transformersProvider) {
    return new CardPresenterFactory(repositoryProvider, subscribeSchedulerProvider, observeSchedulerProvider, transformersProvider);
  }

  /**
   * Reads each provider once per call, in constructor order: repository, subscribe scheduler,
   * observe scheduler.
   */
  public static CardPresenter newInstance(Provider<UgcRepository> repositoryProvider,
      Provider<Scheduler> subscribeSchedulerProvider,
      Provider<Scheduler> observeSchedulerProvider,
      Provider<Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>>> transformersProvider) {
    CardPresenter instance = new CardPresenter(repositoryProvider.get(), subscribeSchedulerProvider.get(), observeSchedulerProvider.get());
    // Transformers are injected only after construction, so the constructor must not depend on
    // them.
    CardPresenterInjector.injectTransformers(instance, transformersProvider.get());
    return instance;
  }
}
