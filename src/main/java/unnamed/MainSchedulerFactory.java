/*
 * Dagger factory that supplies the main-thread Scheduler from ComicAlbumModule.mainScheduler,
 * which returns AndroidSchedulers.mainThread(). The get, provideMainScheduler and proxy methods
 * all route to that call.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import io.reactivex.Scheduler;

public final class MainSchedulerFactory implements Factory<Scheduler> {
  private final ComicAlbumModule module;

  public MainSchedulerFactory(ComicAlbumModule module) {
    this.module = module;
  }

  @Override
  public Scheduler get() {
    return provideMainScheduler(module);
  }

  public static Scheduler provideMainScheduler(ComicAlbumModule module) {
    return proxyProvideMainScheduler(module);
  }

  public static MainSchedulerFactory create(ComicAlbumModule module) {
    return new MainSchedulerFactory(module);
  }

  public static Scheduler proxyProvideMainScheduler(ComicAlbumModule instance) {
    // Throws a NullPointerException with this message should the module return null.
    return Preconditions.checkNotNull(instance.mainScheduler(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
