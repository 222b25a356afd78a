package unnamed;

import io.reactivex.Scheduler;

public final class KeywordListPresenterFactory implements iby {
  private final ids<ChannelNewsDataSource> repositoryProvider;

  private final ids<Scheduler> mainSchedulerProvider;

  private final ids<Scheduler> ioSchedulerProvider;

  public KeywordListPresenterFactory(ids<ChannelNewsDataSource> repositoryProvider, ids<Scheduler> mainSchedulerProvider, ids<Scheduler> ioSchedulerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.mainSchedulerProvider = mainSchedulerProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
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
  public KeywordListPresenter createPresenter() {
    return providePresenter(repositoryProvider, mainSchedulerProvider, ioSchedulerProvider);
  }

  /**
   * Each provider is queried once. The first scheduler is the main one and the second is the io
   * one, and their order in the call matters because both have the same type.
   */
  public static KeywordListPresenter providePresenter(ids<ChannelNewsDataSource> repositoryProvider, ids<Scheduler> mainSchedulerProvider, ids<Scheduler> ioSchedulerProvider) {
    return new KeywordListPresenter(repositoryProvider.b(), mainSchedulerProvider.b(), ioSchedulerProvider.b());
  }

  /**
   * Stores the providers only. No presenter is built until createPresenter or b is called.
   */
  public static KeywordListPresenterFactory create(ids<ChannelNewsDataSource> repositoryProvider, ids<Scheduler> mainSchedulerProvider, ids<Scheduler> ioSchedulerProvider) {
    return new KeywordListPresenterFactory(repositoryProvider, mainSchedulerProvider, ioSchedulerProvider);
  }
}
