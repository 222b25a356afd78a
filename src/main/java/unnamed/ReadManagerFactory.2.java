package unnamed;

import io.reactivex.Scheduler;

/**
 * Builds ReadManager through UseCaseModule, so the read helper is already set.
 */
public final class ReadManagerFactory implements iby {

    private final UseCaseModule module;
    private final ids<Scheduler> ioScheduler;
    private final ids<Scheduler> mainScheduler;

    public ReadManagerFactory(UseCaseModule module, ids<Scheduler> ioScheduler, ids<Scheduler> mainScheduler) {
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
    public ReadManager get() {
        return createReadManager(module, ioScheduler, mainScheduler);
    }

    /**
     * Calls b() on both providers, then delegates to the Scheduler overload.
     */
    public static ReadManager createReadManager(UseCaseModule module, ids<Scheduler> ioScheduler, ids<Scheduler> mainScheduler) {
        return createReadManager(module, ioScheduler.b(), mainScheduler.b());
    }

    public static ReadManagerFactory create(UseCaseModule module, ids<Scheduler> ioScheduler, ids<Scheduler> mainScheduler) {
        return new ReadManagerFactory(module, ioScheduler, mainScheduler);
    }

    public static ReadManager createReadManager(UseCaseModule module, Scheduler ioScheduler, Scheduler mainScheduler) {
        // The module's result passes through icb.a together with the null-return message.
        return icb.a(module.provideReadManager(ioScheduler, mainScheduler), "Cannot return null from a non-@Nullable @Provides method");
    }
}
