package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

/**
 * Makes a new FMContentLoadPresenter on every get(). schedulerProvider gives the subscribe
 * scheduler and observerProvider the observe scheduler.
 */
public final class FMContentLoadPresenter_Factory
        implements InstanceFactory {
    private final InstanceProvider<FMContentUseCase> useCaseProvider;

    private final InstanceProvider<Scheduler> schedulerProvider;

    private final InstanceProvider<Scheduler> observerProvider;

    private final InstanceProvider<Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>>>
            transformersProvider;

    public FMContentLoadPresenter_Factory(
            InstanceProvider<FMContentUseCase> useCaseProvider,
            InstanceProvider<Scheduler> schedulerProvider,
            InstanceProvider<Scheduler> observerProvider,
            InstanceProvider<Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>>>
                    transformersProvider) {

        this.useCaseProvider = useCaseProvider;
        this.schedulerProvider = schedulerProvider;
        this.observerProvider = observerProvider;
        this.transformersProvider = transformersProvider;
    }

    @Override
    public FMContentLoadPresenter get() {
        // get() and the static newPresenter share one construction path.
        return newPresenter(
                useCaseProvider, schedulerProvider, observerProvider, transformersProvider);
    }

    public static FMContentLoadPresenter_Factory create(
            InstanceProvider<FMContentUseCase> useCaseProvider,
            InstanceProvider<Scheduler> schedulerProvider,
            InstanceProvider<Scheduler> observerProvider,
            InstanceProvider<Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>>>
                    transformersProvider) {
        return new FMContentLoadPresenter_Factory(
                useCaseProvider, schedulerProvider, observerProvider, transformersProvider);
    }

    public static FMContentLoadPresenter newPresenter(
            InstanceProvider<FMContentUseCase> useCaseProvider,
            InstanceProvider<Scheduler> schedulerProvider,
            InstanceProvider<Scheduler> observerProvider,
            InstanceProvider<Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>>>
                    transformersProvider) {
        // The constructor runs before injectTransformers, so the transformer set is not available
        // during construction. Each provider is asked once per presenter.
        FMContentLoadPresenter instance = new FMContentLoadPresenter(
                useCaseProvider.get(), schedulerProvider.get(), observerProvider.get());
        FMContentLoadPresenter_MembersInjector.injectTransformers(
                instance, transformersProvider.get());
        return instance;
    }
}
