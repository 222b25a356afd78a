package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

/**
 * Builds CardPresenter2. b() delegates to createInstance, so every call yields a new presenter
 * with its CardResult transformers already set.
 */
public final class CardPresenterFactory implements iby {
    /**
     * This field yields the ChannelNewsListRepository handed to the presenter, not a presenter.
     */
    private final ids<ChannelNewsListRepository> presenterProvider;

    private final ids<Scheduler> ioSchedulerProvider;

    private final ids<Scheduler> mainSchedulerProvider;

    private final ids<Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>>> transformersProvider;

    @Override
    public Object b() {
        return createInstance();
    }

    public CardPresenterFactory(ids<ChannelNewsListRepository> presenterProvider, ids<Scheduler> ioSchedulerProvider, ids<Scheduler> mainSchedulerProvider, ids<Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>>> transformersProvider) {
        this.presenterProvider = presenterProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.mainSchedulerProvider = mainSchedulerProvider;
        this.transformersProvider = transformersProvider;
    }

    public CardPresenter2 createInstance() {
        return provideInstance(presenterProvider, ioSchedulerProvider, mainSchedulerProvider, transformersProvider);
    }

    public static CardPresenter2 provideInstance(ids<ChannelNewsListRepository> presenterProvider, ids<Scheduler> ioSchedulerProvider, ids<Scheduler> mainSchedulerProvider, ids<Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>>> transformersProvider) {
        CardPresenter2 instance = new CardPresenter2(presenterProvider.b(), ioSchedulerProvider.b(), mainSchedulerProvider.b());
        // Transformers are injected only after the constructor returns, so the constructor runs
        // without them.
        CardPresenterInjector.injectTransformers(instance, transformersProvider.b());
        return instance;
    }

    /**
     * Only stores the fields. Nothing is built until createInstance or b() runs.
     */
    public static CardPresenterFactory create(ids<ChannelNewsListRepository> presenterProvider, ids<Scheduler> ioSchedulerProvider, ids<Scheduler> mainSchedulerProvider, ids<Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>>> transformersProvider) {
        return new CardPresenterFactory(presenterProvider, ioSchedulerProvider, mainSchedulerProvider, transformersProvider);
    }
}
