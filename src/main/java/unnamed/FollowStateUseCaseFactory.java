package unnamed;

import io.reactivex.Scheduler;

/**
 * Builds FollowStateUseCase through UseCaseModule, using the scheduler providers it was given.
 */
public final class FollowStateUseCaseFactory implements iby {

    private final UseCaseModule module;
    private final ids<Scheduler> ioScheduler;
    private final ids<Scheduler> mainScheduler;

    public FollowStateUseCaseFactory(UseCaseModule module, ids<Scheduler> ioScheduler, ids<Scheduler> mainScheduler) {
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
    public FollowStateUseCase get() {
        return createStateUseCase(module, ioScheduler, mainScheduler);
    }

    /**
     * Calls b() on both providers, then delegates to the Scheduler overload.
     */
    public static FollowStateUseCase createStateUseCase(UseCaseModule module, ids<Scheduler> ioScheduler, ids<Scheduler> mainScheduler) {
        return createStateUseCase(module, ioScheduler.b(), mainScheduler.b());
    }

    public static FollowStateUseCaseFactory create(UseCaseModule module, ids<Scheduler> ioScheduler, ids<Scheduler> mainScheduler) {
        return new FollowStateUseCaseFactory(module, ioScheduler, mainScheduler);
    }

    public static FollowStateUseCase createStateUseCase(UseCaseModule module, Scheduler ioScheduler, Scheduler mainScheduler) {
        // The module's result passes through icb.a together with the null-return message.
        return icb.a(module.provideStateUseCase(ioScheduler, mainScheduler), "Cannot return null from a non-@Nullable @Provides method");
    }
}
