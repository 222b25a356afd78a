package unnamed;

import io.reactivex.Scheduler;

/**
 * Builds ChannelInteractor. b() delegates to createInstance, so every call yields a new
 * interactor.
 */
public final class ChannelInteractorFactory implements iby {
    private final ids<CityChannelSwitcher> switcherProvider;

    private final ids<Scheduler> ioSchedulerProvider;

    private final ids<Scheduler> mainSchedulerProvider;

    @Override
    public Object b() {
        return createInstance();
    }

    public ChannelInteractorFactory(ids<CityChannelSwitcher> switcherProvider, ids<Scheduler> ioSchedulerProvider, ids<Scheduler> mainSchedulerProvider) {
        this.switcherProvider = switcherProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.mainSchedulerProvider = mainSchedulerProvider;
    }

    public ChannelInteractor createInstance() {
        return provideInstance(switcherProvider, ioSchedulerProvider, mainSchedulerProvider);
    }

    public static ChannelInteractor provideInstance(ids<CityChannelSwitcher> switcherProvider, ids<Scheduler> ioSchedulerProvider, ids<Scheduler> mainSchedulerProvider) {
        // b() is called on each of the three fields for every instance built.
        return new ChannelInteractor(switcherProvider.b(), ioSchedulerProvider.b(), mainSchedulerProvider.b());
    }

    /**
     * Only stores the fields. Nothing is built until createInstance or b() runs.
     */
    public static ChannelInteractorFactory create(ids<CityChannelSwitcher> switcherProvider, ids<Scheduler> ioSchedulerProvider, ids<Scheduler> mainSchedulerProvider) {
        return new ChannelInteractorFactory(switcherProvider, ioSchedulerProvider, mainSchedulerProvider);
    }
}
