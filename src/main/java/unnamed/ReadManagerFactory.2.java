package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;
import io.reactivex.Scheduler;

/**
 * Builds ReadManager through UseCaseModule, so the read helper is already set.
 */
public final class ReadManagerFactory implements Factory {

    private final UseCaseModule module;
    private final Provider<Scheduler> ioScheduler;
    private final Provider<Scheduler> mainScheduler;

    public ReadManagerFactory(UseCaseModule module, Provider<Scheduler> ioScheduler, Provider<Scheduler> mainScheduler) {
        this.module = module;
        this.ioScheduler = ioScheduler;
        this.mainScheduler = mainScheduler;
    }

    /**
     * Creates a new manager on each call, with schedulers taken from the providers at that moment.
     */
    public ReadManager get() {
        return createReadManager(module, ioScheduler, mainScheduler);
    }

    /**
     * Calls b() on both providers, then delegates to the Scheduler overload.
     */
    public static ReadManager createReadManager(UseCaseModule module, Provider<Scheduler> ioScheduler, Provider<Scheduler> mainScheduler) {
        return createReadManager(module, ioScheduler.get(), mainScheduler.get());
    }

    public static ReadManagerFactory create(UseCaseModule module, Provider<Scheduler> ioScheduler, Provider<Scheduler> mainScheduler) {
        return new ReadManagerFactory(module, ioScheduler, mainScheduler);
    }

    public static ReadManager createReadManager(UseCaseModule module, Scheduler ioScheduler, Scheduler mainScheduler) {
        // The module's result passes through Preconditions.checkNotNull together with the null-return message.
        return Preconditions.checkNotNull(module.provideReadManager(ioScheduler, mainScheduler), "Cannot return null from a non-@Nullable @Provides method");
    }
}
