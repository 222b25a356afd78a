package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;
import io.reactivex.Scheduler;

/**
 * Supplies a ReadManager. Each get builds a new one, with a fresh ReadHelper given to it before it
 * is returned.
 * <p>
 * Built from a UseCaseModule it goes through that module, so the read helper is already set.
 */
public final class ReadManagerFactory implements Factory {
  private final ViewModule module;
  private final UseCaseModule useCaseModule;
  private final Provider<Scheduler> ioScheduler;
  private final Provider<Scheduler> mainScheduler;

  public ReadManagerFactory(
      ViewModule module,
      Provider<Scheduler> ioScheduler,
      Provider<Scheduler> mainScheduler) {
    this.module = module;
    this.useCaseModule = null;
    this.ioScheduler = ioScheduler;
    this.mainScheduler = mainScheduler;
  }

  public ReadManagerFactory(UseCaseModule module, Provider<Scheduler> ioScheduler, Provider<Scheduler> mainScheduler) {
    this.module = null;
    this.useCaseModule = module;
    this.ioScheduler = ioScheduler;
    this.mainScheduler = mainScheduler;
  }

  /**
   * Creates a new manager on each call, with schedulers taken from the providers at that moment.
   */
  public ReadManager get() {
    return module != null ? provide(module, ioScheduler, mainScheduler) : createReadManager(useCaseModule, ioScheduler, mainScheduler);
  }

  public static ReadManager provide(ViewModule module, Provider<Scheduler> ioScheduler, Provider<Scheduler> mainScheduler) {
    // The io scheduler is read and passed first. Swapping the two still compiles.
    return provideValue(module, ioScheduler.get(), mainScheduler.get());
  }

  /**
   * Calls get() on both providers, then delegates to the Scheduler overload.
   */
  public static ReadManager createReadManager(UseCaseModule module, Provider<Scheduler> ioScheduler, Provider<Scheduler> mainScheduler) {
    return createReadManager(module, ioScheduler.get(), mainScheduler.get());
  }

  public static ReadManagerFactory create(ViewModule module, Provider<Scheduler> ioScheduler, Provider<Scheduler> mainScheduler) {
    return new ReadManagerFactory(module, ioScheduler, mainScheduler);
  }

  public static ReadManagerFactory create(UseCaseModule module, Provider<Scheduler> ioScheduler, Provider<Scheduler> mainScheduler) {
    return new ReadManagerFactory(module, ioScheduler, mainScheduler);
  }

  public static ReadManager provideValue(ViewModule module, Scheduler ioScheduler, Scheduler mainScheduler) {
    return Preconditions.checkNotNull(module.createReadManager(ioScheduler, mainScheduler), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ReadManager createReadManager(UseCaseModule module, Scheduler ioScheduler, Scheduler mainScheduler) {
    // The module's result passes through Preconditions.checkNotNull together with the null-return message.
    return Preconditions.checkNotNull(module.provideReadManager(ioScheduler, mainScheduler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
