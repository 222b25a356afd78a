package unnamed;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

/**
 * Builds a ChannelNewsCardRefresher from four providers: data source, subscribe scheduler, observe
 * scheduler and transformer set.
 */
public final class ChannelNewsCardRefresherFactory implements iby {
    private final ids<ChannelNewsDataSource> dataSourceProvider;
    private final ids<Scheduler> subscribeSchedulerProvider;
    private final ids<Scheduler> observeSchedulerProvider;
    private final ids<Set<ObservableTransformer<ChannelCardList, ChannelCardList>>> transformersProvider;

    @Override
    public Object b() {
        return get();
    }

    public ChannelNewsCardRefresherFactory(ids<ChannelNewsDataSource> dataSourceProvider, ids<Scheduler> subscribeSchedulerProvider, ids<Scheduler> observeSchedulerProvider, ids<Set<ObservableTransformer<ChannelCardList, ChannelCardList>>> transformersProvider) {
        this.dataSourceProvider = dataSourceProvider;
        this.subscribeSchedulerProvider = subscribeSchedulerProvider;
        this.observeSchedulerProvider = observeSchedulerProvider;
        this.transformersProvider = transformersProvider;
    }

    public ChannelNewsCardRefresher get() {
        return provideRefresher(dataSourceProvider, subscribeSchedulerProvider, observeSchedulerProvider, transformersProvider);
    }

    /**
     * Each call builds a new refresher. Transformers are set only after construction, so the
     * constructor runs without them.
     */
    public static ChannelNewsCardRefresher provideRefresher(ids<ChannelNewsDataSource> dataSourceProvider, ids<Scheduler> subscribeSchedulerProvider, ids<Scheduler> observeSchedulerProvider, ids<Set<ObservableTransformer<ChannelCardList, ChannelCardList>>> transformersProvider) {
        // The subscribe scheduler precedes the observe scheduler. Swapping the providers would
        // swap their roles.
        ChannelNewsCardRefresher refresher = new ChannelNewsCardRefresher(dataSourceProvider.b(), subscribeSchedulerProvider.b(), observeSchedulerProvider.b());
        ChannelNewsCardRefresherInjector.injectTransformers(refresher, transformersProvider.b());
        return refresher;
    }

    public static ChannelNewsCardRefresherFactory create(ids<ChannelNewsDataSource> dataSourceProvider, ids<Scheduler> subscribeSchedulerProvider, ids<Scheduler> observeSchedulerProvider, ids<Set<ObservableTransformer<ChannelCardList, ChannelCardList>>> transformersProvider) {
        return new ChannelNewsCardRefresherFactory(dataSourceProvider, subscribeSchedulerProvider, observeSchedulerProvider, transformersProvider);
    }
}
