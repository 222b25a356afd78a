package unnamed;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

/**
 * Builds a ChannelCardPresenter from four providers, then hands it a set of ChannelItem
 * transformers. Every get() call yields a new presenter.
 */
public final class PresenterFactory implements iby {
    private final ids<ChannelRefreshCoordinator> presenterProvider;
    private final ids<Scheduler> ioSchedulerProvider;
    private final ids<Scheduler> uiSchedulerProvider;
    private final ids<Set<ObservableTransformer<ChannelItem, ChannelItem>>> transformersProvider;

    /**
     * Untyped entry point of the provider interface; it returns the same result as get().
     */
    @Override
    public Object b() {
        return get();
    }

    public PresenterFactory(ids<ChannelRefreshCoordinator> presenterProvider, ids<Scheduler> ioSchedulerProvider, ids<Scheduler> uiSchedulerProvider, ids<Set<ObservableTransformer<ChannelItem, ChannelItem>>> transformersProvider) {
        this.presenterProvider = presenterProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.uiSchedulerProvider = uiSchedulerProvider;
        this.transformersProvider = transformersProvider;
    }

    public ChannelCardPresenter get() {
        return createPresenter(presenterProvider, ioSchedulerProvider, uiSchedulerProvider, transformersProvider);
    }

    public static ChannelCardPresenter createPresenter(ids<ChannelRefreshCoordinator> presenterProvider, ids<Scheduler> ioSchedulerProvider, ids<Scheduler> uiSchedulerProvider, ids<Set<ObservableTransformer<ChannelItem, ChannelItem>>> transformersProvider) {
        // The three constructor values are read from their providers in argument order on every
        // call and are never stored here.
        ChannelCardPresenter instance = new ChannelCardPresenter(presenterProvider.b(), ioSchedulerProvider.b(), uiSchedulerProvider.b());
        // Transformers are set only after construction, so the constructor runs without them.
        PresenterTransformerInjector.injectTransformers(instance, transformersProvider.b());
        return instance;
    }

    /**
     * Only wraps the providers and resolves none of them. Nothing is built until get() or b() is
     * called.
     */
    public static PresenterFactory of(ids<ChannelRefreshCoordinator> presenterProvider, ids<Scheduler> ioSchedulerProvider, ids<Scheduler> uiSchedulerProvider, ids<Set<ObservableTransformer<ChannelItem, ChannelItem>>> transformersProvider) {
        return new PresenterFactory(presenterProvider, ioSchedulerProvider, uiSchedulerProvider, transformersProvider);
    }
}
