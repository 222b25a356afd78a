/*
 * Dagger Factory that produces the feed screen's StoreDrainUseCase through
 * VineFeedModule.createFeedLoader. It has the same shape as the autoplay feed loader factory but
 * is bound to VineFeedModule. get() forwards to provideFromProviders, which resolves a
 * CardListLoader and the IO Scheduler and calls provideFeedLoader, where a null result is
 * rejected.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;
import io.reactivex.Scheduler;

public final class VineFeedLoaderFactory implements Factory<StoreDrainUseCase> {
  private final VineFeedModule feedModule;

  private final Provider<CardListLoader> sourceProvider;

  private final Provider<Scheduler> ioSchedulerProvider;

  public VineFeedLoaderFactory(VineFeedModule feedModule, Provider<CardListLoader> sourceProvider,
      Provider<Scheduler> ioSchedulerProvider) {
    this.feedModule = feedModule;
    this.sourceProvider = sourceProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
  }

  @Override
  public StoreDrainUseCase get() {
    return provideFromProviders(feedModule, sourceProvider, ioSchedulerProvider);
  }

  public static StoreDrainUseCase provideFromProviders(VineFeedModule feedModule, Provider<CardListLoader> sourceProvider, Provider<Scheduler> ioSchedulerProvider) {
    // Each call queries both Providers, the loader first.
    return provideFeedLoader(feedModule, sourceProvider.get(), ioSchedulerProvider.get());
  }

  public static VineFeedLoaderFactory create(VineFeedModule feedModule,
      Provider<CardListLoader> sourceProvider, Provider<Scheduler> ioSchedulerProvider) {
    // Only stores the module and Providers.
    return new VineFeedLoaderFactory(feedModule, sourceProvider, ioSchedulerProvider);
  }

  public static StoreDrainUseCase provideFeedLoader(VineFeedModule feedModule, CardListLoader source, Scheduler ioScheduler) {
    // Null from createFeedLoader becomes a NullPointerException with this message; the module
    // passes the IO scheduler for both scheduler arguments.
    return Preconditions.checkNotNull(feedModule.createFeedLoader(source, ioScheduler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
