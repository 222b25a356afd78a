/*
 * Supplies a BaseCardFeedPresenter to a Dagger graph by calling
 * VideoImmerseModule.createRequestLoader. The module is stored directly. The repository and the
 * subscribe and observe schedulers are providers resolved on every get(), then passed positionally
 * to the module. The static helpers allow the same construction from providers or from resolved
 * values, and a null result is rejected.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;
import javax.inject.Provider;

public final class RequestLoaderFactory implements Factory<BaseCardFeedPresenter> {
  /**
   * Module held as a plain reference; it decides how the request loader is built.
   */
  private final VideoImmerseModule module;

  private final Provider<VideoLiveCardRepository> repositoryProvider;

  private final Provider<Scheduler> subscribeSchedulerProvider;

  private final Provider<Scheduler> observeSchedulerProvider;

  public RequestLoaderFactory(
      VideoImmerseModule module,
      Provider<VideoLiveCardRepository> repositoryProvider,
      Provider<Scheduler> subscribeSchedulerProvider,
      Provider<Scheduler> observeSchedulerProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.subscribeSchedulerProvider = subscribeSchedulerProvider;
    this.observeSchedulerProvider = observeSchedulerProvider;
  }

  /**
   * Each call goes back to all three providers, and the module constructs a new request loader
   * from them.
   */
  @Override
  public BaseCardFeedPresenter get() {
    return provideInstance(
        module, repositoryProvider, subscribeSchedulerProvider, observeSchedulerProvider);
  }

  public static BaseCardFeedPresenter provideInstance(
      VideoImmerseModule instance,
      Provider<VideoLiveCardRepository> repositoryProvider,
      Provider<Scheduler> subscribeSchedulerProvider,
      Provider<Scheduler> observeSchedulerProvider) {
    // Subscribe and observe schedulers are separate providers and must stay in this order to match
    // createRequestLoader's parameters.
    return proxyCreateRequestLoader(
        instance,
        repositoryProvider.get(),
        subscribeSchedulerProvider.get(),
        observeSchedulerProvider.get());
  }

  public static RequestLoaderFactory create(
      VideoImmerseModule module,
      Provider<VideoLiveCardRepository> repositoryProvider,
      Provider<Scheduler> subscribeSchedulerProvider,
      Provider<Scheduler> observeSchedulerProvider) {
    return new RequestLoaderFactory(
        module, repositoryProvider, subscribeSchedulerProvider, observeSchedulerProvider);
  }

  public static BaseCardFeedPresenter proxyCreateRequestLoader(
      VideoImmerseModule instance,
      VideoLiveCardRepository repository,
      Scheduler subscribeScheduler,
      Scheduler observeScheduler) {
    // A null request loader makes this throw NullPointerException with the message below.
    return Preconditions.checkNotNull(
        instance.createRequestLoader(repository, subscribeScheduler, observeScheduler),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
