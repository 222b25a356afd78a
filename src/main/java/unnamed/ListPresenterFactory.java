/*
 * Dagger factory for ListPresenter. The constructor and create() only store four providers, and
 * each get() hands them to providePresenter. providePresenter calls the fetcher and both scheduler
 * providers to construct the presenter, then calls the transformer provider and passes the set to
 * PresenterMembersInjector. Nothing is cached here, so any sharing between presenters comes only
 * from what the providers return.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

/**
 * Builds a ListPresenter from four providers. Every get() call yields a new presenter and pulls
 * each provider once.
 */
public final class ListPresenterFactory implements Factory<ListPresenter> {
    private final Provider<ListFetcher> fetcherProvider;

    private final Provider<Scheduler> subscribeSchedulerProvider;

    private final Provider<Scheduler> observeSchedulerProvider;

    private final Provider<Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>>> transformersProvider;

    public ListPresenterFactory(
            Provider<ListFetcher> fetcherProvider,
            Provider<Scheduler> subscribeSchedulerProvider,
            Provider<Scheduler> observeSchedulerProvider,
            Provider<Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>>>
                    transformersProvider) {
        this.fetcherProvider = fetcherProvider;
        this.subscribeSchedulerProvider = subscribeSchedulerProvider;
        this.observeSchedulerProvider = observeSchedulerProvider;
        this.transformersProvider = transformersProvider;
    }

    @Override
    public ListPresenter get() {
        // Delegates to the static method so callers holding bare providers can build a presenter
        // without a factory instance.
        return providePresenter(
                fetcherProvider,
                subscribeSchedulerProvider,
                observeSchedulerProvider,
                transformersProvider);
    }

    /**
     * The transformer set is injected only after the constructor returns, so ListPresenter's
     * constructor must not use it. Keep this order when adding dependencies.
     */
    public static ListPresenter providePresenter(
            Provider<ListFetcher> fetcherProvider,
            Provider<Scheduler> subscribeSchedulerProvider,
            Provider<Scheduler> observeSchedulerProvider,
            Provider<Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>>>
                    transformersProvider) {
        // Arguments are evaluated left to right, so the fetcher provider runs first, then the
        // subscribe scheduler provider, then the observe one.
        ListPresenter listPresenter =
                new ListPresenter(
                        fetcherProvider.get(),
                        subscribeSchedulerProvider.get(),
                        observeSchedulerProvider.get());
        // If the transformer provider throws here, the exception leaves get() and the presenter
        // just built is never returned.
        PresenterMembersInjector.injectTransformers(listPresenter, transformersProvider.get());
        return listPresenter;
    }

    /**
     * Equivalent to the constructor. The providers are stored and not called until get().
     */
    public static ListPresenterFactory create(
            Provider<ListFetcher> fetcherProvider,
            Provider<Scheduler> subscribeSchedulerProvider,
            Provider<Scheduler> observeSchedulerProvider,
            Provider<Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>>>
                    transformersProvider) {
        // No provider is called here, so a provider that fails only surfaces on the first get().
        return new ListPresenterFactory(
                fetcherProvider,
                subscribeSchedulerProvider,
                observeSchedulerProvider,
                transformersProvider);
    }
}
