/*
 * Builds PlayHistoryListPresenter instances for dependency injection from providers of the use
 * case and of the I/O and main schedulers.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import io.reactivex.Scheduler;

/**
 * Holds the three providers; each request through get() or getPresenter() builds a new
 * PlayHistoryListPresenter.
 */
public final class PlayHistoryListPresenterFactory implements Factory {
  private final Provider<PlayHistoryListUseCase> useCaseProvider;

  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<Scheduler> mainSchedulerProvider;

  public PlayHistoryListPresenterFactory(Provider<PlayHistoryListUseCase> useCaseProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider) {  
    this.useCaseProvider = useCaseProvider;  
    this.ioSchedulerProvider = ioSchedulerProvider;  
    this.mainSchedulerProvider = mainSchedulerProvider;  
  }

  /**
   * Raw Factory contract: returns the presenter typed as Object.
   */
  @Override
  public Object get(){  
    return getPresenter();
  }

  public PlayHistoryListPresenter getPresenter() {  
    return newInstance(useCaseProvider, ioSchedulerProvider, mainSchedulerProvider);
  }

  /**
   * Pulls one value from each provider per call, in the order use case, I/O scheduler, main
   * scheduler. Whether presenters share a use case or schedulers therefore depends on how those
   * providers cache.
   */
  public static PlayHistoryListPresenter newInstance(Provider<PlayHistoryListUseCase> useCaseProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider) {  
    return new PlayHistoryListPresenter(useCaseProvider.get(), ioSchedulerProvider.get(), mainSchedulerProvider.get());
  }

  /**
   * Static wrapper around the constructor; it keeps the providers and builds nothing until get()
   * is called.
   */
  public static PlayHistoryListPresenterFactory create(Provider<PlayHistoryListUseCase> useCaseProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider) {  
    return new PlayHistoryListPresenterFactory(useCaseProvider, ioSchedulerProvider, mainSchedulerProvider);
  }
}
