package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;
import io.reactivex.Scheduler;

/**
 * Builds FollowPairUseCase through UseCaseModule, using the scheduler providers it was given.
 */
public final class FollowPairUseCaseFactory implements Factory {
    private final UseCaseModule module;
    private final Provider<Scheduler> ioScheduler;
    private final Provider<Scheduler> mainScheduler;

    public FollowPairUseCaseFactory(UseCaseModule module, Provider<Scheduler> ioScheduler, Provider<Scheduler> mainScheduler) {
        this.module = module;
        this.ioScheduler = ioScheduler;
        this.mainScheduler = mainScheduler;
    }

    /**
     * Creates a new use case on each call, with schedulers taken from the providers at that
     * moment.
     */
    public FollowPairUseCase get() {
        return createPairUseCase(module, ioScheduler, mainScheduler);
    }

    /**
     * Calls b() on both providers, then delegates to the Scheduler overload.
     */
    public static FollowPairUseCase createPairUseCase(UseCaseModule module, Provider<Scheduler> ioScheduler, Provider<Scheduler> mainScheduler) {
        return createPairUseCase(module, ioScheduler.get(), mainScheduler.get());
    }

    public static FollowPairUseCaseFactory create(UseCaseModule module, Provider<Scheduler> ioScheduler, Provider<Scheduler> mainScheduler) {
        return new FollowPairUseCaseFactory(module, ioScheduler, mainScheduler);
    }

    public static FollowPairUseCase createPairUseCase(UseCaseModule module, Scheduler ioScheduler, Scheduler mainScheduler) {
        // The module's result passes through Preconditions.checkNotNull together with the null-return message.
        return Preconditions.checkNotNull(module.providePairUseCase(ioScheduler, mainScheduler), "Cannot return null from a non-@Nullable @Provides method");
    }
}
