package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;
import io.reactivex.Scheduler;

/**
 * Builds CommentManager through UseCaseModule, so the item helper is already set.
 */
public final class CommentManagerFactory implements Factory {

    private final UseCaseModule module;
    private final Provider<Scheduler> ioScheduler;
    private final Provider<Scheduler> mainScheduler;

    public CommentManagerFactory(UseCaseModule module, Provider<Scheduler> ioScheduler, Provider<Scheduler> mainScheduler) {
        this.module = module;
        this.ioScheduler = ioScheduler;
        this.mainScheduler = mainScheduler;
    }

    /**
     * Creates a new manager on each call, with schedulers taken from the providers at that moment.
     */
    public CommentManager get() {
        return createCommentManager(module, ioScheduler, mainScheduler);
    }

    /**
     * Calls b() on both providers, then delegates to the Scheduler overload.
     */
    public static CommentManager createCommentManager(UseCaseModule module, Provider<Scheduler> ioScheduler, Provider<Scheduler> mainScheduler) {
        return createCommentManager(module, ioScheduler.get(), mainScheduler.get());
    }

    public static CommentManagerFactory create(UseCaseModule module, Provider<Scheduler> ioScheduler, Provider<Scheduler> mainScheduler) {
        return new CommentManagerFactory(module, ioScheduler, mainScheduler);
    }

    public static CommentManager createCommentManager(UseCaseModule module, Scheduler ioScheduler, Scheduler mainScheduler) {
        // The module's result passes through Preconditions.checkNotNull together with the null-return message.
        return Preconditions.checkNotNull(module.provideCommentManager(ioScheduler, mainScheduler), "Cannot return null from a non-@Nullable @Provides method");
    }
}
