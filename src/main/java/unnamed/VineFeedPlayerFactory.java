/*
 * Dagger Factory supplying the feed screen's card pipeline, a BasePlainNewsPresenter over Card,
 * VineCardRequest and CardListResult, built by VineFeedModule.createPlayer. get() hands the module
 * and its three Providers to provideFromProviders, which resolves the CardListLoader, the IO
 * Scheduler and the UI Scheduler in that order and calls providePlayer. The pipeline it returns
 * has the type VineFeedPresenterFactory passes first to createPresenter.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;
import com.wellatro.news.data.card.Card;

import io.reactivex.Scheduler;

public final class VineFeedPlayerFactory implements Factory<BasePlainNewsPresenter<Card, VineCardRequest, CardListResult<Card>>> {
  private final VineFeedModule feedModule;

  private final Provider<CardListLoader> sourceProvider;

  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  /**
   * The two Scheduler Providers have the same type, so only argument order tells IO from UI.
   */
  public VineFeedPlayerFactory(VineFeedModule feedModule, Provider<CardListLoader> sourceProvider,
      Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
    this.feedModule = feedModule;
    this.sourceProvider = sourceProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
  public BasePlainNewsPresenter<Card, VineCardRequest, CardListResult<Card>> get() {
    return provideFromProviders(feedModule, sourceProvider, ioSchedulerProvider, uiSchedulerProvider);
  }

  public static BasePlainNewsPresenter<Card, VineCardRequest, CardListResult<Card>> provideFromProviders(VineFeedModule feedModule, Provider<CardListLoader> sourceProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
    // Each call resolves all three Providers again, in argument order.
    return providePlayer(feedModule, sourceProvider.get(), ioSchedulerProvider.get(), uiSchedulerProvider.get());
  }

  public static VineFeedPlayerFactory create(
      VineFeedModule feedModule, Provider<CardListLoader> sourceProvider,
      Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
    return new VineFeedPlayerFactory(feedModule, sourceProvider, ioSchedulerProvider, uiSchedulerProvider);
  }

  public static BasePlainNewsPresenter<Card, VineCardRequest, CardListResult<Card>> providePlayer(VineFeedModule feedModule, CardListLoader source, Scheduler ioScheduler, Scheduler uiScheduler) {
    // A null pipeline from createPlayer is reported as a NullPointerException with this message.
    return Preconditions.checkNotNull(feedModule.createPlayer(source, ioScheduler, uiScheduler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
