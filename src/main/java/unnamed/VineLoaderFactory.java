/*
 * Dagger factory for the card load presenter. Each get() pulls the loader and both schedulers from
 * their providers and hands them to ChannelVineModule, failing fast if it returns null.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;
import com.wellatro.news.data.card.Card;

import io.reactivex.Scheduler;

/**
 * Builds the card BaseLoadPresenter through ChannelVineModule.provideVineLoader. Each get() yields a new
 * presenter, since the module constructs one per call.
 */
public final class VineLoaderFactory implements Factory {
  /**
   * Only forwarded; the factory never reads its state.
   */
  private final ChannelVineModule module;

  /**
   * Read on each get(), never at construction.
   */
  private final Provider<ChannelLoader> dataSourceProvider;

  private final Provider<Scheduler> ioScheduler;

  private final Provider<Scheduler> mainScheduler;

  public VineLoaderFactory(
      ChannelVineModule module,
      Provider<ChannelLoader> dataSourceProvider,
      Provider<Scheduler> ioScheduler,
      Provider<Scheduler> mainScheduler) {
    this.module = module;
    this.dataSourceProvider = dataSourceProvider;
    this.ioScheduler = ioScheduler;
    this.mainScheduler = mainScheduler;
  }

  /**
   * Runs the static provider path with this factory's fields.
   */
  public BaseLoadPresenter<Card, ChannelRequest, ChannelCardResult> get() {
    return provideFromProviders(module, dataSourceProvider, ioScheduler, mainScheduler);
  }

  public static VineLoaderFactory create(
      ChannelVineModule module,
      Provider<ChannelLoader> dataSourceProvider,
      Provider<Scheduler> ioScheduler,
      Provider<Scheduler> mainScheduler) {
    // Only stores the providers; none is called here.
    return new VineLoaderFactory(module, dataSourceProvider, ioScheduler, mainScheduler);
  }

  /** Proxies {@link ChannelVineModule#provideVineLoader(ChannelLoader, Scheduler, Scheduler)} */
  public static BaseLoadPresenter<Card, ChannelRequest, ChannelCardResult> provideFromProviders(
      ChannelVineModule instance,
      Provider<ChannelLoader> dataSource,
      Provider<Scheduler> io,
      Provider<Scheduler> main) {
    // Calls dataSource, io and main in that order before building.
    return provideValue(instance, dataSource.get(), io.get(), main.get());
  }

  public static BaseLoadPresenter<Card, ChannelRequest, ChannelCardResult> provideValue(ChannelVineModule instance, ChannelLoader dataSource, Scheduler io, Scheduler main) {
    // A null from the module becomes a NullPointerException carrying this message instead of
    // flowing on into the graph.
    return Preconditions.checkNotNull(instance.provideVineLoader(dataSource, io, main), "Cannot return null from a non-@Nullable @Provides method");
  }
}
