/*
 * Assembles a ChannelNewsCardLoader from provided parts. provideLoader resolves the data source
 * and the subscribe and observe schedulers, constructs the loader, and then injects the
 * ChannelCardList transformer set through ChannelNewsCardLoaderInjector. get() runs that sequence
 * on every call, and create() only wraps the four providers in a new factory.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

public final class ChannelNewsCardLoaderFactory implements Factory {
    /**
     * Each provider is queried afresh inside provideLoader; the factory holds no constructed
     * objects.
     */
    private final Provider<ChannelNewsDataSource> dataSourceProvider;
    private final Provider<Scheduler> subscribeSchedulerProvider;
    private final Provider<Scheduler> observeSchedulerProvider;
    private final Provider<Set<ObservableTransformer<ChannelCardList, ChannelCardList>>> transformersProvider;

    public ChannelNewsCardLoaderFactory(Provider<ChannelNewsDataSource> dataSourceProvider, Provider<Scheduler> subscribeSchedulerProvider, Provider<Scheduler> observeSchedulerProvider, Provider<Set<ObservableTransformer<ChannelCardList, ChannelCardList>>> transformersProvider) {
        this.dataSourceProvider = dataSourceProvider;
        this.subscribeSchedulerProvider = subscribeSchedulerProvider;
        this.observeSchedulerProvider = observeSchedulerProvider;
        this.transformersProvider = transformersProvider;
    }

    public ChannelNewsCardLoader get() {
        return provideLoader(dataSourceProvider, subscribeSchedulerProvider, observeSchedulerProvider, transformersProvider);
    }

    public static ChannelNewsCardLoader provideLoader(Provider<ChannelNewsDataSource> dataSourceProvider, Provider<Scheduler> subscribeSchedulerProvider, Provider<Scheduler> observeSchedulerProvider, Provider<Set<ObservableTransformer<ChannelCardList, ChannelCardList>>> transformersProvider) {
        // The argument order must match the constructor: the data source first, then the subscribe
        // scheduler, then the observe scheduler.
        ChannelNewsCardLoader loader = new ChannelNewsCardLoader(dataSourceProvider.get(), subscribeSchedulerProvider.get(), observeSchedulerProvider.get());
        // Injection follows construction because the transformer set is passed through the setter
        // rather than the constructor; without this step the loader runs with its superclass's
        // default transformers.
        ChannelNewsCardLoaderInjector.injectTransformers(loader, transformersProvider.get());
        return loader;
    }

    public static ChannelNewsCardLoaderFactory create(Provider<ChannelNewsDataSource> dataSourceProvider, Provider<Scheduler> subscribeSchedulerProvider, Provider<Scheduler> observeSchedulerProvider, Provider<Set<ObservableTransformer<ChannelCardList, ChannelCardList>>> transformersProvider) {
        return new ChannelNewsCardLoaderFactory(dataSourceProvider, subscribeSchedulerProvider, observeSchedulerProvider, transformersProvider);
    }
}
