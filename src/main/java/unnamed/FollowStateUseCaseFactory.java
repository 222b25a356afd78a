/*
 * Builds a FollowStateUseCase from UseCaseModule, keeping providers for a work scheduler and a
 * post scheduler. The static overloads accept either providers or resolved schedulers. Both paths
 * end in provideStateUseCase, whose null result is rejected.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;
import io.reactivex.Scheduler;

public final class FollowStateUseCaseFactory implements Factory {

    private final UseCaseModule module;
    private final Provider<Scheduler> ioScheduler;
    private final Provider<Scheduler> mainScheduler;

    public FollowStateUseCaseFactory(UseCaseModule module, Provider<Scheduler> ioScheduler, Provider<Scheduler> mainScheduler) {
        this.module = module;
        this.ioScheduler = ioScheduler;
        this.mainScheduler = mainScheduler;
    }

    /**
     * Nothing is cached: each call resolves both providers again and asks the module, and the
     * module shown returns a new use case.
     */
    public FollowStateUseCase get() {
        return createStateUseCase(module, ioScheduler, mainScheduler);
    }

    /**
     * Calls get() on both providers, then delegates to the Scheduler overload.
     */
    public static FollowStateUseCase createStateUseCase(UseCaseModule module, Provider<Scheduler> ioScheduler, Provider<Scheduler> mainScheduler) {
        return createStateUseCase(module, ioScheduler.get(), mainScheduler.get());
    }

    /**
     * Only stores the module and providers; none is called until get.
     */
    public static FollowStateUseCaseFactory create(UseCaseModule module, Provider<Scheduler> ioScheduler, Provider<Scheduler> mainScheduler) {
        return new FollowStateUseCaseFactory(module, ioScheduler, mainScheduler);
    }

    /**
     * If the module returns null, checkNotNull throws NullPointerException instead of returning
     * the null.
     */
    public static FollowStateUseCase createStateUseCase(UseCaseModule module, Scheduler ioScheduler, Scheduler mainScheduler) {
        // The module's result passes through Preconditions.checkNotNull together with the null-return message.
        return Preconditions.checkNotNull(module.provideStateUseCase(ioScheduler, mainScheduler), "Cannot return null from a non-@Nullable @Provides method");
    }
}
