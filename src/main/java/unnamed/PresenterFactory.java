/*
 * Builds ChannelCardPresenter instances for the graph. get() resolves the coordinator and both
 * schedulers, constructs the presenter, then resolves its ChannelItem transformer set and injects
 * it through PresenterTransformerInjector. A new presenter comes from each get();
 * DaggerChannelComponent's DoubleCheck wrapper keeps one per component.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

public final class PresenterFactory implements Factory {
    /**
     * Supplies the ChannelRefreshCoordinator used as the first constructor argument.
     */
    private final Provider<ChannelRefreshCoordinator> presenterProvider;
    private final Provider<Scheduler> ioSchedulerProvider;
    private final Provider<Scheduler> uiSchedulerProvider;
    private final Provider<Set<ObservableTransformer<ChannelItem, ChannelItem>>> transformersProvider;

    public PresenterFactory(Provider<ChannelRefreshCoordinator> presenterProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider, Provider<Set<ObservableTransformer<ChannelItem, ChannelItem>>> transformersProvider) {
        this.presenterProvider = presenterProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.uiSchedulerProvider = uiSchedulerProvider;
        this.transformersProvider = transformersProvider;
    }

    public ChannelCardPresenter get() {
        // Uses the static path, so both entry points construct the presenter the same way.
        return createPresenter(presenterProvider, ioSchedulerProvider, uiSchedulerProvider, transformersProvider);
    }

    public static ChannelCardPresenter createPresenter(Provider<ChannelRefreshCoordinator> presenterProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider, Provider<Set<ObservableTransformer<ChannelItem, ChannelItem>>> transformersProvider) {
        // Arguments resolve left to right, and the value from ioSchedulerProvider fills the second
        // constructor slot.
        ChannelCardPresenter instance = new ChannelCardPresenter(presenterProvider.get(), ioSchedulerProvider.get(), uiSchedulerProvider.get());
        // The transformers are set after construction and resolved last.
        PresenterTransformerInjector.injectTransformers(instance, transformersProvider.get());
        return instance;
    }

    /**
     * Only wraps the providers and resolves none of them. Nothing is built until get() is
     * called.
     */
    public static PresenterFactory of(Provider<ChannelRefreshCoordinator> presenterProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider, Provider<Set<ObservableTransformer<ChannelItem, ChannelItem>>> transformersProvider) {
        return new PresenterFactory(presenterProvider, ioSchedulerProvider, uiSchedulerProvider, transformersProvider);
    }
}
