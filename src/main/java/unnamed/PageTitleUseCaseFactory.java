package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import io.reactivex.Scheduler;

/**
 * Builds PageTitleUseCase. get() delegates to createInstance, so every call yields a new use case.
 */
public final class PageTitleUseCaseFactory implements Factory {
    private final Provider<ChannelGroupSwitcher> repositoryProvider;

    private final Provider<Scheduler> ioSchedulerProvider;

    private final Provider<Scheduler> mainSchedulerProvider;

    @Override
    public Object get() {
        return createInstance();
    }

    public PageTitleUseCaseFactory(Provider<ChannelGroupSwitcher> repositoryProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider) {

        this.repositoryProvider = repositoryProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.mainSchedulerProvider = mainSchedulerProvider;
    }

    public PageTitleUseCase createInstance() {
        return provideInstance(repositoryProvider, ioSchedulerProvider, mainSchedulerProvider);
    }

    public static PageTitleUseCase provideInstance(Provider<ChannelGroupSwitcher> repositoryProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider) {
        // get() is called on each of the three fields for every instance built.
        return new PageTitleUseCase(repositoryProvider.get(), ioSchedulerProvider.get(), mainSchedulerProvider.get());
    }

    /**
     * Only stores the fields. Nothing is built until createInstance or get() runs.
     */
    public static PageTitleUseCaseFactory create(Provider<ChannelGroupSwitcher> repositoryProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider) {
        return new PageTitleUseCaseFactory(repositoryProvider, ioSchedulerProvider, mainSchedulerProvider);
    }
}
