/*
 * Dagger factory that builds a UgcListPresenter on each get from a data source, two schedulers and
 * a set of list transformers. Construction takes two steps: the constructor receives the data
 * source and schedulers, then UgcListPresenterInjector sets the transformers on the new instance.
 * Each get asks every provider again, so sharing depends on how those providers are scoped.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

public final class UgcListPresenterFactory implements Factory<UgcListPresenter> {
  private final Provider<UgcListDataSource> dataSourceProvider;

  /**
   * Scheduler handed to the presenter as its subscribe scheduler.
   */
  private final Provider<Scheduler> subscribeSchedulerProvider;

  /**
   * Scheduler handed to the presenter as its observe scheduler.
   */
  private final Provider<Scheduler> observeSchedulerProvider;

  /**
   * Transformer set applied after construction rather than passed to the constructor.
   */
  private final Provider<Set<ObservableTransformer<CardListResult<Card>, CardListResult<Card>>>>transformersProvider;

  public UgcListPresenterFactory(
      Provider<UgcListDataSource> dataSourceProvider,
      Provider<Scheduler> subscribeSchedulerProvider,
      Provider<Scheduler> observeSchedulerProvider,
      Provider<Set<ObservableTransformer<CardListResult<Card>, CardListResult<Card>>>>transformersProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.subscribeSchedulerProvider = subscribeSchedulerProvider;
    this.observeSchedulerProvider = observeSchedulerProvider;
    this.transformersProvider = transformersProvider;
  }

  @Override
  public UgcListPresenter get() {
    return newInstance(dataSourceProvider, subscribeSchedulerProvider, observeSchedulerProvider, transformersProvider);
  }

  public static UgcListPresenterFactory create(
      Provider<UgcListDataSource> dataSourceProvider,
      Provider<Scheduler> subscribeSchedulerProvider,
      Provider<Scheduler> observeSchedulerProvider,
      Provider<Set<ObservableTransformer<CardListResult<Card>, CardListResult<Card>>>>transformersProvider) {
    return new UgcListPresenterFactory(dataSourceProvider, subscribeSchedulerProvider, observeSchedulerProvider, transformersProvider);
  }

  public static UgcListPresenter newInstance(Provider<UgcListDataSource> dataSourceProvider,
      Provider<Scheduler> subscribeSchedulerProvider,
      Provider<Scheduler> observeSchedulerProvider,
      Provider<Set<ObservableTransformer<CardListResult<Card>, CardListResult<Card>>>> transformersProvider) {
    // The transformers are set only after construction, so the UgcListPresenter constructor cannot
    // rely on them. The instance is returned only once both steps are done.
    UgcListPresenter instance = new UgcListPresenter(dataSourceProvider.get(), subscribeSchedulerProvider.get(), observeSchedulerProvider.get());
    UgcListPresenterInjector.injectTransformers(instance, transformersProvider.get());
    return instance;
  }
}
