package unnamed;

import io.reactivex.Scheduler;

/**
 * Builds ChannelListUseCase2. b() delegates to createInstance, so every call yields a new use
 * case.
 */
public final class ChannelListUseCaseFactory2 implements iby {
    private final ids<ChannelListFetcher> repositoryProvider;

    private final ids<Scheduler> ioSchedulerProvider;

    private final ids<Scheduler> mainSchedulerProvider;

    @Override
    public Object b() {
        return createInstance();
    }

    public ChannelListUseCaseFactory2(ids<ChannelListFetcher> repositoryProvider, ids<Scheduler> ioSchedulerProvider, ids<Scheduler> mainSchedulerProvider) {
        this.repositoryProvider = repositoryProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.mainSchedulerProvider = mainSchedulerProvider;
    }

    public ChannelListUseCase2 createInstance() {
        return provideInstance(repositoryProvider, ioSchedulerProvider, mainSchedulerProvider);
    }

    public static ChannelListUseCase2 provideInstance(ids<ChannelListFetcher> repositoryProvider, ids<Scheduler> ioSchedulerProvider, ids<Scheduler> mainSchedulerProvider) {
        // b() is called on each of the three fields for every instance built.
        return new ChannelListUseCase2(repositoryProvider.b(), ioSchedulerProvider.b(), mainSchedulerProvider.b());
    }

    /**
     * Only stores the fields. Nothing is built until createInstance or b() runs.
     */
    public static ChannelListUseCaseFactory2 create(ids<ChannelListFetcher> repositoryProvider, ids<Scheduler> ioSchedulerProvider, ids<Scheduler> mainSchedulerProvider) {
        return new ChannelListUseCaseFactory2(repositoryProvider, ioSchedulerProvider, mainSchedulerProvider);
    }
}
