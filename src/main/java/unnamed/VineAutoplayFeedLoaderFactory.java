/*
 * Dagger Factory that yields a StoreDrainUseCase by handing a CardListLoader and the IO Scheduler
 * to VineAutoplayModule.createFeedLoader. get() forwards the stored module and Providers to the
 * static provideFromProviders, which resolves each Provider and calls provideFeedLoader, where a
 * null result from the module is rejected.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;
import io.reactivex.Scheduler;

public final class VineAutoplayFeedLoaderFactory implements Factory<StoreDrainUseCase> {
  private final VineAutoplayModule autoplayModule;

  private final Provider<CardListLoader> sourceProvider;

  private final Provider<Scheduler> ioSchedulerProvider;

  public VineAutoplayFeedLoaderFactory(VineAutoplayModule autoplayModule,
      Provider<CardListLoader> sourceProvider, Provider<Scheduler> ioSchedulerProvider) {
    this.autoplayModule = autoplayModule;
    this.sourceProvider = sourceProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
  }

  @Override
  public StoreDrainUseCase get() {
    return provideFromProviders(autoplayModule, sourceProvider, ioSchedulerProvider);
  }

  public static StoreDrainUseCase provideFromProviders(VineAutoplayModule autoplayModule, Provider<CardListLoader> sourceProvider, Provider<Scheduler> ioSchedulerProvider) {
    // Java evaluates arguments left to right, so the loader is obtained before the scheduler, and
    // both Providers are queried on every call.
    return provideFeedLoader(autoplayModule, sourceProvider.get(), ioSchedulerProvider.get());
  }

  public static VineAutoplayFeedLoaderFactory create(VineAutoplayModule autoplayModule,
      Provider<CardListLoader> sourceProvider, Provider<Scheduler> ioSchedulerProvider) {
    // Only stores the module and Providers; nothing is resolved until get() is called.
    return new VineAutoplayFeedLoaderFactory(autoplayModule, sourceProvider, ioSchedulerProvider);
  }

  public static StoreDrainUseCase provideFeedLoader(VineAutoplayModule autoplayModule, CardListLoader source, Scheduler ioScheduler) {
    // checkNotNull throws a NullPointerException with this message if createFeedLoader returns
    // null, so callers of this method never see null.
    return Preconditions.checkNotNull(autoplayModule.createFeedLoader(source, ioScheduler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
