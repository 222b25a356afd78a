/*
 * A Dagger factory over one NetworkModule: each get call asks the module for its io scheduler
 * anew, and Preconditions.checkNotNull throws a NullPointerException with the given message when
 * the module returns null.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

/**
 * Supplies the io scheduler of a NetworkModule.
 */
public final class IoSchedulerModule implements Factory<Scheduler> {
    private final NetworkModule module;

    public IoSchedulerModule(NetworkModule module) {
        this.module = module;
    }

    @Override
    public Scheduler get() {
        return Preconditions.checkNotNull(module.ioScheduler(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static IoSchedulerModule create(NetworkModule module) {
        return new IoSchedulerModule(module);
    }
}
