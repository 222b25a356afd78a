/*
 * Dagger Factory producing the autoplay card pipeline, a BasePlainNewsPresenter typed over Card,
 * CardListRequest and CardListResult2, by passing a CardListLoader plus the IO and UI Schedulers
 * to VineAutoplayModule.createPlayer. The instance method get() relays to the static
 * provideFromProviders, which pulls one value from each Provider and hands them to providePlayer.
 * The static helpers let callers build the value without keeping a factory instance.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;
import com.wellatro.news.data.card.Card;

import io.reactivex.Scheduler;

public final class VineAutoplayPlayerFactory implements Factory<BasePlainNewsPresenter<Card, CardListRequest, CardListResult2<Card>>> {
  private final VineAutoplayModule autoplayModule;

  private final Provider<CardListLoader> sourceProvider;

  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  /**
   * The two Scheduler providers share one type, so the compiler cannot tell if they are swapped;
   * IO must come before UI.
   */
  public VineAutoplayPlayerFactory(VineAutoplayModule autoplayModule,
      Provider<CardListLoader> sourceProvider, Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    this.autoplayModule = autoplayModule;
    this.sourceProvider = sourceProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
  public BasePlainNewsPresenter<Card, CardListRequest, CardListResult2<Card>> get() {
    return provideFromProviders(autoplayModule, sourceProvider, ioSchedulerProvider, uiSchedulerProvider);
  }

  public static BasePlainNewsPresenter<Card, CardListRequest, CardListResult2<Card>> provideFromProviders(VineAutoplayModule autoplayModule, Provider<CardListLoader> sourceProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
    // Arguments are evaluated left to right, so the loader is obtained first, then the IO
    // scheduler, then the UI scheduler.
    return providePlayer(autoplayModule, sourceProvider.get(), ioSchedulerProvider.get(), uiSchedulerProvider.get());
  }

  public static VineAutoplayPlayerFactory create(
      VineAutoplayModule autoplayModule, Provider<CardListLoader> sourceProvider,
      Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
    // Only wraps the module and Providers; no value is resolved until get().
    return new VineAutoplayPlayerFactory(autoplayModule, sourceProvider, ioSchedulerProvider, uiSchedulerProvider);
  }

  public static BasePlainNewsPresenter<Card, CardListRequest, CardListResult2<Card>> providePlayer(VineAutoplayModule autoplayModule, CardListLoader source, Scheduler ioScheduler, Scheduler uiScheduler) {
    // A null from createPlayer is turned into a NullPointerException carrying this message instead
    // of being returned.
    return Preconditions.checkNotNull(autoplayModule.createPlayer(source, ioScheduler, uiScheduler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
