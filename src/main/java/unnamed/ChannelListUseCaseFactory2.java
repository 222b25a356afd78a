package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import io.reactivex.Scheduler;

/**
 * Builds ChannelListUseCase2. get() delegates to createInstance, so every call yields a new use
 * case.
 */
public final class ChannelListUseCaseFactory2 implements Factory {
    private final Provider<ChannelListFetcher> repositoryProvider;

    private final Provider<Scheduler> ioSchedulerProvider;

    private final Provider<Scheduler> mainSchedulerProvider;

    @Override
    public Object get() {
        return createInstance();
    }

    public ChannelListUseCaseFactory2(Provider<ChannelListFetcher> repositoryProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider) {
        this.repositoryProvider = repositoryProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.mainSchedulerProvider = mainSchedulerProvider;
    }

    public ChannelListUseCase2 createInstance() {
        return provideInstance(repositoryProvider, ioSchedulerProvider, mainSchedulerProvider);
    }

    public static ChannelListUseCase2 provideInstance(Provider<ChannelListFetcher> repositoryProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider) {
        // get() is called on each of the three fields for every instance built.
        return new ChannelListUseCase2(repositoryProvider.get(), ioSchedulerProvider.get(), mainSchedulerProvider.get());
    }

    /**
     * Only stores the fields. Nothing is built until createInstance or get() runs.
     */
    public static ChannelListUseCaseFactory2 create(Provider<ChannelListFetcher> repositoryProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider) {
        return new ChannelListUseCaseFactory2(repositoryProvider, ioSchedulerProvider, mainSchedulerProvider);
    }
}
