package unnamed;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

/**
 * Builds a new ChannelItemListPresenter on every get() call, then injects its set of ChannelItem
 * transformers.
 */
public final class ChannelItemListPresenterFactory implements iby {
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

    public ChannelItemListPresenterFactory(ids<ChannelRefreshCoordinator> presenterProvider, ids<Scheduler> ioSchedulerProvider, ids<Scheduler> uiSchedulerProvider, ids<Set<ObservableTransformer<ChannelItem, ChannelItem>>> transformersProvider) {
        this.presenterProvider = presenterProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.uiSchedulerProvider = uiSchedulerProvider;
        this.transformersProvider = transformersProvider;
    }

    public ChannelItemListPresenter get() {
        return createPresenter(presenterProvider, ioSchedulerProvider, uiSchedulerProvider, transformersProvider);
    }

    public static ChannelItemListPresenter createPresenter(ids<ChannelRefreshCoordinator> presenterProvider, ids<Scheduler> ioSchedulerProvider, ids<Scheduler> uiSchedulerProvider, ids<Set<ObservableTransformer<ChannelItem, ChannelItem>>> transformersProvider) {
        // The three constructor values are read from their providers in argument order on each
        // call and are never stored here.
        ChannelItemListPresenter instance = new ChannelItemListPresenter(presenterProvider.b(), ioSchedulerProvider.b(), uiSchedulerProvider.b());
        // Transformers are set only after construction, so the constructor runs without them.
        ChannelItemListPresenterInjector.injectTransformers(instance, transformersProvider.b());
        return instance;
    }

    /**
     * Only wraps the providers and resolves none of them. Nothing is built until get() or b() is
     * called.
     */
    public static ChannelItemListPresenterFactory of(ids<ChannelRefreshCoordinator> presenterProvider, ids<Scheduler> ioSchedulerProvider, ids<Scheduler> uiSchedulerProvider, ids<Set<ObservableTransformer<ChannelItem, ChannelItem>>> transformersProvider) {
        return new ChannelItemListPresenterFactory(presenterProvider, ioSchedulerProvider, uiSchedulerProvider, transformersProvider);
    }
}
