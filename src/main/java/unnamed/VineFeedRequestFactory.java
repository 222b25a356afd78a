/*
 * Dagger Factory that provides the feed screen's BaseContentPresenter through
 * VineFeedModule.createRequest, given a CardListLoader and both Schedulers. get() forwards to
 * provideFromProviders, which resolves the three Providers and calls provideRequest; that method
 * refuses a null module result. The presenter it returns has the type VineFeedPresenterFactory
 * passes last to createPresenter.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;
import io.reactivex.Scheduler;

public final class VineFeedRequestFactory implements Factory<BaseContentPresenter> {
  private final VineFeedModule feedModule;

  private final Provider<CardListLoader> sourceProvider;

  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  /**
   * IO and UI scheduler Providers share one type, so their order at construction decides which is
   * which.
   */
  public VineFeedRequestFactory(VineFeedModule feedModule, Provider<CardListLoader> sourceProvider,
      Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
    this.feedModule = feedModule;
    this.sourceProvider = sourceProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
  public BaseContentPresenter get() {
    return provideFromProviders(feedModule, sourceProvider, ioSchedulerProvider, uiSchedulerProvider);
  }

  public static BaseContentPresenter provideFromProviders(VineFeedModule feedModule, Provider<CardListLoader> sourceProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
    // Resolved in argument order: loader, IO scheduler, UI scheduler.
    return provideRequest(feedModule, sourceProvider.get(), ioSchedulerProvider.get(), uiSchedulerProvider.get());
  }

  public static VineFeedRequestFactory create(VineFeedModule feedModule,
      Provider<CardListLoader> sourceProvider, Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    return new VineFeedRequestFactory(feedModule, sourceProvider, ioSchedulerProvider, uiSchedulerProvider);
  }

  public static BaseContentPresenter provideRequest(VineFeedModule feedModule, CardListLoader source, Scheduler ioScheduler, Scheduler uiScheduler) {
    // Null from createRequest turns into a NullPointerException with this message.
    return Preconditions.checkNotNull(feedModule.createRequest(source, ioScheduler, uiScheduler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
