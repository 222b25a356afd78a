package unnamed;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

/**
 * Builds CardDetailPresenter. b() delegates to createInstance, so every call yields a new
 * presenter with its transformers already set.
 */
public final class CardDetailPresenterFactory implements iby {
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

    public CardDetailPresenterFactory(ids<ChannelNewsListRepository> presenterProvider, ids<Scheduler> ioSchedulerProvider, ids<Scheduler> mainSchedulerProvider, ids<Set<ObservableTransformer<ChannelItem, ChannelItem>>> transformersProvider) {
        this.presenterProvider = presenterProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.mainSchedulerProvider = mainSchedulerProvider;
        this.transformersProvider = transformersProvider;
    }

    public CardDetailPresenter createInstance() {
        return provideInstance(presenterProvider, ioSchedulerProvider, mainSchedulerProvider, transformersProvider);
    }

    public static CardDetailPresenter provideInstance(ids<ChannelNewsListRepository> presenterProvider, ids<Scheduler> ioSchedulerProvider, ids<Scheduler> mainSchedulerProvider, ids<Set<ObservableTransformer<ChannelItem, ChannelItem>>> transformersProvider) {
        CardDetailPresenter instance = new CardDetailPresenter(presenterProvider.b(), ioSchedulerProvider.b(), mainSchedulerProvider.b());
        // Transformers are injected only after the constructor returns, so the constructor runs
        // without them.
        CardDetailPresenterInjector.injectTransformers(instance, transformersProvider.b());
        return instance;
    }

    /**
     * Only stores the fields. Nothing is built until createInstance or b() runs.
     */
    public static CardDetailPresenterFactory create(ids<ChannelNewsListRepository> presenterProvider, ids<Scheduler> ioSchedulerProvider, ids<Scheduler> mainSchedulerProvider, ids<Set<ObservableTransformer<ChannelItem, ChannelItem>>> transformersProvider) {
        return new CardDetailPresenterFactory(presenterProvider, ioSchedulerProvider, mainSchedulerProvider, transformersProvider);
    }
}
