package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

/**
 * Creates BaseRefreshPresenter2 instances and injects their transformer set.
 */
public final class BaseRefreshPresenterFactory implements iby {
    /**
     * Each field is a provider; the presenter's dependencies are read from them only when a
     * presenter is built.
     */
    private final ids<RefreshDataSource> dataSource;
    private final ids<Scheduler> ioScheduler;
    private final ids<Scheduler> mainScheduler;
    private final ids<Set<ObservableTransformer<CardListResult2<Card>, CardListResult2<Card>>>> transformers;

    public BaseRefreshPresenterFactory(
            ids<RefreshDataSource> dataSource,
            ids<Scheduler> ioScheduler,
            ids<Scheduler> mainScheduler,
            ids<Set<ObservableTransformer<CardListResult2<Card>, CardListResult2<Card>>>> transformers) {
        this.dataSource = dataSource;
        this.ioScheduler = ioScheduler;
        this.mainScheduler = mainScheduler;
        this.transformers = transformers;
    }

    @Override public Object b() {
        return get();
    }

    /**
     * Builds a new presenter on every call; nothing is cached here, so a caller that wants one
     * shared instance must keep it.
     */
    public BaseRefreshPresenter2 get() {
        return provideInstance(dataSource, ioScheduler, mainScheduler, transformers);
    }

    /**
     * Both scheduler parameters have the same type, so swapping them would still compile; the io
     * scheduler goes before the main scheduler.
     */
    public static BaseRefreshPresenter2 provideInstance(
            ids<RefreshDataSource> dataSource,
            ids<Scheduler> ioScheduler,
            ids<Scheduler> mainScheduler,
            ids<Set<ObservableTransformer<CardListResult2<Card>, CardListResult2<Card>>>> transformers) {
        BaseRefreshPresenter2 presenter = new BaseRefreshPresenter2(
                dataSource.b(),
                ioScheduler.b(),
                mainScheduler.b());
        // Transformers are applied before the presenter is returned, so no caller ever holds one
        // without them.
        BaseRefreshPresenterInjector.injectTransformers(presenter, transformers.b());
        return presenter;
    }

    public static BaseRefreshPresenterFactory create(
            ids<RefreshDataSource> dataSource,
            ids<Scheduler> ioScheduler,
            ids<Scheduler> mainScheduler,
            ids<Set<ObservableTransformer<CardListResult2<Card>, CardListResult2<Card>>>> transformers) {
        return new BaseRefreshPresenterFactory(dataSource, ioScheduler, mainScheduler, transformers);
    }
}
