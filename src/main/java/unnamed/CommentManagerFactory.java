package unnamed;

import io.reactivex.Scheduler;

/**
 * Supplies a CommentManager. Each get builds a new one, with a fresh ItemHelper given to it before
 * it is returned.
 */
public final class CommentManagerFactory implements iby {
  private final ViewModule module;
  private final ids<Scheduler> ioScheduler;
  private final ids<Scheduler> mainScheduler;

  public CommentManagerFactory(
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

  public CommentManager get() {
    return provide(module, ioScheduler, mainScheduler);
  }

  public static CommentManager provide(ViewModule module, ids<Scheduler> ioScheduler, ids<Scheduler> mainScheduler) {
    // The io scheduler is read and passed first. Swapping the two still compiles.
    return provideValue(module, ioScheduler.b(), mainScheduler.b());
  }

  public static CommentManagerFactory create(ViewModule module, ids<Scheduler> ioScheduler, ids<Scheduler> mainScheduler) {
    return new CommentManagerFactory(module, ioScheduler, mainScheduler);
  }

  public static CommentManager provideValue(ViewModule module, Scheduler ioScheduler, Scheduler mainScheduler) {
    return icb.a(module.createCommentManager(ioScheduler, mainScheduler), "Cannot return null from a non-@Nullable @Provides method");
  }

}
