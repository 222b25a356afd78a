/*
 * Dagger-style factory that builds a FullContentNaviUseCase by asking
 * UseCaseModule.provideNaviUseCase for one, fed with a ProfileData and subscribe-on and observe-on
 * schedulers taken from their providers. Each get call goes through create, resolves all three
 * providers at that moment and asks the module again, so no instance is cached here. A null from
 * the module is turned into a NullPointerException rather than returned.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;
import io.reactivex.Scheduler;

public final class ListSchedulersBoundProvider implements Factory {
    private final UseCaseModule module;
    private final Provider<ProfileData> profileDataProvider;
    private final Provider<Scheduler> mSubscribeOnProvider;
    private final Provider<Scheduler> mObserveOnProvider;

    /**
     * Only stores the providers; none is resolved until get or create is called.
     */
    public ListSchedulersBoundProvider(UseCaseModule oneProvider,
                                       Provider<ProfileData> dataProvider,
                                       Provider<Scheduler> subscribeOnProvider,
                                       Provider<Scheduler> observeOnProvider) {
        this.module = oneProvider;
        this.profileDataProvider = dataProvider;
        this.mSubscribeOnProvider = subscribeOnProvider;
        this.mObserveOnProvider = observeOnProvider;
    }

    /**
     * Implements the raw Factory type, so the use case comes back as Object and callers must cast
     * it.
     */
    @Override
    public Object get() {
        return create();
    }

    public FullContentNaviUseCase create() {
        return create(this.module,
                this.profileDataProvider,
                this.mSubscribeOnProvider,
                this.mObserveOnProvider);
    }

    /**
     * Static path usable without an instance; each provider's get runs once per call, in argument
     * order.
     */
    public static FullContentNaviUseCase create(UseCaseModule oneProvider,
                                                Provider<ProfileData> dataProvider,
                                                Provider<Scheduler> subscribeOnProvider,
                                                Provider<Scheduler> observeOnProvider) {
        return provideResult(oneProvider,
                dataProvider.get(),
                subscribeOnProvider.get(),
                observeOnProvider.get());
    }

    public static ListSchedulersBoundProvider newInstance(UseCaseModule oneProvider,
                                                          Provider<ProfileData> dataProvider,
                                                          Provider<Scheduler> subscribeOnProvider,
                                                          Provider<Scheduler> observeOnProvider) {
        return new ListSchedulersBoundProvider(oneProvider,
                dataProvider,
                subscribeOnProvider,
                observeOnProvider);
    }

    /**
     * checkNotNull throws NullPointerException with this message when the module returns null.
     */
    public static FullContentNaviUseCase provideResult(UseCaseModule oneProvider,
                                                       ProfileData profileData,
                                                       Scheduler subscribeOn,
                                                       Scheduler observeOn) {
        return Preconditions.checkNotNull(oneProvider.provideNaviUseCase(profileData, subscribeOn, observeOn),
                "Cannot return null from a non-@Nullable @Provides method");
    }


}
