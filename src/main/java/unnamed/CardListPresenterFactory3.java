/*
 * Builds CardListPresenter3 instances for the dependency graph. get() resolves the coordinator and
 * both schedulers, constructs the presenter, and only then resolves the transformer set and hands
 * it over through CardListPresenterInjector3. Each get() builds a new presenter, so any reuse
 * comes from a wrapper such as the DoubleCheck that DaggerChannelComponent puts around this
 * factory.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

public final class CardListPresenterFactory3 implements Factory {
    /**
     * Despite the field name, this yields the ChannelRefreshCoordinator that is passed as the
     * presenter's first constructor argument.
     */
    private final Provider<ChannelRefreshCoordinator> presenterProvider;
    private final Provider<Scheduler> ioSchedulerProvider;
    private final Provider<Scheduler> uiSchedulerProvider;
    private final Provider<Set<ObservableTransformer<CardBatch<Card>, CardBatch<Card>>>> transformersProvider;

    public CardListPresenterFactory3(Provider<ChannelRefreshCoordinator> presenterProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider, Provider<Set<ObservableTransformer<CardBatch<Card>, CardBatch<Card>>>> transformersProvider) {
        this.presenterProvider = presenterProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.uiSchedulerProvider = uiSchedulerProvider;
        this.transformersProvider = transformersProvider;
    }

    public CardListPresenter3 get() {
        // Uses the static path, so instance and static callers build the presenter the same way.
        return createPresenter(presenterProvider, ioSchedulerProvider, uiSchedulerProvider, transformersProvider);
    }

    public static CardListPresenter3 createPresenter(Provider<ChannelRefreshCoordinator> presenterProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider, Provider<Set<ObservableTransformer<CardBatch<Card>, CardBatch<Card>>>> transformersProvider) {
        // Java evaluates the arguments left to right: coordinator, then io scheduler, then ui
        // scheduler. The io scheduler fills the background slot.
        CardListPresenter3 instance = new CardListPresenter3(presenterProvider.get(), ioSchedulerProvider.get(), uiSchedulerProvider.get());
        // Transformers are injected after construction, so the presenter's constructor runs before
        // this set is resolved or passed in.
        CardListPresenterInjector3.injectTransformers(instance, transformersProvider.get());
        return instance;
    }

    /**
     * Only wraps the providers and resolves none of them. Nothing is built until get() is
     * called.
     */
    public static CardListPresenterFactory3 of(Provider<ChannelRefreshCoordinator> presenterProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider, Provider<Set<ObservableTransformer<CardBatch<Card>, CardBatch<Card>>>> transformersProvider) {
        return new CardListPresenterFactory3(presenterProvider, ioSchedulerProvider, uiSchedulerProvider, transformersProvider);
    }
}
