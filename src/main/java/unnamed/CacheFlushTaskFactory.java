/*
 * Builds CacheFlushTask instances from a store provider and one scheduler provider; create wraps
 * the providers, and get delegates to newInstance, which resolves them.
 */
package unnamed;

import dagger.internal.Factory;
import io.reactivex.Scheduler;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class CacheFlushTaskFactory implements Factory<CacheFlushTask> {
  private final Provider<CardStore2> flusherProvider;

  private final Provider<Scheduler> schedulerProvider;

  public CacheFlushTaskFactory(Provider<CardStore2> flusherProvider,
      Provider<Scheduler> schedulerProvider) {
    this.flusherProvider = flusherProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public CacheFlushTask get() {
    // Nothing is cached here, so each get builds a new task and asks the providers again.
    return newInstance(flusherProvider, schedulerProvider);
  }

  public static CacheFlushTask newInstance(Provider<CardStore2> flusherProvider,
      Provider<Scheduler> schedulerProvider) {
    // schedulerProvider.get() is called twice, once per scheduler parameter, so both arguments are
    // whatever that provider returns on each call.
    return new CacheFlushTask(
        flusherProvider.get(), schedulerProvider.get(), schedulerProvider.get());
  }

  public static CacheFlushTaskFactory create(Provider<CardStore2> flusherProvider,
      Provider<Scheduler> schedulerProvider) {
    return new CacheFlushTaskFactory(flusherProvider, schedulerProvider);
  }
}
