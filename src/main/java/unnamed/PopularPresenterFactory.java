package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

/**
 * Builds a new ContentTransformedPresenter on every get() or b() call. The four providers are read
 * at each call, not when the factory is built.
 */
public final class PopularPresenterFactory implements iby {
    private final ids<NewsListPresenter> dataSourceProvider;

    private final ids<Scheduler> ioSchedulerProvider;

    private final ids<Scheduler> mainSchedulerProvider;

    private final ids<Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>>> transformersProvider;

    public PopularPresenterFactory(ids<NewsListPresenter> dataSourceProvider, ids<Scheduler> ioSchedulerProvider, ids<Scheduler> mainSchedulerProvider, ids<Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>>> transformersProvider) {
        this.dataSourceProvider = dataSourceProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.mainSchedulerProvider = mainSchedulerProvider;
        this.transformersProvider = transformersProvider;
    }

    @Override
    public Object b() {
        return get();
    }

    public ContentTransformedPresenter get() {
        return providePresenter(dataSourceProvider, ioSchedulerProvider, mainSchedulerProvider, transformersProvider);
    }

    public static ContentTransformedPresenter providePresenter(ids<NewsListPresenter> dataSourceProvider, ids<Scheduler> ioSchedulerProvider, ids<Scheduler> mainSchedulerProvider, ids<Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>>> transformersProvider) {
        // Both scheduler arguments have the same Scheduler type, so swapping the io and main
        // providers would still compile. Keep this order.
        ContentTransformedPresenter presenter = new ContentTransformedPresenter(dataSourceProvider.b(), ioSchedulerProvider.b(), mainSchedulerProvider.b());
        // Transformers are attached only after construction, so nothing running inside the
        // presenter's constructor sees them.
        PopularTransformerInjector.injectTransformers(presenter, transformersProvider.b());
        return presenter;
    }

    /**
     * Same as calling the constructor. No provider is read until get().
     */
    public static PopularPresenterFactory create(ids<NewsListPresenter> dataSourceProvider, ids<Scheduler> ioSchedulerProvider, ids<Scheduler> mainSchedulerProvider, ids<Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>>> transformersProvider) {
        return new PopularPresenterFactory(dataSourceProvider, ioSchedulerProvider, mainSchedulerProvider, transformersProvider);
    }
}
