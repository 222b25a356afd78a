/*
 * Builds ChannelItemPresenter instances for the graph. get() resolves the coordinator and both
 * schedulers, constructs the presenter, and then resolves its ChannelItem transformer set and
 * injects it through ChannelItemPresenterInjector. Each get() creates a new presenter; the
 * DoubleCheck wrapper in DaggerChannelComponent makes it one per component.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

public final class ChannelItemPresenterFactory implements Factory {
    /**
     * Supplies the ChannelRefreshCoordinator for the first constructor argument, whatever the
     * field name suggests.
     */
    private final Provider<ChannelRefreshCoordinator> presenterProvider;
    private final Provider<Scheduler> ioSchedulerProvider;
    private final Provider<Scheduler> uiSchedulerProvider;
    private final Provider<Set<ObservableTransformer<ChannelItem, ChannelItem>>> transformersProvider;

    public ChannelItemPresenterFactory(Provider<ChannelRefreshCoordinator> presenterProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider, Provider<Set<ObservableTransformer<ChannelItem, ChannelItem>>> transformersProvider) {
        this.presenterProvider = presenterProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.uiSchedulerProvider = uiSchedulerProvider;
        this.transformersProvider = transformersProvider;
    }

    public ChannelItemPresenter get() {
        // Uses the static path, so both entry points build the presenter the same way.
        return createPresenter(presenterProvider, ioSchedulerProvider, uiSchedulerProvider, transformersProvider);
    }

    public static ChannelItemPresenter createPresenter(Provider<ChannelRefreshCoordinator> presenterProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider, Provider<Set<ObservableTransformer<ChannelItem, ChannelItem>>> transformersProvider) {
        // Arguments resolve left to right: coordinator, io scheduler as the background scheduler,
        // then ui scheduler.
        ChannelItemPresenter instance = new ChannelItemPresenter(presenterProvider.get(), ioSchedulerProvider.get(), uiSchedulerProvider.get());
        // The transformers are resolved only after the presenter exists and are set through the
        // setter.
        ChannelItemPresenterInjector.injectTransformers(instance, transformersProvider.get());
        return instance;
    }

    /**
     * Only wraps the providers and resolves none of them. Nothing is built until get() is
     * called.
     */
    public static ChannelItemPresenterFactory of(Provider<ChannelRefreshCoordinator> presenterProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider, Provider<Set<ObservableTransformer<ChannelItem, ChannelItem>>> transformersProvider) {
        return new ChannelItemPresenterFactory(presenterProvider, ioSchedulerProvider, uiSchedulerProvider, transformersProvider);
    }
}
