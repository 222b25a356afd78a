package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import io.reactivex.Scheduler;

/**
 * Builds ChannelInteractor. b() delegates to createInstance, so every call yields a new
 * interactor.
 */
public final class ChannelInteractorFactory implements Factory {
    private final Provider<CityChannelSwitcher> switcherProvider;

    private final Provider<Scheduler> ioSchedulerProvider;

    private final Provider<Scheduler> mainSchedulerProvider;

    @Override
    public Object get() {
        return createInstance();
    }

    public ChannelInteractorFactory(Provider<CityChannelSwitcher> switcherProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider) {
        this.switcherProvider = switcherProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.mainSchedulerProvider = mainSchedulerProvider;
    }

    public ChannelInteractor createInstance() {
        return provideInstance(switcherProvider, ioSchedulerProvider, mainSchedulerProvider);
    }

    public static ChannelInteractor provideInstance(Provider<CityChannelSwitcher> switcherProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider) {
        // b() is called on each of the three fields for every instance built.
        return new ChannelInteractor(switcherProvider.get(), ioSchedulerProvider.get(), mainSchedulerProvider.get());
    }

    /**
     * Only stores the fields. Nothing is built until createInstance or b() runs.
     */
    public static ChannelInteractorFactory create(Provider<CityChannelSwitcher> switcherProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider) {
        return new ChannelInteractorFactory(switcherProvider, ioSchedulerProvider, mainSchedulerProvider);
    }
}
