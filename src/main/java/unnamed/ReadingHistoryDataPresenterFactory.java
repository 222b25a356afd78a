package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

/**
 * Same wiring as CardPresenterFactory3, but it builds a ReadingHistoryDataPresenter. Each get()
 * makes a new instance and reads every provider again.
 */
public final class ReadingHistoryDataPresenterFactory implements iby {
  private final ids<PushNewsPagingLoader> loaderProvider;

  private final ids<Scheduler> mainSchedulerProvider;

  private final ids<Scheduler> ioSchedulerProvider;

  private final ids<Set<ObservableTransformer<CardListResult<Card>, CardListResult<Card>>>> transformersProvider;

  @Override
  public Object b() {
    return get();
  }

  public ReadingHistoryDataPresenterFactory(
      ids<PushNewsPagingLoader> loaderProvider,
      ids<Scheduler> mainSchedulerProvider,
      ids<Scheduler> ioSchedulerProvider,
      ids<Set<ObservableTransformer<CardListResult<Card>, CardListResult<Card>>>> transformersProvider) {
    this.loaderProvider = loaderProvider;
    this.mainSchedulerProvider = mainSchedulerProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.transformersProvider = transformersProvider;
  }

  public ReadingHistoryDataPresenter get() {
    return newInstance(loaderProvider, mainSchedulerProvider, ioSchedulerProvider, transformersProvider);
  }

  public static ReadingHistoryDataPresenter newInstance(
      ids<PushNewsPagingLoader> loaderProvider, ids<Scheduler> mainSchedulerProvider,
      ids<Scheduler> ioSchedulerProvider,
      ids<Set<ObservableTransformer<CardListResult<Card>, CardListResult<Card>>>> transformersProvider) {
    // Until the next line runs, the presenter has none of the transformers from this set.
    ReadingHistoryDataPresenter instance = new ReadingHistoryDataPresenter(loaderProvider.b(), mainSchedulerProvider.b(), ioSchedulerProvider.b());
    ReadingHistoryDataPresenterInjector.injectTransformers(instance, transformersProvider.b());
    return instance;
  }

  public static ReadingHistoryDataPresenterFactory create(ids<PushNewsPagingLoader> loaderProvider,
      ids<Scheduler> mainSchedulerProvider, ids<Scheduler> ioSchedulerProvider,
      ids<Set<ObservableTransformer<CardListResult<Card>, CardListResult<Card>>>> transformersProvider) {
    return new ReadingHistoryDataPresenterFactory(loaderProvider, mainSchedulerProvider, ioSchedulerProvider, transformersProvider);
  }
}
