package unnamed;

import io.reactivex.ObservableTransformer;

import java.util.Set;

/**
 * Builds a new PlainNewsPresenter on every call and injects its transformers.
 */
public final class PlainNewsPresenterFactory implements iby {
  private final ids<NewsListPresenter> presenterProvider;

  private final ids<io.reactivex.Scheduler> mainSchedulerProvider;

  private final ids<io.reactivex.Scheduler> ioSchedulerProvider;

  private final ids<Set<ObservableTransformer<ChannelNewsResult, ChannelNewsResult>>> transformersProvider;

  public PlainNewsPresenterFactory(ids<NewsListPresenter> presenterProvider, ids<io.reactivex.Scheduler> mainSchedulerProvider, ids<io.reactivex.Scheduler> ioSchedulerProvider, ids<Set<ObservableTransformer<ChannelNewsResult, ChannelNewsResult>>> transformersProvider) {
    this.presenterProvider = presenterProvider;
    this.mainSchedulerProvider = mainSchedulerProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.transformersProvider = transformersProvider;
  }

  @Override
  public Object b() {
    return createPresenter();
  }

  public PlainNewsPresenter createPresenter() {
    return createPresenter(presenterProvider, mainSchedulerProvider, ioSchedulerProvider, transformersProvider);
  }

  /**
   * Each source is read once per presenter.
   */
  public static PlainNewsPresenter createPresenter(ids<NewsListPresenter> presenterProvider, ids<io.reactivex.Scheduler> mainSchedulerProvider, ids<io.reactivex.Scheduler> ioSchedulerProvider, ids<Set<ObservableTransformer<ChannelNewsResult, ChannelNewsResult>>> transformersProvider) {
    PlainNewsPresenter instance = new PlainNewsPresenter(presenterProvider.b(), mainSchedulerProvider.b(), ioSchedulerProvider.b());
    // Injection runs after construction, so addTransformers sees a complete instance.
    PlainNewsPresenterInjector.injectTransformers(instance, transformersProvider.b());
    return instance;
  }

  /**
   * Static entry point that does the same as the constructor.
   */
  public static PlainNewsPresenterFactory create(ids<NewsListPresenter> presenterProvider, ids<io.reactivex.Scheduler> mainSchedulerProvider, ids<io.reactivex.Scheduler> ioSchedulerProvider, ids<Set<ObservableTransformer<ChannelNewsResult, ChannelNewsResult>>> transformersProvider) {
    return new PlainNewsPresenterFactory(presenterProvider, mainSchedulerProvider, ioSchedulerProvider, transformersProvider);
  }
}
