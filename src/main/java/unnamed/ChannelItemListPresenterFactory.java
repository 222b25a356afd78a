/*
 * Builds ChannelItemListPresenter instances for the graph. get() resolves the coordinator and both
 * schedulers, constructs the presenter, and then resolves the ChannelItem transformer set and
 * injects it through ChannelItemListPresenterInjector. A new presenter comes from each get();
 * DaggerChannelComponent wraps the factory in DoubleCheck so that one instance is shared.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

public final class ChannelItemListPresenterFactory implements Factory {
    /**
     * Supplies the ChannelRefreshCoordinator used as the first constructor argument, despite the
     * field's name.
     */
    private final Provider<ChannelRefreshCoordinator> presenterProvider;
    private final Provider<Scheduler> ioSchedulerProvider;
    private final Provider<Scheduler> uiSchedulerProvider;
    private final Provider<Set<ObservableTransformer<ChannelItem, ChannelItem>>> transformersProvider;

    public ChannelItemListPresenterFactory(Provider<ChannelRefreshCoordinator> presenterProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider, Provider<Set<ObservableTransformer<ChannelItem, ChannelItem>>> transformersProvider) {
        this.presenterProvider = presenterProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.uiSchedulerProvider = uiSchedulerProvider;
        this.transformersProvider = transformersProvider;
    }

    public ChannelItemListPresenter get() {
        // Uses the static path, so both entry points construct the presenter the same way.
        return createPresenter(presenterProvider, ioSchedulerProvider, uiSchedulerProvider, transformersProvider);
    }

    public static ChannelItemListPresenter createPresenter(Provider<ChannelRefreshCoordinator> presenterProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider, Provider<Set<ObservableTransformer<ChannelItem, ChannelItem>>> transformersProvider) {
        // Resolution order is coordinator, then io scheduler as the background scheduler, then ui
        // scheduler.
        ChannelItemListPresenter instance = new ChannelItemListPresenter(presenterProvider.get(), ioSchedulerProvider.get(), uiSchedulerProvider.get());
        // The transformer set arrives through the setter after construction, so it is resolved
        // last.
        ChannelItemListPresenterInjector.injectTransformers(instance, transformersProvider.get());
        return instance;
    }

    /**
     * Only wraps the providers and resolves none of them. Nothing is built until get() is
     * called.
     */
    public static ChannelItemListPresenterFactory of(Provider<ChannelRefreshCoordinator> presenterProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider, Provider<Set<ObservableTransformer<ChannelItem, ChannelItem>>> transformersProvider) {
        return new ChannelItemListPresenterFactory(presenterProvider, ioSchedulerProvider, uiSchedulerProvider, transformersProvider);
    }
}
