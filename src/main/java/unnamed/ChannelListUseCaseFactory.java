package unnamed;

import io.reactivex.Scheduler;

/**
 * Builds ChannelListUseCase through UseCaseModule, so the block filter and the size limit are
 * already attached. It also takes a provider for the ProfileData source.
 */
public final class ChannelListUseCaseFactory implements iby {
    private final UseCaseModule module;
    private final ids<ProfileData> sourceProvider;
    private final ids<Scheduler> ioScheduler;
    private final ids<Scheduler> mainScheduler;

    public ChannelListUseCaseFactory(UseCaseModule module, ids<ProfileData> source, ids<Scheduler> ioScheduler, ids<Scheduler> mainScheduler) {
        this.module = module;
        this.sourceProvider = source;
        this.ioScheduler = ioScheduler;
        this.mainScheduler = mainScheduler;
    }

    @Override
    public Object b() {
        return get();
    }

    /**
     * Creates a new use case on each call. The source and both schedulers are taken from their
     * providers at that moment.
     */
    public ChannelListUseCase get() {
        return createChannelListUseCase(module, sourceProvider, ioScheduler, mainScheduler);
    }

    /**
     * Calls b() on all three providers, then delegates to the overload that takes the values
     * directly.
     */
    public static ChannelListUseCase createChannelListUseCase(UseCaseModule module,
                                                              ids<ProfileData> source,
                                                              ids<Scheduler> ioScheduler,
                                                              ids<Scheduler> mainScheduler) {
        return createChannelListUseCase(module, source.b(), ioScheduler.b(), mainScheduler.b());
    }

    public static ChannelListUseCaseFactory create(UseCaseModule module,
                                                   ids<ProfileData> source,
                                                   ids<Scheduler> ioScheduler,
                                                   ids<Scheduler> mainScheduler) {
        return new ChannelListUseCaseFactory(module, source, ioScheduler, mainScheduler);
    }

    public static ChannelListUseCase createChannelListUseCase(UseCaseModule module,
                                                              ProfileData source,
                                                              Scheduler ioScheduler,
                                                              Scheduler mainScheduler) {
        // The module's result passes through icb.a together with the null-return message.
        return icb.a(module.provideChannelListUseCase(source, ioScheduler, mainScheduler), "Cannot return null from a non-@Nullable @Provides method");
    }
}
