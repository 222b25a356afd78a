/*
 * Builds a ChannelListUseCase by calling UseCaseModule.provideChannelListUseCase with a profile
 * data source and two schedulers. The instance form keeps Providers and resolves all three on each
 * get. The static helpers let callers start from providers or from resolved values, and both end
 * in the same module call.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;
import io.reactivex.Scheduler;

public final class ChannelListUseCaseFactory implements Factory {
    /**
     * The module that actually constructs the use case; in the module shown, that construction
     * also attaches the channel-list transformer.
     */
    private final UseCaseModule module;
    private final Provider<ProfileData> sourceProvider;
    private final Provider<Scheduler> ioScheduler;
    private final Provider<Scheduler> mainScheduler;

    public ChannelListUseCaseFactory(UseCaseModule module, Provider<ProfileData> source, Provider<Scheduler> ioScheduler, Provider<Scheduler> mainScheduler) {
        this.module = module;
        this.sourceProvider = source;
        this.ioScheduler = ioScheduler;
        this.mainScheduler = mainScheduler;
    }

    /**
     * Nothing is cached: each call resolves the providers again and asks the module for a use
     * case, and the module shown builds a new one each time.
     */
    public ChannelListUseCase get() {
        return createChannelListUseCase(module, sourceProvider, ioScheduler, mainScheduler);
    }

    /**
     * Calls get() on all three providers, then delegates to the overload that takes the values
     * directly.
     */
    public static ChannelListUseCase createChannelListUseCase(UseCaseModule module,
                                                              Provider<ProfileData> source,
                                                              Provider<Scheduler> ioScheduler,
                                                              Provider<Scheduler> mainScheduler) {
        return createChannelListUseCase(module, source.get(), ioScheduler.get(), mainScheduler.get());
    }

    /**
     * Only stores the arguments; no provider is called until get.
     */
    public static ChannelListUseCaseFactory create(UseCaseModule module,
                                                   Provider<ProfileData> source,
                                                   Provider<Scheduler> ioScheduler,
                                                   Provider<Scheduler> mainScheduler) {
        return new ChannelListUseCaseFactory(module, source, ioScheduler, mainScheduler);
    }

    /**
     * If the module returns null, checkNotNull throws NullPointerException instead of returning
     * the null.
     */
    public static ChannelListUseCase createChannelListUseCase(UseCaseModule module,
                                                              ProfileData source,
                                                              Scheduler ioScheduler,
                                                              Scheduler mainScheduler) {
        // The module's result passes through Preconditions.checkNotNull together with the null-return message.
        return Preconditions.checkNotNull(module.provideChannelListUseCase(source, ioScheduler, mainScheduler), "Cannot return null from a non-@Nullable @Provides method");
    }
}
