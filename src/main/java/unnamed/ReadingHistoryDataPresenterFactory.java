/*
 * Dagger factory for ReadingHistoryDataPresenter. It builds the presenter from the loader and the
 * main and io schedulers, then passes the transformer set through
 * ReadingHistoryDataPresenterInjector. Construction and injection run in that order inside
 * newInstance, so the presenter holds no injected transformers until the constructor has returned.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

/**
 * Same wiring as PushNewsPagingPresenterFactory, but it builds a ReadingHistoryDataPresenter. Each get()
 * makes a new instance and reads every provider again.
 */
public final class ReadingHistoryDataPresenterFactory implements Factory {
  private final Provider<PushNewsPagingLoader> loaderProvider;

  /**
   * Both scheduler providers have the same type, so swapping them in create or the constructor
   * still compiles but gives the presenter main and io reversed.
   */
  private final Provider<Scheduler> mainSchedulerProvider;

  private final Provider<Scheduler> ioSchedulerProvider;

  /**
   * Holds sets typed with CardListResult, while the presenter's setTransformers takes
   * CardListResult2; the injector's raw cast joins the two.
   */
  private final Provider<Set<ObservableTransformer<CardListResult<Card>, CardListResult<Card>>>> transformersProvider;

  public ReadingHistoryDataPresenterFactory(
      Provider<PushNewsPagingLoader> loaderProvider,
      Provider<Scheduler> mainSchedulerProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Set<ObservableTransformer<CardListResult<Card>, CardListResult<Card>>>> transformersProvider) {
    this.loaderProvider = loaderProvider;
    this.mainSchedulerProvider = mainSchedulerProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.transformersProvider = transformersProvider;
  }

  public ReadingHistoryDataPresenter get() {
    return newInstance(loaderProvider, mainSchedulerProvider, ioSchedulerProvider, transformersProvider);
  }

  public static ReadingHistoryDataPresenter newInstance(
      Provider<PushNewsPagingLoader> loaderProvider, Provider<Scheduler> mainSchedulerProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Set<ObservableTransformer<CardListResult<Card>, CardListResult<Card>>>> transformersProvider) {
    // Providers are read in this order: loader, main, io, and the transformers only after
    // construction.
    ReadingHistoryDataPresenter instance = new ReadingHistoryDataPresenter(loaderProvider.get(), mainSchedulerProvider.get(), ioSchedulerProvider.get());
    ReadingHistoryDataPresenterInjector.injectTransformers(instance, transformersProvider.get());
    return instance;
  }

  public static ReadingHistoryDataPresenterFactory create(Provider<PushNewsPagingLoader> loaderProvider,
      Provider<Scheduler> mainSchedulerProvider, Provider<Scheduler> ioSchedulerProvider,
      Provider<Set<ObservableTransformer<CardListResult<Card>, CardListResult<Card>>>> transformersProvider) {
    return new ReadingHistoryDataPresenterFactory(loaderProvider, mainSchedulerProvider, ioSchedulerProvider, transformersProvider);
  }
}
