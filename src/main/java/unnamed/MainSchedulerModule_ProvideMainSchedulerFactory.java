/*
 * Works the same way as MainSchedulerModule: each get asks NetworkModule.mainScheduler again, and
 * a null result makes checkNotNull throw a NullPointerException.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

/**
 * Supplies the main-thread scheduler of a NetworkModule.
 */
public final class MainSchedulerModule_ProvideMainSchedulerFactory implements Factory<Scheduler> {
    private final NetworkModule module;

    public MainSchedulerModule_ProvideMainSchedulerFactory(NetworkModule module) {
        this.module = module;
    }

    @Override
    public Scheduler get() {
        return Preconditions.checkNotNull(module.mainScheduler(), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * A static factory that wraps the module without calling it; the scheduler is fetched only on
     * get.
     */
    public static MainSchedulerModule_ProvideMainSchedulerFactory create(NetworkModule module) {
        return new MainSchedulerModule_ProvideMainSchedulerFactory(module);
    }
}
