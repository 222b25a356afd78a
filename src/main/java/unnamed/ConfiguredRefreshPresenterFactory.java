package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

/**
 * Creates ConfiguredRefreshPresenter instances and injects their transformer set.
 */
public final class ConfiguredRefreshPresenterFactory implements iby {
    /**
     * Each field is a provider; the presenter's dependencies are read from them only when a
     * presenter is built.
     */
    private final ids<RefreshDataSource> dataSource;
    private final ids<Scheduler> ioScheduler;
    private final ids<Scheduler> mainScheduler;
    private final ids<Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>>> transformers;

    public ConfiguredRefreshPresenterFactory(
            ids<RefreshDataSource> dataSource,
            ids<Scheduler> ioScheduler,
            ids<Scheduler> mainScheduler,
            ids<Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>>> transformers) {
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
    public ConfiguredRefreshPresenter get() {
        return provideInstance(dataSource, ioScheduler, mainScheduler, transformers);
    }

    /**
     * Both scheduler parameters have the same type, so swapping them would still compile; the io
     * scheduler goes before the main scheduler.
     */
    public static ConfiguredRefreshPresenter provideInstance(
            ids<RefreshDataSource> dataSource,
            ids<Scheduler> ioScheduler,
            ids<Scheduler> mainScheduler,
            ids<Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>>> transformers) {
        ConfiguredRefreshPresenter presenter = new ConfiguredRefreshPresenter(
                dataSource.b(),
                ioScheduler.b(),
                mainScheduler.b());
        // Transformers are applied before the presenter is returned, so no caller ever holds one
        // without them.
        ConfiguredRefreshPresenterInjector.injectTransformers(presenter, transformers.b());
        return presenter;
    }

    public static ConfiguredRefreshPresenterFactory create(
            ids<RefreshDataSource> dataSource,
            ids<Scheduler> ioScheduler,
            ids<Scheduler> mainScheduler,
            ids<Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>>> transformers) {
        return new ConfiguredRefreshPresenterFactory(dataSource, ioScheduler, mainScheduler, transformers);
    }
}
