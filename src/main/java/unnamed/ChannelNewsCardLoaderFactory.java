package unnamed;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

/**
 * Builds a ChannelNewsCardLoader from four providers: data source, subscribe scheduler, observe
 * scheduler and transformer set.
 */
public final class ChannelNewsCardLoaderFactory implements iby {
    private final ids<ChannelNewsDataSource> dataSourceProvider;
    private final ids<Scheduler> subscribeSchedulerProvider;
    private final ids<Scheduler> observeSchedulerProvider;
    private final ids<Set<ObservableTransformer<ChannelCardList, ChannelCardList>>> transformersProvider;

    @Override
    public Object b() {
        return get();
    }

    public ChannelNewsCardLoaderFactory(ids<ChannelNewsDataSource> dataSourceProvider, ids<Scheduler> subscribeSchedulerProvider, ids<Scheduler> observeSchedulerProvider, ids<Set<ObservableTransformer<ChannelCardList, ChannelCardList>>> transformersProvider) {
        this.dataSourceProvider = dataSourceProvider;
        this.subscribeSchedulerProvider = subscribeSchedulerProvider;
        this.observeSchedulerProvider = observeSchedulerProvider;
        this.transformersProvider = transformersProvider;
    }

    public ChannelNewsCardLoader get() {
        return provideLoader(dataSourceProvider, subscribeSchedulerProvider, observeSchedulerProvider, transformersProvider);
    }

    /**
     * Each call builds a new loader. Transformers are set only after construction, so the
     * constructor runs without them.
     */
    public static ChannelNewsCardLoader provideLoader(ids<ChannelNewsDataSource> dataSourceProvider, ids<Scheduler> subscribeSchedulerProvider, ids<Scheduler> observeSchedulerProvider, ids<Set<ObservableTransformer<ChannelCardList, ChannelCardList>>> transformersProvider) {
        // The subscribe scheduler comes before the observe scheduler. Swapping the two providers
        // would swap their roles in the presenter.
        ChannelNewsCardLoader loader = new ChannelNewsCardLoader(dataSourceProvider.b(), subscribeSchedulerProvider.b(), observeSchedulerProvider.b());
        ChannelNewsCardLoaderInjector.injectTransformers(loader, transformersProvider.b());
        return loader;
    }

    public static ChannelNewsCardLoaderFactory create(ids<ChannelNewsDataSource> dataSourceProvider, ids<Scheduler> subscribeSchedulerProvider, ids<Scheduler> observeSchedulerProvider, ids<Set<ObservableTransformer<ChannelCardList, ChannelCardList>>> transformersProvider) {
        return new ChannelNewsCardLoaderFactory(dataSourceProvider, subscribeSchedulerProvider, observeSchedulerProvider, transformersProvider);
    }
}
