package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

/**
 * Builds a ChannelNewsCardListLoader. Its transformer provider carries CardResult<Card>
 * transformers, not ChannelCardList ones.
 */
public final class ChannelNewsCardListLoaderFactory implements iby {
    private final ids<ChannelNewsDataSource> dataSourceProvider;
    private final ids<Scheduler> subscribeSchedulerProvider;
    private final ids<Scheduler> observeSchedulerProvider;
    private final ids<Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>>> transformersProvider;

    @Override
    public Object b() {
        return get();
    }

    public ChannelNewsCardListLoaderFactory(ids<ChannelNewsDataSource> dataSourceProvider, ids<Scheduler> subscribeSchedulerProvider, ids<Scheduler> observeSchedulerProvider, ids<Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>>> transformersProvider) {
        this.dataSourceProvider = dataSourceProvider;
        this.subscribeSchedulerProvider = subscribeSchedulerProvider;
        this.observeSchedulerProvider = observeSchedulerProvider;
        this.transformersProvider = transformersProvider;
    }

    public ChannelNewsCardListLoader get() {
        return provideLoader(dataSourceProvider, subscribeSchedulerProvider, observeSchedulerProvider, transformersProvider);
    }

    /**
     * Each call builds a new loader. Transformers are set after construction, and the subscribe
     * scheduler must precede the observe scheduler.
     */
    public static ChannelNewsCardListLoader provideLoader(ids<ChannelNewsDataSource> dataSourceProvider, ids<Scheduler> subscribeSchedulerProvider, ids<Scheduler> observeSchedulerProvider, ids<Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>>> transformersProvider) {
        ChannelNewsCardListLoader loader = new ChannelNewsCardListLoader(dataSourceProvider.b(), subscribeSchedulerProvider.b(), observeSchedulerProvider.b());
        ChannelNewsCardListLoaderInjector.injectTransformers(loader, transformersProvider.b());
        return loader;
    }

    public static ChannelNewsCardListLoaderFactory create(ids<ChannelNewsDataSource> dataSourceProvider, ids<Scheduler> subscribeSchedulerProvider, ids<Scheduler> observeSchedulerProvider, ids<Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>>> transformersProvider) {
        return new ChannelNewsCardListLoaderFactory(dataSourceProvider, subscribeSchedulerProvider, observeSchedulerProvider, transformersProvider);
    }
}
