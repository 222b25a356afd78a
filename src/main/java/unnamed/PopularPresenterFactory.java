/*
 * Supplies a ContentTransformedPresenter built from a NewsListPresenter data source and IO and
 * main schedulers, then hands it the card-result transformer set. Inside providePresenter,
 * construction comes first and transformer injection second, so a presenter returned by get
 * already has its transformers added.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

/**
 * Builds a new ContentTransformedPresenter on every get() call. The four providers are read
 * at each call, not when the factory is built.
 */
public final class PopularPresenterFactory implements Factory {
    private final Provider<NewsListPresenter> dataSourceProvider;

    /**
     * Both scheduler providers share one type and are told apart only by position: IO first, then
     * main.
     */
    private final Provider<Scheduler> ioSchedulerProvider;

    private final Provider<Scheduler> mainSchedulerProvider;

    /**
     * Typically filled from the set that ChannelCardTransformersFactory provides; it is read only
     * after the presenter exists.
     */
    private final Provider<Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>>> transformersProvider;

    public PopularPresenterFactory(Provider<NewsListPresenter> dataSourceProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider, Provider<Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>>> transformersProvider) {
        this.dataSourceProvider = dataSourceProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.mainSchedulerProvider = mainSchedulerProvider;
        this.transformersProvider = transformersProvider;
    }

    public ContentTransformedPresenter get() {
        return providePresenter(dataSourceProvider, ioSchedulerProvider, mainSchedulerProvider, transformersProvider);
    }

    public static ContentTransformedPresenter providePresenter(Provider<NewsListPresenter> dataSourceProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider, Provider<Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>>> transformersProvider) {
        // At this point the presenter has its data source and both schedulers, but no transformers
        // yet.
        ContentTransformedPresenter presenter = new ContentTransformedPresenter(dataSourceProvider.get(), ioSchedulerProvider.get(), mainSchedulerProvider.get());
        // Added after construction through PopularTransformerInjector, so anything the constructor
        // does runs without them.
        PopularTransformerInjector.injectTransformers(presenter, transformersProvider.get());
        return presenter;
    }

    public static PopularPresenterFactory create(Provider<NewsListPresenter> dataSourceProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider, Provider<Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>>> transformersProvider) {
        return new PopularPresenterFactory(dataSourceProvider, ioSchedulerProvider, mainSchedulerProvider, transformersProvider);
    }
}
