/*
 * Dagger-style factory that builds an UnfollowUseCase from UseCaseModule.provideCheckUseCase, fed
 * with subscribe-on and observe-on schedulers read from their providers on every get, so each call
 * asks the module again.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;
import io.reactivex.Scheduler;

public final class SchedulersBoundProvider implements Factory {
    private final UseCaseModule module;
    private final Provider<Scheduler> mSubscribeOnProvider;
    private final Provider<Scheduler> mObserveOnProvider;

    /**
     * Stores the providers without resolving them.
     */
    public SchedulersBoundProvider(UseCaseModule oneProvider, Provider<Scheduler> mSubscribeOnProvider, Provider<Scheduler> mObserveOnProvider) {
        this.module = oneProvider;
        this.mSubscribeOnProvider = mSubscribeOnProvider;
        this.mObserveOnProvider = mObserveOnProvider;
    }

    /**
     * Raw Factory type, so the result is returned as Object.
     */
    @Override
    public Object get() {
        return create();
    }

    public UnfollowUseCase create() {
        return create(this.module, this.mSubscribeOnProvider, this.mObserveOnProvider);
    }

    /**
     * Resolves both providers at call time, subscribe-on first.
     */
    public static UnfollowUseCase create(UseCaseModule oneProvider, Provider<Scheduler> subscribeOnProvider, Provider<Scheduler> observeOnProvider) {
        return provideResult(oneProvider,
                subscribeOnProvider.get(),
                observeOnProvider.get());
    }

    public static SchedulersBoundProvider newInstance(UseCaseModule oneProvider, Provider<Scheduler> subscribeOnProvider, Provider<Scheduler> observeOnProvider) {
        return new SchedulersBoundProvider(oneProvider, subscribeOnProvider, observeOnProvider);
    }

    /**
     * A null from provideCheckUseCase becomes a NullPointerException carrying this message instead
     * of being returned.
     */
    public static UnfollowUseCase provideResult(UseCaseModule oneProvider, Scheduler subscribeOn, Scheduler observeOn) {
        return Preconditions.checkNotNull(oneProvider.provideCheckUseCase(subscribeOn, observeOn), "Cannot return null from a non-@Nullable @Provides method");
    }


}
