package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;
import io.reactivex.Scheduler;

/**
 * Supplies a CommentManager. Each get builds a new one, with a fresh ItemHelper given to it before
 * it is returned.
 */
public final class CommentManagerFactory implements Factory {
  private final ViewModule module;
  private final Provider<Scheduler> ioScheduler;
  private final Provider<Scheduler> mainScheduler;

  public CommentManagerFactory(
      ViewModule module,
      Provider<Scheduler> ioScheduler,
      Provider<Scheduler> mainScheduler) {
    this.module = module;
    this.ioScheduler = ioScheduler;
    this.mainScheduler = mainScheduler;
  }

  public CommentManager get() {
    return provide(module, ioScheduler, mainScheduler);
  }

  public static CommentManager provide(ViewModule module, Provider<Scheduler> ioScheduler, Provider<Scheduler> mainScheduler) {
    // The io scheduler is read and passed first. Swapping the two still compiles.
    return provideValue(module, ioScheduler.get(), mainScheduler.get());
  }

  public static CommentManagerFactory create(ViewModule module, Provider<Scheduler> ioScheduler, Provider<Scheduler> mainScheduler) {
    return new CommentManagerFactory(module, ioScheduler, mainScheduler);
  }

  public static CommentManager provideValue(ViewModule module, Scheduler ioScheduler, Scheduler mainScheduler) {
    return Preconditions.checkNotNull(module.createCommentManager(ioScheduler, mainScheduler), "Cannot return null from a non-@Nullable @Provides method");
  }

}
