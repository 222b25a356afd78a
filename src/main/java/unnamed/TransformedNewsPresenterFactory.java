package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

/**
 * Builds a new TransformedNewsPresenter on every call and injects its transformers.
 */
public final class TransformedNewsPresenterFactory implements iby {
  private final ids<NewsListPresenter> presenterProvider;

  private final ids<io.reactivex.Scheduler> mainSchedulerProvider;

  private final ids<io.reactivex.Scheduler> ioSchedulerProvider;

  private final ids<Set<ObservableTransformer<CardPageResult<Card>, CardPageResult<Card>>>> transformersProvider;

  public TransformedNewsPresenterFactory(ids<NewsListPresenter> presenterProvider, ids<io.reactivex.Scheduler> mainSchedulerProvider, ids<io.reactivex.Scheduler> ioSchedulerProvider, ids<Set<ObservableTransformer<CardPageResult<Card>, CardPageResult<Card>>>> transformersProvider) {
    this.presenterProvider = presenterProvider;
    this.mainSchedulerProvider = mainSchedulerProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.transformersProvider = transformersProvider;
  }

  @Override
  public Object b() {
    return createPresenter();
  }

  public TransformedNewsPresenter createPresenter() {
    return createPresenter(presenterProvider, mainSchedulerProvider, ioSchedulerProvider, transformersProvider);
  }

  /**
   * Each source is read once per presenter.
   */
  public static TransformedNewsPresenter createPresenter(ids<NewsListPresenter> presenterProvider, ids<io.reactivex.Scheduler> mainSchedulerProvider, ids<io.reactivex.Scheduler> ioSchedulerProvider, ids<Set<ObservableTransformer<CardPageResult<Card>, CardPageResult<Card>>>> transformersProvider) {
    TransformedNewsPresenter instance = new TransformedNewsPresenter(presenterProvider.b(), mainSchedulerProvider.b(), ioSchedulerProvider.b());
    // Injection runs after construction, so addTransformers sees a complete instance and adds its
    // filter to the supplied set.
    TransformedNewsPresenterInjector.injectTransformers(instance, transformersProvider.b());
    return instance;
  }

  /**
   * Static entry point that does the same as the constructor.
   */
  public static TransformedNewsPresenterFactory create(ids<NewsListPresenter> presenterProvider, ids<io.reactivex.Scheduler> mainSchedulerProvider, ids<io.reactivex.Scheduler> ioSchedulerProvider, ids<Set<ObservableTransformer<CardPageResult<Card>, CardPageResult<Card>>>> transformersProvider) {
    return new TransformedNewsPresenterFactory(presenterProvider, mainSchedulerProvider, ioSchedulerProvider, transformersProvider);
  }
}
