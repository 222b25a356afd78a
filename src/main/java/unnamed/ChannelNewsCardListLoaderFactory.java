/*
 * Builds a ChannelNewsCardListLoader in two steps. It constructs the loader from a data source and
 * two schedulers, then passes a transformer set in through ChannelNewsCardListLoaderInjector.
 * get() delegates to the static provideLoader, and create() only wraps the four providers in a
 * factory. The loader is briefly without transformers between construction and injection, so
 * nothing should use it before provideLoader returns.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

public final class ChannelNewsCardListLoaderFactory implements Factory {
    /**
     * The providers are stored as given and resolved on each get(); this class caches no loader,
     * so any sharing depends on what the providers return.
     */
    private final Provider<ChannelNewsDataSource> dataSourceProvider;
    private final Provider<Scheduler> subscribeSchedulerProvider;
    private final Provider<Scheduler> observeSchedulerProvider;
    private final Provider<Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>>> transformersProvider;

    public ChannelNewsCardListLoaderFactory(Provider<ChannelNewsDataSource> dataSourceProvider, Provider<Scheduler> subscribeSchedulerProvider, Provider<Scheduler> observeSchedulerProvider, Provider<Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>>> transformersProvider) {
        this.dataSourceProvider = dataSourceProvider;
        this.subscribeSchedulerProvider = subscribeSchedulerProvider;
        this.observeSchedulerProvider = observeSchedulerProvider;
        this.transformersProvider = transformersProvider;
    }

    public ChannelNewsCardListLoader get() {
        return provideLoader(dataSourceProvider, subscribeSchedulerProvider, observeSchedulerProvider, transformersProvider);
    }

    public static ChannelNewsCardListLoader provideLoader(Provider<ChannelNewsDataSource> dataSourceProvider, Provider<Scheduler> subscribeSchedulerProvider, Provider<Scheduler> observeSchedulerProvider, Provider<Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>>> transformersProvider) {
        // The first scheduler provider feeds the subscribe-scheduler parameter and the second
        // feeds the observer-scheduler parameter; swapping the two providers swaps those roles.
        ChannelNewsCardListLoader loader = new ChannelNewsCardListLoader(dataSourceProvider.get(), subscribeSchedulerProvider.get(), observeSchedulerProvider.get());
        // The constructor takes no transformer set, so the set is applied here; a loader built
        // without this step keeps whatever transformers its superclass starts with.
        ChannelNewsCardListLoaderInjector.injectTransformers(loader, transformersProvider.get());
        return loader;
    }

    public static ChannelNewsCardListLoaderFactory create(Provider<ChannelNewsDataSource> dataSourceProvider, Provider<Scheduler> subscribeSchedulerProvider, Provider<Scheduler> observeSchedulerProvider, Provider<Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>>> transformersProvider) {
        return new ChannelNewsCardListLoaderFactory(dataSourceProvider, subscribeSchedulerProvider, observeSchedulerProvider, transformersProvider);
    }
}
