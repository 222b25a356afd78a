/*
 * Builds FMContentLoadPresenter instances for Dagger from providers of the use case, two
 * schedulers and a set of card result transformers. Construction happens in two steps: the
 * constructor takes the use case and schedulers, then the transformer set is injected through the
 * members injector before the instance is returned, so callers of get or newPresenter never
 * receive a presenter without its transformers.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

public final class FMContentLoadPresenter_Factory
        implements Factory {
    private final Provider<FMContentUseCase> useCaseProvider;

    /**
     * Its value becomes the constructor's subscribeScheduler.
     */
    private final Provider<Scheduler> schedulerProvider;

    /**
     * Its value becomes the constructor's observeScheduler, so the two Scheduler providers must
     * not be swapped.
     */
    private final Provider<Scheduler> observerProvider;

    private final Provider<Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>>>
            transformersProvider;

    public FMContentLoadPresenter_Factory(
            Provider<FMContentUseCase> useCaseProvider,
            Provider<Scheduler> schedulerProvider,
            Provider<Scheduler> observerProvider,
            Provider<Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>>>
                    transformersProvider) {

        this.useCaseProvider = useCaseProvider;
        this.schedulerProvider = schedulerProvider;
        this.observerProvider = observerProvider;
        this.transformersProvider = transformersProvider;
    }

    @Override
    public FMContentLoadPresenter get() {
        // Each call resolves all four providers again and yields a new presenter.
        return newPresenter(
                useCaseProvider, schedulerProvider, observerProvider, transformersProvider);
    }

    public static FMContentLoadPresenter_Factory create(
            Provider<FMContentUseCase> useCaseProvider,
            Provider<Scheduler> schedulerProvider,
            Provider<Scheduler> observerProvider,
            Provider<Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>>>
                    transformersProvider) {
        return new FMContentLoadPresenter_Factory(
                useCaseProvider, schedulerProvider, observerProvider, transformersProvider);
    }

    public static FMContentLoadPresenter newPresenter(
            Provider<FMContentUseCase> useCaseProvider,
            Provider<Scheduler> schedulerProvider,
            Provider<Scheduler> observerProvider,
            Provider<Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>>>
                    transformersProvider) {
        FMContentLoadPresenter instance = new FMContentLoadPresenter(
                useCaseProvider.get(), schedulerProvider.get(), observerProvider.get());
        // Transformers are set after the constructor returns, so the base class cannot rely on
        // them while constructing.
        FMContentLoadPresenter_MembersInjector.injectTransformers(
                instance, transformersProvider.get());
        return instance;
    }
}
