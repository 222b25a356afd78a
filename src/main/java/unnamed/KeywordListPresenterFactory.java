/*
 * Builds a KeywordListPresenter from three providers: the data source, the main scheduler and the
 * io scheduler. get, createPresenter and the static providePresenter all reach the same
 * constructor call, and create is the static way to build the factory.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import io.reactivex.Scheduler;

public final class KeywordListPresenterFactory implements Factory {
  private final Provider<ChannelNewsDataSource> repositoryProvider;

  private final Provider<Scheduler> mainSchedulerProvider;

  private final Provider<Scheduler> ioSchedulerProvider;

  public KeywordListPresenterFactory(Provider<ChannelNewsDataSource> repositoryProvider, Provider<Scheduler> mainSchedulerProvider, Provider<Scheduler> ioSchedulerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.mainSchedulerProvider = mainSchedulerProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
  }

  @Override
  public Object get() {
    return createPresenter();
  }

  public KeywordListPresenter createPresenter() {
    return providePresenter(repositoryProvider, mainSchedulerProvider, ioSchedulerProvider);
  }

  /**
   * Each call reads all three providers again and returns a new presenter; the constructor takes
   * the main scheduler before the io one, matching the parameter order here.
   */
  public static KeywordListPresenter providePresenter(Provider<ChannelNewsDataSource> repositoryProvider, Provider<Scheduler> mainSchedulerProvider, Provider<Scheduler> ioSchedulerProvider) {
    return new KeywordListPresenter(repositoryProvider.get(), mainSchedulerProvider.get(), ioSchedulerProvider.get());
  }

  public static KeywordListPresenterFactory create(Provider<ChannelNewsDataSource> repositoryProvider, Provider<Scheduler> mainSchedulerProvider, Provider<Scheduler> ioSchedulerProvider) {
    return new KeywordListPresenterFactory(repositoryProvider, mainSchedulerProvider, ioSchedulerProvider);
  }
}
