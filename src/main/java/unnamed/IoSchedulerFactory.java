/*
 * Dagger factory that supplies the io Scheduler from a NetworkModule, with a null result rejected.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import io.reactivex.Scheduler;

/**
 * Each get() asks the module again; with NetworkModule this yields Schedulers.io().
 */
public final class IoSchedulerFactory implements Factory<Scheduler> {
  /**
   * Module fixed at construction and consulted again on every get().
   */
  private final NetworkModule module;

  public IoSchedulerFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Scheduler get() {
    return provideIoScheduler(module);
  }

  public static Scheduler provideIoScheduler(NetworkModule module) {
    return proxyProvideIoScheduler(module);
  }

  public static IoSchedulerFactory create(NetworkModule module) {
    return new IoSchedulerFactory(module);
  }

  public static Scheduler proxyProvideIoScheduler(NetworkModule instance) {
    // A null from ioScheduler() raises a NullPointerException with this message instead of
    // reaching the consumer.
    return Preconditions.checkNotNull(instance.ioScheduler(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
