/*
 * Builds CardPresenter3 instances for the graph. get() resolves the coordinator and the io and ui
 * schedulers, constructs the presenter, then resolves the CardResult transformer set and injects
 * it through CardPresenterInjector2. Every get() makes a fresh presenter; DaggerChannelComponent
 * keeps a single one by wrapping this factory in DoubleCheck.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

public final class CardPresenterFactory2 implements Factory {
    /**
     * Despite the field name, this supplies the ChannelRefreshCoordinator that becomes the
     * presenter's first constructor argument.
     */
    private final Provider<ChannelRefreshCoordinator> presenterProvider;
    private final Provider<Scheduler> ioSchedulerProvider;
    private final Provider<Scheduler> uiSchedulerProvider;
    private final Provider<Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>>> transformersProvider;

    public CardPresenterFactory2(Provider<ChannelRefreshCoordinator> presenterProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider, Provider<Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>>> transformersProvider) {
        this.presenterProvider = presenterProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.uiSchedulerProvider = uiSchedulerProvider;
        this.transformersProvider = transformersProvider;
    }

    public CardPresenter3 get() {
        // Uses the static path, so instance and static callers follow one construction sequence.
        return createPresenter(presenterProvider, ioSchedulerProvider, uiSchedulerProvider, transformersProvider);
    }

    public static CardPresenter3 createPresenter(Provider<ChannelRefreshCoordinator> presenterProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider, Provider<Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>>> transformersProvider) {
        // Arguments resolve left to right: coordinator, io scheduler as the background scheduler,
        // then ui scheduler.
        CardPresenter3 instance = new CardPresenter3(presenterProvider.get(), ioSchedulerProvider.get(), uiSchedulerProvider.get());
        // The transformer set is resolved only after the presenter exists and is set through the
        // setter, not through the constructor.
        CardPresenterInjector2.injectTransformers(instance, transformersProvider.get());
        return instance;
    }

    /**
     * Only wraps the providers and resolves none of them. Nothing is built until get() is
     * called.
     */
    public static CardPresenterFactory2 of(Provider<ChannelRefreshCoordinator> presenterProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider, Provider<Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>>> transformersProvider) {
        return new CardPresenterFactory2(presenterProvider, ioSchedulerProvider, uiSchedulerProvider, transformersProvider);
    }
}
