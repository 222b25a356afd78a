package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;
import io.reactivex.Scheduler;

/**
 * Supplies a ReadManager. Each get builds a new one, with a fresh ReadHelper given to it before it
 * is returned.
 */
public final class ReadManagerFactory implements Factory {
  private final ViewModule module;
  private final Provider<Scheduler> ioScheduler;
  private final Provider<Scheduler> mainScheduler;

  public ReadManagerFactory(
      ViewModule module,
      Provider<Scheduler> ioScheduler,
      Provider<Scheduler> mainScheduler) {
    this.module = module;
    this.ioScheduler = ioScheduler;
    this.mainScheduler = mainScheduler;
  }

  public ReadManager get() {
    return provide(module, ioScheduler, mainScheduler);
  }

  public static ReadManager provide(ViewModule module, Provider<Scheduler> ioScheduler, Provider<Scheduler> mainScheduler) {
    // The io scheduler is read and passed first. Swapping the two still compiles.
    return provideValue(module, ioScheduler.get(), mainScheduler.get());
  }

  public static ReadManagerFactory create(ViewModule module, Provider<Scheduler> ioScheduler, Provider<Scheduler> mainScheduler) {
    return new ReadManagerFactory(module, ioScheduler, mainScheduler);
  }

  public static ReadManager provideValue(ViewModule module, Scheduler ioScheduler, Scheduler mainScheduler) {
    return Preconditions.checkNotNull(module.createReadManager(ioScheduler, mainScheduler), "Cannot return null from a non-@Nullable @Provides method");
  }

}
