/*
 * Supplies a BaseCardFeedPresenter by passing a CardListLoader and a UI and a work scheduler to
 * the detailLoader method of a VineIntentParams module. get() delegates through provide() to the
 * static provideInstance, which resolves the three providers and calls proxyDetailLoader. The
 * static create and proxy methods let a caller obtain the factory, or the presenter, without first
 * holding a factory instance.
 */
package unnamed;

import dagger.internal.Preconditions;

import dagger.internal.Factory;
import javax.inject.Provider;
import io.reactivex.Scheduler;

public final class DetailLoaderFactory implements Factory {
  private final VineIntentParams module;

  private final Provider<CardListLoader> loaderProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  private final Provider<Scheduler> workSchedulerProvider;

  public DetailLoaderFactory(
      VineIntentParams module,
      Provider<CardListLoader> loaderProvider,
      Provider<Scheduler> uiSchedulerProvider,
      Provider<Scheduler> workSchedulerProvider) {
    this.module = module;
    this.loaderProvider = loaderProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
    this.workSchedulerProvider = workSchedulerProvider;
  }

  @Override
  public Object get() {
    return provide();
  }

  public BaseCardFeedPresenter provide() {
    return provideInstance(module, loaderProvider, uiSchedulerProvider, workSchedulerProvider);
  }

  public static BaseCardFeedPresenter provideInstance(
      VineIntentParams module,
      Provider<CardListLoader> loaderProvider,
      Provider<Scheduler> uiSchedulerProvider,
      Provider<Scheduler> workSchedulerProvider) {
    // Every call resolves the loader, the UI scheduler and the work scheduler anew, in that order,
    // so each result gets whatever the providers hand out at that moment.
    return proxyDetailLoader(
        module, loaderProvider.get(), uiSchedulerProvider.get(), workSchedulerProvider.get());
  }

  public static DetailLoaderFactory create(
      VineIntentParams module,
      Provider<CardListLoader> loaderProvider,
      Provider<Scheduler> uiSchedulerProvider,
      Provider<Scheduler> workSchedulerProvider) {
    return new DetailLoaderFactory(module, loaderProvider, uiSchedulerProvider, workSchedulerProvider);
  }

  public static BaseCardFeedPresenter proxyDetailLoader(
      VineIntentParams instance,
      CardListLoader loader,
      Scheduler uiScheduler,
      Scheduler workScheduler) {
    // A null result from detailLoader is never passed on. It becomes a NullPointerException with
    // the message below.
    return Preconditions.checkNotNull(
        instance.detailLoader(loader, uiScheduler, workScheduler),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
