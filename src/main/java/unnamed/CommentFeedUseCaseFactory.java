package unnamed;

import io.reactivex.Scheduler;

/**
 * Builds CommentFeedUseCase through UseCaseModule, using the scheduler providers it was given.
 */
public final class CommentFeedUseCaseFactory implements iby {

    private final UseCaseModule module;
    private final ids<Scheduler> ioScheduler;
    private final ids<Scheduler> mainScheduler;

    public CommentFeedUseCaseFactory(UseCaseModule module, ids<Scheduler> ioScheduler, ids<Scheduler> mainScheduler) {
        this.module = module;
        this.ioScheduler = ioScheduler;
        this.mainScheduler = mainScheduler;
    }

    @Override
    public Object b() {
        return get();
    }

    /**
     * Creates a new use case on each call, with schedulers taken from the providers at that
     * moment.
     */
    public CommentFeedUseCase get() {
        return createCommentFeedUseCase(module, ioScheduler, mainScheduler);
    }

    /**
     * Calls b() on both providers, then delegates to the Scheduler overload.
     */
    public static CommentFeedUseCase createCommentFeedUseCase(UseCaseModule module, ids<Scheduler> ioScheduler, ids<Scheduler> mainScheduler) {
        return createCommentFeedUseCase(module, ioScheduler.b(), mainScheduler.b());
    }

    public static CommentFeedUseCaseFactory create(UseCaseModule module, ids<Scheduler> ioScheduler, ids<Scheduler> mainScheduler) {
        return new CommentFeedUseCaseFactory(module, ioScheduler, mainScheduler);
    }

    public static CommentFeedUseCase createCommentFeedUseCase(UseCaseModule module, Scheduler ioScheduler, Scheduler mainScheduler) {
        // The module's result passes through icb.a together with the null-return message.
        return icb.a(module.provideCommentFeedUseCase(ioScheduler, mainScheduler), "Cannot return null from a non-@Nullable @Provides method");
    }
}
