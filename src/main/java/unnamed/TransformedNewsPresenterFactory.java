/*
 * Dependency-injection factory for TransformedNewsPresenter. Each build fetches the news list
 * presenter and the main and io schedulers, constructs the presenter, then gives the provided set
 * of CardBatch transformers to TransformedNewsPresenterInjector, which passes it to
 * addTransformers so an InterestStickyCardFilter is added.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class TransformedNewsPresenterFactory implements Factory {
  private final Provider<NewsListPresenter> presenterProvider;

  private final Provider<io.reactivex.Scheduler> mainSchedulerProvider;

  private final Provider<io.reactivex.Scheduler> ioSchedulerProvider;

  /**
   * The set is typed for CardBatch values, unlike the ChannelItem sets of the other transformed
   * presenter factories here.
   */
  private final Provider<Set<ObservableTransformer<CardBatch<Card>, CardBatch<Card>>>> transformersProvider;

  /**
   * Only stores the providers; nothing is fetched until a presenter is built.
   */
  public TransformedNewsPresenterFactory(Provider<NewsListPresenter> presenterProvider, Provider<io.reactivex.Scheduler> mainSchedulerProvider, Provider<io.reactivex.Scheduler> ioSchedulerProvider, Provider<Set<ObservableTransformer<CardBatch<Card>, CardBatch<Card>>>> transformersProvider) {
    this.presenterProvider = presenterProvider;
    this.mainSchedulerProvider = mainSchedulerProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.transformersProvider = transformersProvider;
  }

  @Override
  public Object get() {
    return createPresenter();
  }

  public TransformedNewsPresenter createPresenter() {
    return createPresenter(presenterProvider, mainSchedulerProvider, ioSchedulerProvider, transformersProvider);
  }

  public static TransformedNewsPresenter createPresenter(Provider<NewsListPresenter> presenterProvider, Provider<io.reactivex.Scheduler> mainSchedulerProvider, Provider<io.reactivex.Scheduler> ioSchedulerProvider, Provider<Set<ObservableTransformer<CardBatch<Card>, CardBatch<Card>>>> transformersProvider) {
    // The presenter must exist before injection, because injection calls addTransformers on it;
    // main is the second argument and io the third.
    TransformedNewsPresenter instance = new TransformedNewsPresenter(presenterProvider.get(), mainSchedulerProvider.get(), ioSchedulerProvider.get());
    TransformedNewsPresenterInjector.injectTransformers(instance, transformersProvider.get());
    return instance;
  }

  /**
   * Returns a new factory sharing the given providers.
   */
  public static TransformedNewsPresenterFactory create(Provider<NewsListPresenter> presenterProvider, Provider<io.reactivex.Scheduler> mainSchedulerProvider, Provider<io.reactivex.Scheduler> ioSchedulerProvider, Provider<Set<ObservableTransformer<CardBatch<Card>, CardBatch<Card>>>> transformersProvider) {
    return new TransformedNewsPresenterFactory(presenterProvider, mainSchedulerProvider, ioSchedulerProvider, transformersProvider);
  }
}
