package unnamed;

import io.reactivex.Scheduler;

/**
 * Builds CommentManager through UseCaseModule, so the item helper is already set.
 */
public final class CommentManagerFactory implements iby {

    private final UseCaseModule module;
    private final ids<Scheduler> ioScheduler;
    private final ids<Scheduler> mainScheduler;

    public CommentManagerFactory(UseCaseModule module, ids<Scheduler> ioScheduler, ids<Scheduler> mainScheduler) {
        this.module = module;
        this.ioScheduler = ioScheduler;
        this.mainScheduler = mainScheduler;
    }

    @Override
    public Object b() {
        return get();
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
    public static CommentManager createCommentManager(UseCaseModule module, ids<Scheduler> ioScheduler, ids<Scheduler> mainScheduler) {
        return createCommentManager(module, ioScheduler.b(), mainScheduler.b());
    }

    public static CommentManagerFactory create(UseCaseModule module, ids<Scheduler> ioScheduler, ids<Scheduler> mainScheduler) {
        return new CommentManagerFactory(module, ioScheduler, mainScheduler);
    }

    public static CommentManager createCommentManager(UseCaseModule module, Scheduler ioScheduler, Scheduler mainScheduler) {
        // The module's result passes through icb.a together with the null-return message.
        return icb.a(module.provideCommentManager(ioScheduler, mainScheduler), "Cannot return null from a non-@Nullable @Provides method");
    }
}
