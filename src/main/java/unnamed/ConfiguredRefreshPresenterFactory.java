/*
 * Builds a ConfiguredRefreshPresenter from a refresh data source and two schedulers, then gives it
 * a transformer set over CardResult of Card. The providers are held as given and read only inside
 * provideInstance, so each get makes a new presenter from fresh provider values.
 * ConfiguredRefreshPresenterInjector supplies the set only once the constructor has returned.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

/**
 * Creates ConfiguredRefreshPresenter instances and injects their transformer set.
 */
public final class ConfiguredRefreshPresenterFactory implements Factory {
    private final Provider<RefreshDataSource> dataSource;
    private final Provider<Scheduler> ioScheduler;
    private final Provider<Scheduler> mainScheduler;
    /**
     * Its set type, CardResult of Card, must match what
     * ConfiguredRefreshPresenter.applyTransformers accepts.
     */
    private final Provider<Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>>> transformers;

    public ConfiguredRefreshPresenterFactory(
            Provider<RefreshDataSource> dataSource,
            Provider<Scheduler> ioScheduler,
            Provider<Scheduler> mainScheduler,
            Provider<Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>>> transformers) {
        this.dataSource = dataSource;
        this.ioScheduler = ioScheduler;
        this.mainScheduler = mainScheduler;
        this.transformers = transformers;
    }

    public ConfiguredRefreshPresenter get() {
        return provideInstance(dataSource, ioScheduler, mainScheduler, transformers);
    }

    public static ConfiguredRefreshPresenter provideInstance(
            Provider<RefreshDataSource> dataSource,
            Provider<Scheduler> ioScheduler,
            Provider<Scheduler> mainScheduler,
            Provider<Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>>> transformers) {
        // The data source and both schedulers are read first because the constructor needs them;
        // the transformer provider is read after.
        ConfiguredRefreshPresenter presenter = new ConfiguredRefreshPresenter(
                dataSource.get(),
                ioScheduler.get(),
                mainScheduler.get());
        // Injection needs a built instance, since it calls applyTransformers on it.
        ConfiguredRefreshPresenterInjector.injectTransformers(presenter, transformers.get());
        return presenter;
    }

    public static ConfiguredRefreshPresenterFactory create(
            Provider<RefreshDataSource> dataSource,
            Provider<Scheduler> ioScheduler,
            Provider<Scheduler> mainScheduler,
            Provider<Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>>> transformers) {
        // Wraps the providers without reading any of them.
        return new ConfiguredRefreshPresenterFactory(dataSource, ioScheduler, mainScheduler, transformers);
    }
}
