package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

/**
 * Builds PagedCardPresenter. b() delegates to createInstance, so every call yields a new presenter
 * with its CardBatch transformers already set.
 */
public final class PagedCardPresenterFactory implements iby {
    /**
     * This field yields the ChannelNewsListRepository handed to the presenter, not a presenter.
     */
    private final ids<ChannelNewsListRepository> presenterProvider;

    private final ids<Scheduler> ioSchedulerProvider;

    private final ids<Scheduler> mainSchedulerProvider;

    private final ids<Set<ObservableTransformer<CardBatch<Card>, CardBatch<Card>>>> transformersProvider;

    @Override
    public Object b() {
        return createInstance();
    }

    public PagedCardPresenterFactory(ids<ChannelNewsListRepository> presenterProvider, ids<Scheduler> ioSchedulerProvider, ids<Scheduler> mainSchedulerProvider, ids<Set<ObservableTransformer<CardBatch<Card>, CardBatch<Card>>>> transformersProvider) {
        this.presenterProvider = presenterProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.mainSchedulerProvider = mainSchedulerProvider;
        this.transformersProvider = transformersProvider;
    }

    public PagedCardPresenter createInstance() {
        return provideInstance(presenterProvider, ioSchedulerProvider, mainSchedulerProvider, transformersProvider);
    }

    public static PagedCardPresenter provideInstance(ids<ChannelNewsListRepository> presenterProvider, ids<Scheduler> ioSchedulerProvider, ids<Scheduler> mainSchedulerProvider, ids<Set<ObservableTransformer<CardBatch<Card>, CardBatch<Card>>>> transformersProvider) {
        PagedCardPresenter instance = new PagedCardPresenter(presenterProvider.b(), ioSchedulerProvider.b(), mainSchedulerProvider.b());
        // Transformers are injected only after the constructor returns, so the constructor runs
        // without them.
        PagedCardPresenterInjector.injectTransformers(instance, transformersProvider.b());
        return instance;
    }

    /**
     * Only stores the fields. Nothing is built until createInstance or b() runs.
     */
    public static PagedCardPresenterFactory create(ids<ChannelNewsListRepository> presenterProvider, ids<Scheduler> ioSchedulerProvider, ids<Scheduler> mainSchedulerProvider, ids<Set<ObservableTransformer<CardBatch<Card>, CardBatch<Card>>>> transformersProvider) {
        return new PagedCardPresenterFactory(presenterProvider, ioSchedulerProvider, mainSchedulerProvider, transformersProvider);
    }
}
