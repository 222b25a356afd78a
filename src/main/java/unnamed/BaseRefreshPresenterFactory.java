/*
 * Builds a BaseRefreshPresenter2 from a data source and two schedulers, then hands it a set of
 * transformers over CardListResult2 of Card. The providers are stored as given and read only
 * inside provideInstance, so every get returns a new presenter built from fresh provider values.
 * The set is injected through BaseRefreshPresenterInjector only after the constructor returns.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

/**
 * Creates BaseRefreshPresenter2 instances and injects their transformer set.
 */
public final class BaseRefreshPresenterFactory implements Factory {
    private final Provider<RefreshDataSource> dataSource;
    private final Provider<Scheduler> ioScheduler;
    private final Provider<Scheduler> mainScheduler;
    private final Provider<Set<ObservableTransformer<CardListResult2<Card>, CardListResult2<Card>>>> transformers;

    public BaseRefreshPresenterFactory(
            Provider<RefreshDataSource> dataSource,
            Provider<Scheduler> ioScheduler,
            Provider<Scheduler> mainScheduler,
            Provider<Set<ObservableTransformer<CardListResult2<Card>, CardListResult2<Card>>>> transformers) {
        this.dataSource = dataSource;
        this.ioScheduler = ioScheduler;
        this.mainScheduler = mainScheduler;
        this.transformers = transformers;
    }

    public BaseRefreshPresenter2 get() {
        return provideInstance(dataSource, ioScheduler, mainScheduler, transformers);
    }

    public static BaseRefreshPresenter2 provideInstance(
            Provider<RefreshDataSource> dataSource,
            Provider<Scheduler> ioScheduler,
            Provider<Scheduler> mainScheduler,
            Provider<Set<ObservableTransformer<CardListResult2<Card>, CardListResult2<Card>>>> transformers) {
        // The three constructor values are read from their providers here, in order; the
        // transformer provider is not read until the presenter exists.
        BaseRefreshPresenter2 presenter = new BaseRefreshPresenter2(
                dataSource.get(),
                ioScheduler.get(),
                mainScheduler.get());
        // Runs after construction because injection calls applyTransformers on the built instance.
        BaseRefreshPresenterInjector.injectTransformers(presenter, transformers.get());
        return presenter;
    }

    public static BaseRefreshPresenterFactory create(
            Provider<RefreshDataSource> dataSource,
            Provider<Scheduler> ioScheduler,
            Provider<Scheduler> mainScheduler,
            Provider<Set<ObservableTransformer<CardListResult2<Card>, CardListResult2<Card>>>> transformers) {
        // No provider is read here; reading waits for get.
        return new BaseRefreshPresenterFactory(dataSource, ioScheduler, mainScheduler, transformers);
    }
}
