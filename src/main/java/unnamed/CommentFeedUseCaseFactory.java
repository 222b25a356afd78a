/*
 * Builds a CommentFeedUseCase from UseCaseModule, keeping providers for a work scheduler and a
 * post scheduler. Both providers are resolved on each get. The static overloads accept either
 * providers or resolved schedulers; both paths end in the module call, whose null result is
 * rejected.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;
import io.reactivex.Scheduler;

public final class CommentFeedUseCaseFactory implements Factory {

    private final UseCaseModule module;
    private final Provider<Scheduler> ioScheduler;
    private final Provider<Scheduler> mainScheduler;

    public CommentFeedUseCaseFactory(UseCaseModule module, Provider<Scheduler> ioScheduler, Provider<Scheduler> mainScheduler) {
        this.module = module;
        this.ioScheduler = ioScheduler;
        this.mainScheduler = mainScheduler;
    }

    /**
     * Nothing is cached: each call resolves both providers again and asks the module for a use
     * case.
     */
    public CommentFeedUseCase get() {
        return createCommentFeedUseCase(module, ioScheduler, mainScheduler);
    }

    /**
     * Calls get() on both providers, then delegates to the Scheduler overload.
     */
    public static CommentFeedUseCase createCommentFeedUseCase(UseCaseModule module, Provider<Scheduler> ioScheduler, Provider<Scheduler> mainScheduler) {
        return createCommentFeedUseCase(module, ioScheduler.get(), mainScheduler.get());
    }

    /**
     * Only stores the providers; none is called until get.
     */
    public static CommentFeedUseCaseFactory create(UseCaseModule module, Provider<Scheduler> ioScheduler, Provider<Scheduler> mainScheduler) {
        return new CommentFeedUseCaseFactory(module, ioScheduler, mainScheduler);
    }

    public static CommentFeedUseCase createCommentFeedUseCase(UseCaseModule module, Scheduler ioScheduler, Scheduler mainScheduler) {
        // The module's result passes through Preconditions.checkNotNull together with the null-return message.
        return Preconditions.checkNotNull(module.provideCommentFeedUseCase(ioScheduler, mainScheduler), "Cannot return null from a non-@Nullable @Provides method");
    }
}
