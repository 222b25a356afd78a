package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.Scheduler;

/**
 * Provides the BaseLoadPresenter from VineModule.createCoverPresenter. Every get() asks all three
 * providers again and builds a new presenter carrying both processors.
 */
public final class VineDataSourceFactory implements iby {
  private final VineModule module;

  private final ids<ChannelNewsListRepository> repositoryProvider;

  private final ids<Scheduler> subscribeSchedulerProvider;

  private final ids<Scheduler> observeSchedulerProvider;

  public VineDataSourceFactory(
      VineModule module,
      ids<ChannelNewsListRepository> repositoryProvider,
      ids<Scheduler> subscribeSchedulerProvider,
      ids<Scheduler> observeSchedulerProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.subscribeSchedulerProvider = subscribeSchedulerProvider;
    this.observeSchedulerProvider = observeSchedulerProvider;
  }

  @Override
  public Object b() {
    return get();
  }

  public BaseLoadPresenter<Card, NewsListRequestParams, ChannelItem> get() {
    return get(module, repositoryProvider, subscribeSchedulerProvider, observeSchedulerProvider);
  }

  public static BaseLoadPresenter<Card, NewsListRequestParams, ChannelItem> get(
      VineModule module,
      ids<ChannelNewsListRepository> repositoryProvider,
      ids<Scheduler> subscribeSchedulerProvider,
      ids<Scheduler> observeSchedulerProvider) {
    // Both schedulers share the Scheduler type, so swapping the subscribe and observe providers
    // would still compile. Keep subscribe first.
    return get(module, repositoryProvider.b(), subscribeSchedulerProvider.b(), observeSchedulerProvider.b());
  }

  public static VineDataSourceFactory create(
      VineModule module,
      ids<ChannelNewsListRepository> repositoryProvider,
      ids<Scheduler> subscribeSchedulerProvider,
      ids<Scheduler> observeSchedulerProvider) {
    return new VineDataSourceFactory(module, repositoryProvider, subscribeSchedulerProvider, observeSchedulerProvider);
  }

  public static BaseLoadPresenter<Card, NewsListRequestParams, ChannelItem> get(
      VineModule instance,
      ChannelNewsListRepository repository,
      Scheduler subscribeScheduler,
      Scheduler observeScheduler) {
    // The result goes through icb.a with the non-null message.
    return icb.a(
        instance.createCoverPresenter(repository, subscribeScheduler, observeScheduler),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
