/*
 * Creates a ChannelNewsCardRefresher by resolving a ChannelNewsDataSource and two schedulers from
 * providers, constructing the refresher, and then handing it a ChannelCardList transformer set
 * through ChannelNewsCardRefresherInjector. get() calls the static provideRefresher with the
 * stored providers, and create() builds the factory itself. Construction must come before
 * injection because the set is applied through a setter on the finished object.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

public final class ChannelNewsCardRefresherFactory implements Factory {
    /**
     * Provider references only; each get() asks each of the four providers once, so a new
     * refresher is built per call.
     */
    private final Provider<ChannelNewsDataSource> dataSourceProvider;
    private final Provider<Scheduler> subscribeSchedulerProvider;
    private final Provider<Scheduler> observeSchedulerProvider;
    private final Provider<Set<ObservableTransformer<ChannelCardList, ChannelCardList>>> transformersProvider;

    public ChannelNewsCardRefresherFactory(Provider<ChannelNewsDataSource> dataSourceProvider, Provider<Scheduler> subscribeSchedulerProvider, Provider<Scheduler> observeSchedulerProvider, Provider<Set<ObservableTransformer<ChannelCardList, ChannelCardList>>> transformersProvider) {
        this.dataSourceProvider = dataSourceProvider;
        this.subscribeSchedulerProvider = subscribeSchedulerProvider;
        this.observeSchedulerProvider = observeSchedulerProvider;
        this.transformersProvider = transformersProvider;
    }

    public ChannelNewsCardRefresher get() {
        return provideRefresher(dataSourceProvider, subscribeSchedulerProvider, observeSchedulerProvider, transformersProvider);
    }

    public static ChannelNewsCardRefresher provideRefresher(Provider<ChannelNewsDataSource> dataSourceProvider, Provider<Scheduler> subscribeSchedulerProvider, Provider<Scheduler> observeSchedulerProvider, Provider<Set<ObservableTransformer<ChannelCardList, ChannelCardList>>> transformersProvider) {
        // The subscribe scheduler goes second and the observe scheduler third, mirroring the
        // refresher constructor's parameter order.
        ChannelNewsCardRefresher refresher = new ChannelNewsCardRefresher(dataSourceProvider.get(), subscribeSchedulerProvider.get(), observeSchedulerProvider.get());
        // The transformer set resolved here is the one the refresher keeps; a provider returning
        // an empty set leaves the refresher with no extra transformers.
        ChannelNewsCardRefresherInjector.injectTransformers(refresher, transformersProvider.get());
        return refresher;
    }

    public static ChannelNewsCardRefresherFactory create(Provider<ChannelNewsDataSource> dataSourceProvider, Provider<Scheduler> subscribeSchedulerProvider, Provider<Scheduler> observeSchedulerProvider, Provider<Set<ObservableTransformer<ChannelCardList, ChannelCardList>>> transformersProvider) {
        return new ChannelNewsCardRefresherFactory(dataSourceProvider, subscribeSchedulerProvider, observeSchedulerProvider, transformersProvider);
    }
}
