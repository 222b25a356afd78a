/*
 * Builds a new HotCardListPresenter on every get() from four providers. The repository and the io
 * and main schedulers go to the constructor, and the transformer set is injected afterwards
 * through HotCardListPresenterInjector. Nothing is cached, so each call reads every provider
 * again, and two presenters share a transformer set only if the provider returns the same one.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

public final class HotCardListPresenterFactory implements Factory {
  private final Provider<CardListRepository> repositoryProvider;

  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<Scheduler> mainSchedulerProvider;

  /**
   * The element type must match HotCardListPresenter.setTransformers, which takes CardResult<Card>
   * transformers.
   */
  private final Provider<Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>>> transformersProvider;

  public HotCardListPresenterFactory(Provider<CardListRepository> repositoryProvider,
      Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider,
      Provider<Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>>> transformersProvider) {
    this.repositoryProvider = repositoryProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.mainSchedulerProvider = mainSchedulerProvider;
    this.transformersProvider = transformersProvider;
  }

  public HotCardListPresenter get() {
    // Passes the providers themselves rather than their values, so providePresenter decides when
    // each one is read.
    return providePresenter(repositoryProvider, ioSchedulerProvider, mainSchedulerProvider, transformersProvider);
  }

  public static HotCardListPresenterFactory create(Provider<CardListRepository> repositoryProvider,
      Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider,
      Provider<Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>>> transformersProvider) {
    return new HotCardListPresenterFactory(repositoryProvider, ioSchedulerProvider, mainSchedulerProvider, transformersProvider);
  }

  public static HotCardListPresenter providePresenter(
      Provider<CardListRepository> repositoryProvider, Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> mainSchedulerProvider,
      Provider<Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>>> transformersProvider) {
    // The providers are read in argument order: repository, io scheduler, main scheduler.
    HotCardListPresenter instance = new HotCardListPresenter(repositoryProvider.get(), ioSchedulerProvider.get(), mainSchedulerProvider.get());
    // Setter injection follows construction, so the transformer provider is read last.
    HotCardListPresenterInjector.injectTransformers(instance, transformersProvider.get());
    return instance;
  }
}
