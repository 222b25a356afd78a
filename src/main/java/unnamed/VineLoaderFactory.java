package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;
import com.wellatro.news.data.card.Card;

import io.reactivex.Scheduler;

/**
 * Builds the card BaseLoadPresenter through VineModule3.provideVineLoader. Each get() yields a new
 * presenter, since the module constructs one per call.
 */
public final class VineLoaderFactory implements Factory {
  private final VineModule3 module;

  private final Provider<ChannelLoader> dataSourceProvider;

  private final Provider<Scheduler> ioScheduler;

  private final Provider<Scheduler> mainScheduler;

  public VineLoaderFactory(
      VineModule3 module,
      Provider<ChannelLoader> dataSourceProvider,
      Provider<Scheduler> ioScheduler,
      Provider<Scheduler> mainScheduler) {
    this.module = module;
    this.dataSourceProvider = dataSourceProvider;
    this.ioScheduler = ioScheduler;
    this.mainScheduler = mainScheduler;
  }

  public BaseLoadPresenter<Card, ChannelRequest, ChannelCardResult> get() {
    return provideFromProviders(module, dataSourceProvider, ioScheduler, mainScheduler);
  }

  public static VineLoaderFactory create(
      VineModule3 module,
      Provider<ChannelLoader> dataSourceProvider,
      Provider<Scheduler> ioScheduler,
      Provider<Scheduler> mainScheduler) {
    return new VineLoaderFactory(module, dataSourceProvider, ioScheduler, mainScheduler);
  }

  /** Proxies {@link VineModule3#provideVineLoader(ChannelLoader, Scheduler, Scheduler)} */
  public static BaseLoadPresenter<Card, ChannelRequest, ChannelCardResult> provideFromProviders(
      VineModule3 instance,
      Provider<ChannelLoader> dataSource,
      Provider<Scheduler> io,
      Provider<Scheduler> main) {
    // Providers are read io first, then main, to match the module's parameters. Both are
    // Scheduler, so a swap would still compile but would run work on the wrong scheduler.
    return provideValue(instance, dataSource.get(), io.get(), main.get());
  }

  public static BaseLoadPresenter<Card, ChannelRequest, ChannelCardResult> provideValue(VineModule3 instance, ChannelLoader dataSource, Scheduler io, Scheduler main) {
    return Preconditions.checkNotNull(instance.provideVineLoader(dataSource, io, main), "Cannot return null from a non-@Nullable @Provides method");
  }
}
