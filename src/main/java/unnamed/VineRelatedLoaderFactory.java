/*
 * Dagger Factory that obtains the feed screen's StoreResetUseCase from
 * VineFeedModule.createRelatedLoader, given a CardListLoader and the IO Scheduler. get() relays to
 * provideFromProviders, which resolves both Providers and calls provideRelatedLoader; that method
 * forbids a null result. No UI Scheduler is injected because the module uses the IO one for both
 * scheduler arguments.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;
import io.reactivex.Scheduler;

public final class VineRelatedLoaderFactory implements Factory<StoreResetUseCase> {
  private final VineFeedModule feedModule;

  private final Provider<CardListLoader> sourceProvider;

  private final Provider<Scheduler> ioSchedulerProvider;

  public VineRelatedLoaderFactory(VineFeedModule feedModule, Provider<CardListLoader> sourceProvider,
      Provider<Scheduler> ioSchedulerProvider) {
    this.feedModule = feedModule;
    this.sourceProvider = sourceProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
  }

  @Override
  public StoreResetUseCase get() {
    return provideFromProviders(feedModule, sourceProvider, ioSchedulerProvider);
  }

  public static StoreResetUseCase provideFromProviders(VineFeedModule feedModule, Provider<CardListLoader> sourceProvider, Provider<Scheduler> ioSchedulerProvider) {
    // Both Providers are queried on every call, the loader first.
    return provideRelatedLoader(feedModule, sourceProvider.get(), ioSchedulerProvider.get());
  }

  public static VineRelatedLoaderFactory create(VineFeedModule feedModule,
      Provider<CardListLoader> sourceProvider, Provider<Scheduler> ioSchedulerProvider) {
    // Wraps the arguments without resolving them.
    return new VineRelatedLoaderFactory(feedModule, sourceProvider, ioSchedulerProvider);
  }

  public static StoreResetUseCase provideRelatedLoader(VineFeedModule feedModule, CardListLoader source, Scheduler ioScheduler) {
    // Throws a NullPointerException with this message when the module returns null.
    return Preconditions.checkNotNull(feedModule.createRelatedLoader(source, ioScheduler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
