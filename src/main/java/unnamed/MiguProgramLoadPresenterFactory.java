package unnamed;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

public final class MiguProgramLoadPresenterFactory implements iby {
  private final ids<ChannelNewsListRepository2> repositoryProvider;

  private final ids<Scheduler> mainSchedulerProvider;

  private final ids<Scheduler> ioSchedulerProvider;

  private final ids<Set<ObservableTransformer<NewsListPage, NewsListPage>>> transformersProvider;

  public MiguProgramLoadPresenterFactory(ids<ChannelNewsListRepository2> repositoryProvider, ids<Scheduler> mainSchedulerProvider, ids<Scheduler> ioSchedulerProvider, ids<Set<ObservableTransformer<NewsListPage, NewsListPage>>> transformersProvider) {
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
   * Every call builds a new load presenter.
   */
  public MiguProgramLoadPresenter createPresenter() {
    return providePresenter(repositoryProvider, mainSchedulerProvider, ioSchedulerProvider, transformersProvider);
  }

  /**
   * The constructor runs without transformers. They are set afterwards, so anything reading them
   * during construction sees none. The main and io schedulers must keep this order.
   */
  public static MiguProgramLoadPresenter providePresenter(ids<ChannelNewsListRepository2> repositoryProvider, ids<Scheduler> mainSchedulerProvider, ids<Scheduler> ioSchedulerProvider, ids<Set<ObservableTransformer<NewsListPage, NewsListPage>>> transformersProvider) {
    MiguProgramLoadPresenter instance = new MiguProgramLoadPresenter(repositoryProvider.b(), mainSchedulerProvider.b(), ioSchedulerProvider.b());
    MiguProgramLoadPresenterInjector.injectTransformers(instance, transformersProvider.b());
    return instance;
  }

  /**
   * Stores the providers only. Nothing is queried until a presenter is requested.
   */
  public static MiguProgramLoadPresenterFactory create(ids<ChannelNewsListRepository2> repositoryProvider, ids<Scheduler> mainSchedulerProvider, ids<Scheduler> ioSchedulerProvider, ids<Set<ObservableTransformer<NewsListPage, NewsListPage>>> transformersProvider) {
    return new MiguProgramLoadPresenterFactory(repositoryProvider, mainSchedulerProvider, ioSchedulerProvider, transformersProvider);
  }
}
