/*
 * Builds ChannelInteractor instances in one of two modes, fixed by the constructor used. With the
 * three-argument constructor, get() constructs the interactor directly from the switcher and the
 * io and main schedulers. With the module constructor, get() asks the module for the interactor,
 * passing the switcher and the subscribe and observe schedulers, and rejects a null result. Each
 * constructor nulls the scheduler providers that belong to the other mode.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;
import io.reactivex.Scheduler;

/**
 * Builds ChannelInteractor. get() delegates to createInstance, so every call yields a new
 * interactor.
 * <p>
 * With a ChannelInteractorModule it builds the ChannelInteractor through the module from the city switcher
 * provider and the subscribe and observe scheduler providers.
 */
public final class ChannelInteractorFactory implements Factory {
    /**
     * Null after the three-argument constructor. Whether it is null decides which path get()
     * takes.
     */
    private final ChannelInteractorModule channelModule;

    private final Provider<CityChannelSwitcher> switcherProvider;

    /**
     * Set only by the three-argument constructor, as is mainSchedulerProvider. Both are null in
     * module mode.
     */
    private final Provider<Scheduler> ioSchedulerProvider;

    private final Provider<Scheduler> mainSchedulerProvider;

    /**
     * Set only by the module constructor, as is observeSchedulerProvider. Both are null in the
     * other mode.
     */
    private final Provider<Scheduler> subscribeSchedulerProvider;

    private final Provider<Scheduler> observeSchedulerProvider;

    @Override
    public Object get() {
        // A non-null module means the four-argument constructor ran, so the call goes to
        // getInteractor. Otherwise it goes to createInstance.
        return channelModule != null ? getInteractor() : createInstance();
    }

    public ChannelInteractorFactory(Provider<CityChannelSwitcher> switcherProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider) {
        this.channelModule = null;
        this.switcherProvider = switcherProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.mainSchedulerProvider = mainSchedulerProvider;
        this.subscribeSchedulerProvider = null;
        this.observeSchedulerProvider = null;
    }

    public ChannelInteractorFactory(ChannelInteractorModule channelModule,
            Provider<CityChannelSwitcher> switcherProvider,
            Provider<Scheduler> subscribeSchedulerProvider,
            Provider<Scheduler> observeSchedulerProvider) {
        this.channelModule = channelModule;
        this.switcherProvider = switcherProvider;
        this.ioSchedulerProvider = null;
        this.mainSchedulerProvider = null;
        this.subscribeSchedulerProvider = subscribeSchedulerProvider;
        this.observeSchedulerProvider = observeSchedulerProvider;
    }

    /**
     * Needs a factory from the three-argument constructor. In module mode the io and main
     * providers are null, and provideInstance would call get() on null.
     */
    public ChannelInteractor createInstance() {
        return provideInstance(switcherProvider, ioSchedulerProvider, mainSchedulerProvider);
    }

    /**
     * Needs a factory from the module constructor, because channelModule and the subscribe and
     * observe providers are null otherwise.
     */
    public ChannelInteractor getInteractor() {
        return provideInteractor(channelModule, switcherProvider, subscribeSchedulerProvider, observeSchedulerProvider);
    }

    public static ChannelInteractor provideInstance(Provider<CityChannelSwitcher> switcherProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider) {
        // get() is called on each of the three fields for every instance built.
        return new ChannelInteractor(switcherProvider.get(), ioSchedulerProvider.get(), mainSchedulerProvider.get());
    }

    /**
     * Reads the switcher, subscribe and observe providers once each, in that order, and hands the
     * values to provideNonNullInteractor.
     */
    public static ChannelInteractor provideInteractor(
            ChannelInteractorModule instance,
            Provider<CityChannelSwitcher> switcherProvider,
            Provider<Scheduler> subScheduler,
            Provider<Scheduler> obsScheduler) {
        return provideNonNullInteractor(instance, switcherProvider.get(), subScheduler.get(), obsScheduler.get());
    }

    /**
     * Only stores the fields. Nothing is built until createInstance or get() runs.
     */
    public static ChannelInteractorFactory create(Provider<CityChannelSwitcher> switcherProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider) {
        return new ChannelInteractorFactory(switcherProvider, ioSchedulerProvider, mainSchedulerProvider);
    }

    /**
     * Pairs with the module constructor, so get() on the result always takes the module path.
     */
    public static ChannelInteractorFactory create(ChannelInteractorModule channelModule,
                                                  Provider<CityChannelSwitcher> switcherProvider,
                                                  Provider<Scheduler> subscribeSchedulerProvider,
                                                  Provider<Scheduler> observeSchedulerProvider) {
        return new ChannelInteractorFactory(channelModule, switcherProvider, subscribeSchedulerProvider, observeSchedulerProvider);
    }

    /**
     * The interactor comes from the module's provideChannelInteractor rather than a constructor. A
     * null result makes checkNotNull throw a NullPointerException.
     */
    public static ChannelInteractor provideNonNullInteractor(ChannelInteractorModule instance, CityChannelSwitcher switcher, Scheduler subScheduler, Scheduler obsScheduler) {
        // The module result goes through Preconditions.checkNotNull with a message that this provider must not return
        // null.
        return Preconditions.checkNotNull(instance.provideChannelInteractor(switcher, subScheduler, obsScheduler),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
