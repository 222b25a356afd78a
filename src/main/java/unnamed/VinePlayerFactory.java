/*
 * Unlike the Vine module factories, this one is bound to HotEventVineModule: its input is a
 * HotEventLoader and its pipeline is typed with HotEventRequest and CardListResult. get()
 * delegates to provideFromProviders, which resolves the loader and then the IO and UI Schedulers
 * and passes them to providePlayer. providePlayer calls the module's provideCardPipeline and
 * rejects a null result.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;
import com.wellatro.news.data.card.Card;

import io.reactivex.Scheduler;

/**
 * Supplies the card pipeline presenter that HotEventVineModule builds from a HotEventLoader and the IO
 * and UI schedulers.
 */
public final class VinePlayerFactory implements Factory<BasePlainNewsPresenter<Card, HotEventRequest, CardListResult<Card>>> {
  /**
   * The same module type VineRequestFactory uses; here only provideCardPipeline is called.
   */
  private final HotEventVineModule module;

  private final Provider<HotEventLoader> sourceProvider;

  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  public VinePlayerFactory(HotEventVineModule module, Provider<HotEventLoader> sourceProvider,
      Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
  public BasePlainNewsPresenter<Card, HotEventRequest, CardListResult<Card>> get() {
    return provideFromProviders(module, sourceProvider, ioSchedulerProvider, uiSchedulerProvider);
  }

  public static BasePlainNewsPresenter<Card, HotEventRequest, CardListResult<Card>> provideFromProviders(HotEventVineModule module, Provider<HotEventLoader> sourceProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
    // Resolution order: HotEventLoader, IO scheduler, UI scheduler.
    return providePlayer(module, sourceProvider.get(), ioSchedulerProvider.get(), uiSchedulerProvider.get());
  }

  public static VinePlayerFactory create(
      HotEventVineModule module, Provider<HotEventLoader> sourceProvider,
      Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
    // Stores references only; nothing is resolved until get().
    return new VinePlayerFactory(module, sourceProvider, ioSchedulerProvider, uiSchedulerProvider);
  }

  public static BasePlainNewsPresenter<Card, HotEventRequest, CardListResult<Card>> providePlayer(HotEventVineModule module, HotEventLoader source, Scheduler ioScheduler, Scheduler uiScheduler) {
    // Null from provideCardPipeline becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideCardPipeline(source, ioScheduler, uiScheduler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
