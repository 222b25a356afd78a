/*
 * A Dagger factory over one NetworkModule: get calls module.ioScheduler() afresh each time and
 * caches nothing, and create just wraps a new factory.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

/**
 * Supplies the io scheduler of a NetworkModule.
 */
public final class IoSchedulerModule_ProvideIoSchedulerFactory implements Factory<Scheduler> {
    private final NetworkModule module;

    public IoSchedulerModule_ProvideIoSchedulerFactory(NetworkModule module) {
        this.module = module;
    }

    @Override
    public Scheduler get() {
        // A null scheduler from the module throws a NullPointerException here instead of reaching
        // whoever injects it.
        return Preconditions.checkNotNull(module.ioScheduler(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static IoSchedulerModule_ProvideIoSchedulerFactory create(NetworkModule module) {
        return new IoSchedulerModule_ProvideIoSchedulerFactory(module);
    }
}
