package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;
import io.reactivex.Scheduler;

/**
 * Supplies a CommentManager. Each get builds a new one, with a fresh ItemHelper given to it before
 * it is returned.
 * <p>
 * Built from a UseCaseModule it goes through that module, so the item helper is already set.
 */
public final class CommentManagerFactory implements Factory {
  private final ViewModule module;
  private final UseCaseModule useCaseModule;
  private final Provider<Scheduler> ioScheduler;
  private final Provider<Scheduler> mainScheduler;

  public CommentManagerFactory(
      ViewModule module,
      Provider<Scheduler> ioScheduler,
      Provider<Scheduler> mainScheduler) {
    this.module = module;
    this.useCaseModule = null;
    this.ioScheduler = ioScheduler;
    this.mainScheduler = mainScheduler;
  }

  public CommentManagerFactory(UseCaseModule module, Provider<Scheduler> ioScheduler, Provider<Scheduler> mainScheduler) {
    this.module = null;
    this.useCaseModule = module;
    this.ioScheduler = ioScheduler;
    this.mainScheduler = mainScheduler;
  }

  /**
   * Creates a new manager on each call, with schedulers taken from the providers at that moment.
   */
  public CommentManager get() {
    return module != null ? provide(module, ioScheduler, mainScheduler) : createCommentManager(useCaseModule, ioScheduler, mainScheduler);
  }

  public static CommentManager provide(ViewModule module, Provider<Scheduler> ioScheduler, Provider<Scheduler> mainScheduler) {
    // The io scheduler is read and passed first. Swapping the two still compiles.
    return provideValue(module, ioScheduler.get(), mainScheduler.get());
  }

  /**
   * Calls get() on both providers, then delegates to the Scheduler overload.
   */
  public static CommentManager createCommentManager(UseCaseModule module, Provider<Scheduler> ioScheduler, Provider<Scheduler> mainScheduler) {
    return createCommentManager(module, ioScheduler.get(), mainScheduler.get());
  }

  public static CommentManagerFactory create(ViewModule module, Provider<Scheduler> ioScheduler, Provider<Scheduler> mainScheduler) {
    return new CommentManagerFactory(module, ioScheduler, mainScheduler);
  }

  public static CommentManagerFactory create(UseCaseModule module, Provider<Scheduler> ioScheduler, Provider<Scheduler> mainScheduler) {
    return new CommentManagerFactory(module, ioScheduler, mainScheduler);
  }

  public static CommentManager provideValue(ViewModule module, Scheduler ioScheduler, Scheduler mainScheduler) {
    return Preconditions.checkNotNull(module.createCommentManager(ioScheduler, mainScheduler), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CommentManager createCommentManager(UseCaseModule module, Scheduler ioScheduler, Scheduler mainScheduler) {
    // The module's result passes through Preconditions.checkNotNull together with the null-return message.
    return Preconditions.checkNotNull(module.provideCommentManager(ioScheduler, mainScheduler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
