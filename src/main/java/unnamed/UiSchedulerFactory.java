/*
 * Each get asks NetworkModule for its main scheduler anew. If the module returns null,
 * checkNotNull throws a NullPointerException with the given message, so callers never receive
 * null.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

/**
 * Supplies the main-thread scheduler of a NetworkModule.
 */
public final class UiSchedulerFactory implements Factory<Scheduler> {
    private final NetworkModule module;

    public UiSchedulerFactory(NetworkModule module) {
        this.module = module;
    }

    @Override
    public Scheduler get() {
        return Preconditions.checkNotNull(module.mainScheduler(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static UiSchedulerFactory create(NetworkModule module) {
        return new UiSchedulerFactory(module);
    }
}
