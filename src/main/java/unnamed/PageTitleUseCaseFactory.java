package unnamed;

import io.reactivex.Scheduler;

/**
 * Builds PageTitleUseCase. b() delegates to createInstance, so every call yields a new use case.
 */
public final class PageTitleUseCaseFactory implements iby {
    private final ids<ChannelGroupSwitcher> repositoryProvider;

    private final ids<Scheduler> ioSchedulerProvider;

    private final ids<Scheduler> mainSchedulerProvider;

    @Override
    public Object b() {
        return createInstance();
    }

    public PageTitleUseCaseFactory(ids<ChannelGroupSwitcher> repositoryProvider, ids<Scheduler> ioSchedulerProvider, ids<Scheduler> mainSchedulerProvider) {

        this.repositoryProvider = repositoryProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.mainSchedulerProvider = mainSchedulerProvider;
    }

    public PageTitleUseCase createInstance() {
        return provideInstance(repositoryProvider, ioSchedulerProvider, mainSchedulerProvider);
    }

    public static PageTitleUseCase provideInstance(ids<ChannelGroupSwitcher> repositoryProvider, ids<Scheduler> ioSchedulerProvider, ids<Scheduler> mainSchedulerProvider) {
        // b() is called on each of the three fields for every instance built.
        return new PageTitleUseCase(repositoryProvider.b(), ioSchedulerProvider.b(), mainSchedulerProvider.b());
    }

    /**
     * Only stores the fields. Nothing is built until createInstance or b() runs.
     */
    public static PageTitleUseCaseFactory create(ids<ChannelGroupSwitcher> repositoryProvider, ids<Scheduler> ioSchedulerProvider, ids<Scheduler> mainSchedulerProvider) {
        return new PageTitleUseCaseFactory(repositoryProvider, ioSchedulerProvider, mainSchedulerProvider);
    }
}
