package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

/**
 * Builds a new CardListPresenter3 on every get() call, then injects its set of CardBatch<Card>
 * transformers.
 */
public final class CardListPresenterFactory3 implements iby {
    private final ids<ChannelRefreshCoordinator> presenterProvider;
    private final ids<Scheduler> ioSchedulerProvider;
    private final ids<Scheduler> uiSchedulerProvider;
    private final ids<Set<ObservableTransformer<CardBatch<Card>, CardBatch<Card>>>> transformersProvider;

    /**
     * Untyped entry point of the provider interface; it returns the same result as get().
     */
    @Override
    public Object b() {
        return get();
    }

    public CardListPresenterFactory3(ids<ChannelRefreshCoordinator> presenterProvider, ids<Scheduler> ioSchedulerProvider, ids<Scheduler> uiSchedulerProvider, ids<Set<ObservableTransformer<CardBatch<Card>, CardBatch<Card>>>> transformersProvider) {
        this.presenterProvider = presenterProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.uiSchedulerProvider = uiSchedulerProvider;
        this.transformersProvider = transformersProvider;
    }

    public CardListPresenter3 get() {
        return createPresenter(presenterProvider, ioSchedulerProvider, uiSchedulerProvider, transformersProvider);
    }

    public static CardListPresenter3 createPresenter(ids<ChannelRefreshCoordinator> presenterProvider, ids<Scheduler> ioSchedulerProvider, ids<Scheduler> uiSchedulerProvider, ids<Set<ObservableTransformer<CardBatch<Card>, CardBatch<Card>>>> transformersProvider) {
        // The three constructor values are read from their providers in argument order on each
        // call and are never stored here.
        CardListPresenter3 instance = new CardListPresenter3(presenterProvider.b(), ioSchedulerProvider.b(), uiSchedulerProvider.b());
        // Transformers are set only after construction, so the constructor runs without them.
        CardListPresenterInjector3.injectTransformers(instance, transformersProvider.b());
        return instance;
    }

    /**
     * Only wraps the providers and resolves none of them. Nothing is built until get() or b() is
     * called.
     */
    public static CardListPresenterFactory3 of(ids<ChannelRefreshCoordinator> presenterProvider, ids<Scheduler> ioSchedulerProvider, ids<Scheduler> uiSchedulerProvider, ids<Set<ObservableTransformer<CardBatch<Card>, CardBatch<Card>>>> transformersProvider) {
        return new CardListPresenterFactory3(presenterProvider, ioSchedulerProvider, uiSchedulerProvider, transformersProvider);
    }
}
