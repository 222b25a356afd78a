/*
 * Builds a MiguProgramPresenter from four providers: the repository, the main and io schedulers,
 * and the set of page transformers. get, createPresenter and the static providePresenter all lead
 * to the same build, and create is the static way to make the factory.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

public final class MiguProgramPresenterFactory implements Factory {
  private final Provider<ChannelNewsListRepository2> repositoryProvider;

  private final Provider<Scheduler> mainSchedulerProvider;

  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<Set<ObservableTransformer<NewsListPage, NewsListPage>>> transformersProvider;

  public MiguProgramPresenterFactory(Provider<ChannelNewsListRepository2> repositoryProvider, Provider<Scheduler> mainSchedulerProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Set<ObservableTransformer<NewsListPage, NewsListPage>>> transformersProvider) {
    this.repositoryProvider = repositoryProvider;
    this.mainSchedulerProvider = mainSchedulerProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.transformersProvider = transformersProvider;
  }

  @Override
  public Object get() {
    return createPresenter();
  }

  public MiguProgramPresenter createPresenter() {
    return providePresenter(repositoryProvider, mainSchedulerProvider, ioSchedulerProvider, transformersProvider);
  }

  /**
   * Each call reads every provider again and makes a new presenter. The transformers are set
   * through MiguProgramPresenterInjector only after the constructor returns, so the presenter
   * briefly exists without them.
   */
  public static MiguProgramPresenter providePresenter(Provider<ChannelNewsListRepository2> repositoryProvider, Provider<Scheduler> mainSchedulerProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Set<ObservableTransformer<NewsListPage, NewsListPage>>> transformersProvider) {
    MiguProgramPresenter instance = new MiguProgramPresenter(repositoryProvider.get(), mainSchedulerProvider.get(), ioSchedulerProvider.get());
    MiguProgramPresenterInjector.injectTransformers(instance, transformersProvider.get());
    return instance;
  }

  public static MiguProgramPresenterFactory create(Provider<ChannelNewsListRepository2> repositoryProvider, Provider<Scheduler> mainSchedulerProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Set<ObservableTransformer<NewsListPage, NewsListPage>>> transformersProvider) {
    return new MiguProgramPresenterFactory(repositoryProvider, mainSchedulerProvider, ioSchedulerProvider, transformersProvider);
  }
}
