package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

/**
 * Builds a new CardPresenter3 on every get() call, then injects its set of CardResult<Card>
 * transformers.
 */
public final class CardPresenterFactory2 implements iby {
    private final ids<ChannelRefreshCoordinator> presenterProvider;
    private final ids<Scheduler> ioSchedulerProvider;
    private final ids<Scheduler> uiSchedulerProvider;
    private final ids<Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>>> transformersProvider;

    /**
     * Untyped entry point of the provider interface; it returns the same result as get().
     */
    @Override
    public Object b() {
        return get();
    }

    public CardPresenterFactory2(ids<ChannelRefreshCoordinator> presenterProvider, ids<Scheduler> ioSchedulerProvider, ids<Scheduler> uiSchedulerProvider, ids<Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>>> transformersProvider) {
        this.presenterProvider = presenterProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.uiSchedulerProvider = uiSchedulerProvider;
        this.transformersProvider = transformersProvider;
    }

    public CardPresenter3 get() {
        return createPresenter(presenterProvider, ioSchedulerProvider, uiSchedulerProvider, transformersProvider);
    }

    public static CardPresenter3 createPresenter(ids<ChannelRefreshCoordinator> presenterProvider, ids<Scheduler> ioSchedulerProvider, ids<Scheduler> uiSchedulerProvider, ids<Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>>> transformersProvider) {
        // The three constructor values are read from their providers in argument order on each
        // call and are never stored here.
        CardPresenter3 instance = new CardPresenter3(presenterProvider.b(), ioSchedulerProvider.b(), uiSchedulerProvider.b());
        // Transformers are set only after construction, so the constructor runs without them.
        CardPresenterInjector2.injectTransformers(instance, transformersProvider.b());
        return instance;
    }

    /**
     * Only wraps the providers and resolves none of them. Nothing is built until get() or b() is
     * called.
     */
    public static CardPresenterFactory2 of(ids<ChannelRefreshCoordinator> presenterProvider, ids<Scheduler> ioSchedulerProvider, ids<Scheduler> uiSchedulerProvider, ids<Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>>> transformersProvider) {
        return new CardPresenterFactory2(presenterProvider, ioSchedulerProvider, uiSchedulerProvider, transformersProvider);
    }
}
