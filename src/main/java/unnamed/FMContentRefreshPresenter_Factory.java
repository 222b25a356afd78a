/*
 * Builds FMContentRefreshPresenter instances for Dagger. The use case and two schedulers go into
 * the constructor, then the transformer set from the fourth provider is applied through
 * FMContentRefreshPresenter_MembersInjector, so every presenter returned by get or newPresenter
 * already has its transformers. Each call resolves the providers again and creates a new
 * presenter.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

public final class FMContentRefreshPresenter_Factory
        implements Factory {
    private final Provider<FMContentUseCase> useCaseProvider;

    /**
     * Value passed as subscribeScheduler.
     */
    private final Provider<Scheduler> schedulerProvider;

    /**
     * Value passed as observeScheduler; keep the two Scheduler providers in this order.
     */
    private final Provider<Scheduler> observerProvider;

    /**
     * Page result transformers, set on the presenter only after construction.
     */
    private final Provider<Set<ObservableTransformer<FMContentPageResult, FMContentPageResult>>>
            transformersProvider;

    public FMContentRefreshPresenter_Factory(
            Provider<FMContentUseCase> useCaseProvider,
            Provider<Scheduler> schedulerProvider,
            Provider<Scheduler> observerProvider,
            Provider<Set<ObservableTransformer<FMContentPageResult, FMContentPageResult>>>
                    transformersProvider) {

        this.useCaseProvider = useCaseProvider;
        this.schedulerProvider = schedulerProvider;
        this.observerProvider = observerProvider;
        this.transformersProvider = transformersProvider;
    }

    @Override
    public FMContentRefreshPresenter get() {
        return newPresenter(
                useCaseProvider, schedulerProvider, observerProvider, transformersProvider);
    }

    /**
     * Holds the providers without resolving any of them; nothing is built until get.
     */
    public static FMContentRefreshPresenter_Factory create(
            Provider<FMContentUseCase> useCaseProvider,
            Provider<Scheduler> schedulerProvider,
            Provider<Scheduler> observerProvider,
            Provider<Set<ObservableTransformer<FMContentPageResult, FMContentPageResult>>>
                    transformersProvider) {
        return new FMContentRefreshPresenter_Factory(
                useCaseProvider, schedulerProvider, observerProvider, transformersProvider);
    }

    /**
     * Static form of get for callers that already hold the providers.
     */
    public static FMContentRefreshPresenter newPresenter(
            Provider<FMContentUseCase> useCaseProvider,
            Provider<Scheduler> schedulerProvider,
            Provider<Scheduler> observerProvider,
            Provider<Set<ObservableTransformer<FMContentPageResult, FMContentPageResult>>>
                    transformersProvider) {
        FMContentRefreshPresenter instance = new FMContentRefreshPresenter(
                useCaseProvider.get(), schedulerProvider.get(), observerProvider.get());
        // Runs after the constructor, so code in the base constructor cannot see the transformers.
        FMContentRefreshPresenter_MembersInjector.injectTransformers(
                instance, transformersProvider.get());
        return instance;
    }
}
