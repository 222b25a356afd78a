package unnamed;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

public final class MiguProgramPresenterFactory implements iby {
  private final ids<ChannelNewsListRepository2> repositoryProvider;

  private final ids<Scheduler> mainSchedulerProvider;

  private final ids<Scheduler> ioSchedulerProvider;

  private final ids<Set<ObservableTransformer<NewsListPage, NewsListPage>>> transformersProvider;

  public MiguProgramPresenterFactory(ids<ChannelNewsListRepository2> repositoryProvider, ids<Scheduler> mainSchedulerProvider, ids<Scheduler> ioSchedulerProvider, ids<Set<ObservableTransformer<NewsListPage, NewsListPage>>> transformersProvider) {
    this.repositoryProvider = repositoryProvider;
    this.mainSchedulerProvider = mainSchedulerProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.transformersProvider = transformersProvider;
  }

  /**
   * Returns the same value as createPresenter.
   */
  @Override
  public Object b() {
    return createPresenter();
  }

  /**
   * Every call builds a new presenter.
   */
  public MiguProgramPresenter createPresenter() {
    return providePresenter(repositoryProvider, mainSchedulerProvider, ioSchedulerProvider, transformersProvider);
  }

  /**
   * The constructor runs without transformers. They are set afterwards, so anything reading them
   * during construction sees none. The main and io schedulers must keep this order.
   */
  public static MiguProgramPresenter providePresenter(ids<ChannelNewsListRepository2> repositoryProvider, ids<Scheduler> mainSchedulerProvider, ids<Scheduler> ioSchedulerProvider, ids<Set<ObservableTransformer<NewsListPage, NewsListPage>>> transformersProvider) {
    MiguProgramPresenter instance = new MiguProgramPresenter(repositoryProvider.b(), mainSchedulerProvider.b(), ioSchedulerProvider.b());
    MiguProgramPresenterInjector.injectTransformers(instance, transformersProvider.b());
    return instance;
  }

  /**
   * Stores the providers only. Nothing is queried until a presenter is requested.
   */
  public static MiguProgramPresenterFactory create(ids<ChannelNewsListRepository2> repositoryProvider, ids<Scheduler> mainSchedulerProvider, ids<Scheduler> ioSchedulerProvider, ids<Set<ObservableTransformer<NewsListPage, NewsListPage>>> transformersProvider) {
    return new MiguProgramPresenterFactory(repositoryProvider, mainSchedulerProvider, ioSchedulerProvider, transformersProvider);
  }
}
