/*
 * Dagger factory that resolves a loader and two schedulers from its providers on each get(),
 * passes them to the module's list presenter method and rejects a null result.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;
import io.reactivex.Scheduler;

/**
 * Builds a BaseCardFeedPresenter from a ChannelLoader through
 * ChannelVineModule.provideVineListPresenter. VineAutoplayListPresenterFactory builds the same type from a
 * CardListLoader instead.
 */
public final class VineListPresenterFactory implements Factory {
  /**
   * The intent-built module; it is only forwarded, and the factory never reads its state.
   */
  private final ChannelVineModule module;

  private final Provider<ChannelLoader> dataSourceProvider;

  /**
   * Queried afresh on every get(); whether the scheduler is shared depends on that provider.
   */
  private final Provider<Scheduler> ioScheduler;

  private final Provider<Scheduler> mainScheduler;

  public VineListPresenterFactory(
      ChannelVineModule module,
      Provider<ChannelLoader> dataSourceProvider,
      Provider<Scheduler> ioScheduler,
      Provider<Scheduler> mainScheduler) {
    this.module = module;
    this.dataSourceProvider = dataSourceProvider;
    this.ioScheduler = ioScheduler;
    this.mainScheduler = mainScheduler;
  }

  public BaseCardFeedPresenter get() {
    return provideFromProviders(module, dataSourceProvider, ioScheduler, mainScheduler);
  }

  public static VineListPresenterFactory create(
      ChannelVineModule module,
      Provider<ChannelLoader> dataSourceProvider,
      Provider<Scheduler> ioScheduler,
      Provider<Scheduler> mainScheduler) {
    // Same as the constructor; nothing is resolved until get().
    return new VineListPresenterFactory(module, dataSourceProvider, ioScheduler, mainScheduler);
  }

  /** Proxies {@link ChannelVineModule#provideVineListPresenter(ChannelLoader, Scheduler, Scheduler)} */
  public static BaseCardFeedPresenter provideFromProviders(
      ChannelVineModule instance,
      Provider<ChannelLoader> dataSource,
      Provider<Scheduler> io,
      Provider<Scheduler> main) {
    // Providers are resolved in argument order: loader, io scheduler, then main scheduler.
    return provideValue(instance, dataSource.get(), io.get(), main.get());
  }

  public static BaseCardFeedPresenter provideValue(ChannelVineModule instance, ChannelLoader dataSource, Scheduler io, Scheduler main) {
    // Preconditions.checkNotNull throws NullPointerException with this message if the module
    // returns null.
    return Preconditions.checkNotNull(instance.provideVineListPresenter(dataSource, io, main), "Cannot return null from a non-@Nullable @Provides method");
  }
}
