package unnamed;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

/**
 * Builds CardListPresenter2. b() delegates to createInstance, so every call yields a new presenter
 * with its transformers already set.
 */
public final class CardListPresenterFactory2 implements iby {
    /**
     * This field yields the ChannelNewsListRepository handed to the presenter, not a presenter.
     */
    private final ids<ChannelNewsListRepository> presenterProvider;

    private final ids<Scheduler> ioSchedulerProvider;

    private final ids<Scheduler> mainSchedulerProvider;

    private final ids<Set<ObservableTransformer<ChannelItem, ChannelItem>>> transformersProvider;

    @Override
    public Object b() {
        return createInstance();
    }

    public CardListPresenterFactory2(ids<ChannelNewsListRepository> presenterProvider, ids<Scheduler> ioSchedulerProvider, ids<Scheduler> mainSchedulerProvider, ids<Set<ObservableTransformer<ChannelItem, ChannelItem>>> transformersProvider) {
        this.presenterProvider = presenterProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.mainSchedulerProvider = mainSchedulerProvider;
        this.transformersProvider = transformersProvider;
    }

    public CardListPresenter2 createInstance() {
        return provideInstance(presenterProvider, ioSchedulerProvider, mainSchedulerProvider, transformersProvider);
    }

    public static CardListPresenter2 provideInstance(ids<ChannelNewsListRepository> presenterProvider, ids<Scheduler> ioSchedulerProvider, ids<Scheduler> mainSchedulerProvider, ids<Set<ObservableTransformer<ChannelItem, ChannelItem>>> transformersProvider) {
        CardListPresenter2 instance = new CardListPresenter2(presenterProvider.b(), ioSchedulerProvider.b(), mainSchedulerProvider.b());
        // Transformers are injected only after the constructor returns, so the constructor runs
        // without them.
        CardListPresenterInjector2.injectTransformers(instance, transformersProvider.b());
        return instance;
    }

    /**
     * Only stores the fields. Nothing is built until createInstance or b() runs.
     */
    public static CardListPresenterFactory2 create(ids<ChannelNewsListRepository> presenterProvider, ids<Scheduler> ioSchedulerProvider, ids<Scheduler> mainSchedulerProvider, ids<Set<ObservableTransformer<ChannelItem, ChannelItem>>> transformersProvider) {
        return new CardListPresenterFactory2(presenterProvider, ioSchedulerProvider, mainSchedulerProvider, transformersProvider);
    }
}
