package unnamed;

import io.reactivex.Scheduler;

/**
 * Supplies a ReadManager. Each get builds a new one, with a fresh ReadHelper given to it before it
 * is returned.
 */
public final class ReadManagerFactory implements iby {
  private final ViewModule module;
  private final ids<Scheduler> ioScheduler;
  private final ids<Scheduler> mainScheduler;

  public ReadManagerFactory(
      ViewModule module,
      ids<Scheduler> ioScheduler,
      ids<Scheduler> mainScheduler) {
    this.module = module;
    this.ioScheduler = ioScheduler;
    this.mainScheduler = mainScheduler;
  }

  @Override
  public Object b() {
    return get();
  }

  public ReadManager get() {
    return provide(module, ioScheduler, mainScheduler);
  }

  public static ReadManager provide(ViewModule module, ids<Scheduler> ioScheduler, ids<Scheduler> mainScheduler) {
    // The io scheduler is read and passed first. Swapping the two still compiles.
    return provideValue(module, ioScheduler.b(), mainScheduler.b());
  }

  public static ReadManagerFactory create(ViewModule module, ids<Scheduler> ioScheduler, ids<Scheduler> mainScheduler) {
    return new ReadManagerFactory(module, ioScheduler, mainScheduler);
  }

  public static ReadManager provideValue(ViewModule module, Scheduler ioScheduler, Scheduler mainScheduler) {
    return icb.a(module.createReadManager(ioScheduler, mainScheduler), "Cannot return null from a non-@Nullable @Provides method");
  }

}
