package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.Scheduler;

/**
 * Builds the card BaseRefreshPresenter through VineModule3.provideVineRefresher. Each get() yields
 * a new presenter, since the module constructs one per call.
 */
public final class VineRefresherFactory implements iby {
  private final VineModule3 module;

  private final ids<ChannelLoader> dataSourceProvider;

  private final ids<Scheduler> ioScheduler;

  private final ids<Scheduler> mainScheduler;

  public VineRefresherFactory(
      VineModule3 module,
      ids<ChannelLoader> dataSourceProvider,
      ids<Scheduler> ioScheduler,
      ids<Scheduler> mainScheduler) {
    this.module = module;
    this.dataSourceProvider = dataSourceProvider;
    this.ioScheduler = ioScheduler;
    this.mainScheduler = mainScheduler;
  }

  @Override
  public Object b() {
    return get();
  }

  public BaseRefreshPresenter<Card, ChannelRequest, ChannelCardResult> get() {
    return provideFromProviders(module, dataSourceProvider, ioScheduler, mainScheduler);
  }

  public static VineRefresherFactory create(
      VineModule3 module,
      ids<ChannelLoader> dataSourceProvider,
      ids<Scheduler> ioScheduler,
      ids<Scheduler> mainScheduler) {
    return new VineRefresherFactory(module, dataSourceProvider, ioScheduler, mainScheduler);
  }

  /** Proxies {@link VineModule3#provideVineRefresher(ChannelLoader, Scheduler, Scheduler)} */
  public static BaseRefreshPresenter<Card, ChannelRequest, ChannelCardResult> provideFromProviders(
      VineModule3 instance,
      ids<ChannelLoader> dataSource,
      ids<Scheduler> io,
      ids<Scheduler> main) {
    // Providers are read io first, then main, to match the module's parameters. Both are
    // Scheduler, so a swap would still compile but would run work on the wrong scheduler.
    return provideValue(instance, dataSource.b(), io.b(), main.b());
  }

  public static BaseRefreshPresenter<Card, ChannelRequest, ChannelCardResult> provideValue(VineModule3 instance, ChannelLoader dataSource, Scheduler io, Scheduler main) {
    return icb.a(instance.provideVineRefresher(dataSource, io, main), "Cannot return null from a non-@Nullable @Provides method");
  }
}
