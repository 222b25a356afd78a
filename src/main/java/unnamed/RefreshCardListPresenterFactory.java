/*
 * A Dagger factory that turns four providers into a ready refresh presenter. Each get() resolves
 * the repository and both schedulers into the constructor, and only then hands over the
 * transformer set, re-typed to the presenter's result type.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Builds a new RefreshCardListPresenter on every get(): made with the repository and both
 * schedulers, then given the transformer set. The set's transformers work on any list response.
 */
public final class RefreshCardListPresenterFactory implements Factory<RefreshCardListPresenter> {
    private final Provider<CardListRepository> repositoryProvider;
    private final Provider<Scheduler> ioSchedulerProvider;
    private final Provider<Scheduler> mainSchedulerProvider;
    /**
     * Declared on CardListData, while the presenter takes transformers of CardListResult<Card>;
     * get() bridges the two types.
     */
    private final Provider<Set<ObservableTransformer<CardListData, CardListData>>> transformersProvider;

    public RefreshCardListPresenterFactory(Provider<CardListRepository> repositoryProvider,
                                           Provider<Scheduler> ioSchedulerProvider,
                                           Provider<Scheduler> mainSchedulerProvider,
                                           Provider<Set<ObservableTransformer<CardListData, CardListData>>> transformersProvider) {
        this.repositoryProvider = repositoryProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.mainSchedulerProvider = mainSchedulerProvider;
        this.transformersProvider = transformersProvider;
    }

    @Override
    @SuppressWarnings("unchecked")
    public RefreshCardListPresenter get() {
        // Every provider is asked again on each call, so whether presenters share a repository or
        // schedulers depends on how those providers are scoped.
        RefreshCardListPresenter presenter = new RefreshCardListPresenter(repositoryProvider.get(),
                ioSchedulerProvider.get(), mainSchedulerProvider.get());
        // Java rejects a direct cast between two Set types with different type arguments, so the
        // value goes through the raw Set; erasure means the element types are not checked at run
        // time.
        presenter.setTransformers((Set<ObservableTransformer<CardListResult<Card>, CardListResult<Card>>>) (Set) transformersProvider.get());
        return presenter;
    }

    /**
     * Only wraps the constructor; no provider is resolved until get().
     */
    public static RefreshCardListPresenterFactory create(Provider<CardListRepository> repositoryProvider,
                                                         Provider<Scheduler> ioSchedulerProvider,
                                                         Provider<Scheduler> mainSchedulerProvider,
                                                         Provider<Set<ObservableTransformer<CardListData, CardListData>>> transformersProvider) {
        return new RefreshCardListPresenterFactory(repositoryProvider, ioSchedulerProvider, mainSchedulerProvider, transformersProvider);
    }
}
