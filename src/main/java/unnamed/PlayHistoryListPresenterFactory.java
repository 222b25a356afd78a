package unnamed;

import io.reactivex.Scheduler;

/**
 * Holds the three providers; each request through b() or getPresenter() builds a new
 * PlayHistoryListPresenter.
 */
public final class PlayHistoryListPresenterFactory implements iby {
  private final ids<PlayHistoryListUseCase> useCaseProvider;

  private final ids<Scheduler> ioSchedulerProvider;

  private final ids<Scheduler> mainSchedulerProvider;

  public PlayHistoryListPresenterFactory(ids<PlayHistoryListUseCase> useCaseProvider, ids<Scheduler> ioSchedulerProvider, ids<Scheduler> mainSchedulerProvider) {  
    this.useCaseProvider = useCaseProvider;  
    this.ioSchedulerProvider = ioSchedulerProvider;  
    this.mainSchedulerProvider = mainSchedulerProvider;  
  }

  @Override
  public Object b(){  
    return getPresenter();
  }

  public PlayHistoryListPresenter getPresenter() {  
    return newInstance(useCaseProvider, ioSchedulerProvider, mainSchedulerProvider);
  }

  /**
   * Reads each provider once per call, so the presenter gets the use case and schedulers they
   * return at that moment.
   */
  public static PlayHistoryListPresenter newInstance(ids<PlayHistoryListUseCase> useCaseProvider, ids<Scheduler> ioSchedulerProvider, ids<Scheduler> mainSchedulerProvider) {  
    return new PlayHistoryListPresenter(useCaseProvider.b(), ioSchedulerProvider.b(), mainSchedulerProvider.b());
  }

  public static PlayHistoryListPresenterFactory create(ids<PlayHistoryListUseCase> useCaseProvider, ids<Scheduler> ioSchedulerProvider, ids<Scheduler> mainSchedulerProvider) {  
    return new PlayHistoryListPresenterFactory(useCaseProvider, ioSchedulerProvider, mainSchedulerProvider);
  }
}
