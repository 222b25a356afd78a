package unnamed;

import io.reactivex.Scheduler;

/**
 * Builds a BaseCardFeedPresenter from a ChannelLoader through
 * VineModule3.provideVineListPresenter. VinePresenterFactory3 builds the same type from a
 * CardListLoader instead.
 */
public final class VineListPresenterFactory implements iby {
  private final VineModule3 module;

  private final ids<ChannelLoader> dataSourceProvider;

  private final ids<Scheduler> ioScheduler;

  private final ids<Scheduler> mainScheduler;

  public VineListPresenterFactory(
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

  public BaseCardFeedPresenter get() {
    return provideFromProviders(module, dataSourceProvider, ioScheduler, mainScheduler);
  }

  public static VineListPresenterFactory create(
      VineModule3 module,
      ids<ChannelLoader> dataSourceProvider,
      ids<Scheduler> ioScheduler,
      ids<Scheduler> mainScheduler) {
    return new VineListPresenterFactory(module, dataSourceProvider, ioScheduler, mainScheduler);
  }

  /** Proxies {@link VineModule3#provideVineListPresenter(ChannelLoader, Scheduler, Scheduler)} */
  public static BaseCardFeedPresenter provideFromProviders(
      VineModule3 instance,
      ids<ChannelLoader> dataSource,
      ids<Scheduler> io,
      ids<Scheduler> main) {
    // Providers are read io first, then main. Both are Scheduler, so the order is not checked by
    // the compiler.
    return provideValue(instance, dataSource.b(), io.b(), main.b());
  }

  public static BaseCardFeedPresenter provideValue(VineModule3 instance, ChannelLoader dataSource, Scheduler io, Scheduler main) {
    return icb.a(instance.provideVineListPresenter(dataSource, io, main), "Cannot return null from a non-@Nullable @Provides method");
  }
}
