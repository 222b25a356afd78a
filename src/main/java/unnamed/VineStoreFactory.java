/*
 * Dagger factory for the card-feed presenter, a BaseCardFeedPresenter over the channel repository
 * that VineModule.createCardPresenter sets up with the shared card processors. The instance get()
 * forwards to the static provider overload, which resolves the repository and both schedulers and
 * calls the value overload. That overload calls the module and throws NullPointerException with
 * the fixed message on null.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;
import io.reactivex.Scheduler;

public final class VineStoreFactory implements Factory {
  private final VineModule module;

  private final Provider<ChannelNewsListRepository> repositoryProvider;

  private final Provider<Scheduler> subscribeSchedulerProvider;

  private final Provider<Scheduler> observeSchedulerProvider;

  public VineStoreFactory(
      VineModule module,
      Provider<ChannelNewsListRepository> repositoryProvider,
      Provider<Scheduler> subscribeSchedulerProvider,
      Provider<Scheduler> observeSchedulerProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.subscribeSchedulerProvider = subscribeSchedulerProvider;
    this.observeSchedulerProvider = observeSchedulerProvider;
  }

  public BaseCardFeedPresenter get() {
    return get(module, repositoryProvider, subscribeSchedulerProvider, observeSchedulerProvider);
  }

  public static BaseCardFeedPresenter get(
      VineModule module,
      Provider<ChannelNewsListRepository> repositoryProvider,
      Provider<Scheduler> subscribeSchedulerProvider,
      Provider<Scheduler> observeSchedulerProvider) {
    // Resolution runs repository first, then the subscribe and observe schedulers, on every call.
    return get(module, repositoryProvider.get(), subscribeSchedulerProvider.get(), observeSchedulerProvider.get());
  }

  public static VineStoreFactory create(
      VineModule module,
      Provider<ChannelNewsListRepository> repositoryProvider,
      Provider<Scheduler> subscribeSchedulerProvider,
      Provider<Scheduler> observeSchedulerProvider) {
    // create keeps the providers without resolving them.
    return new VineStoreFactory(module, repositoryProvider, subscribeSchedulerProvider, observeSchedulerProvider);
  }

  public static BaseCardFeedPresenter get(
      VineModule instance,
      ChannelNewsListRepository repository,
      Scheduler subscribeScheduler,
      Scheduler observeScheduler) {
    // The result goes through Preconditions.checkNotNull with the non-null message.
    return Preconditions.checkNotNull(
        instance.createCardPresenter(repository, subscribeScheduler, observeScheduler),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
