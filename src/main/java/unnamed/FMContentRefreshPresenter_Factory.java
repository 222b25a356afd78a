package unnamed;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

/**
 * Makes a new FMContentRefreshPresenter on every get(). schedulerProvider gives the subscribe
 * scheduler and observerProvider the observe scheduler.
 */
public final class FMContentRefreshPresenter_Factory
        implements InstanceFactory {
    private final InstanceProvider<FMContentUseCase> useCaseProvider;

    private final InstanceProvider<Scheduler> schedulerProvider;

    private final InstanceProvider<Scheduler> observerProvider;

    private final InstanceProvider<Set<ObservableTransformer<FMContentPageResult, FMContentPageResult>>>
            transformersProvider;

    public FMContentRefreshPresenter_Factory(
            InstanceProvider<FMContentUseCase> useCaseProvider,
            InstanceProvider<Scheduler> schedulerProvider,
            InstanceProvider<Scheduler> observerProvider,
            InstanceProvider<Set<ObservableTransformer<FMContentPageResult, FMContentPageResult>>>
                    transformersProvider) {

        this.useCaseProvider = useCaseProvider;
        this.schedulerProvider = schedulerProvider;
        this.observerProvider = observerProvider;
        this.transformersProvider = transformersProvider;
    }

    @Override
    public FMContentRefreshPresenter get() {
        // get() and the static newPresenter share one construction path.
        return newPresenter(
                useCaseProvider, schedulerProvider, observerProvider, transformersProvider);
    }

    public static FMContentRefreshPresenter_Factory create(
            InstanceProvider<FMContentUseCase> useCaseProvider,
            InstanceProvider<Scheduler> schedulerProvider,
            InstanceProvider<Scheduler> observerProvider,
            InstanceProvider<Set<ObservableTransformer<FMContentPageResult, FMContentPageResult>>>
                    transformersProvider) {
        return new FMContentRefreshPresenter_Factory(
                useCaseProvider, schedulerProvider, observerProvider, transformersProvider);
    }

    public static FMContentRefreshPresenter newPresenter(
            InstanceProvider<FMContentUseCase> useCaseProvider,
            InstanceProvider<Scheduler> schedulerProvider,
            InstanceProvider<Scheduler> observerProvider,
            InstanceProvider<Set<ObservableTransformer<FMContentPageResult, FMContentPageResult>>>
                    transformersProvider) {
        // The constructor runs before injectTransformers, so the transformer set is not available
        // during construction. Each provider is asked once per presenter.
        FMContentRefreshPresenter instance = new FMContentRefreshPresenter(
                useCaseProvider.get(), schedulerProvider.get(), observerProvider.get());
        FMContentRefreshPresenter_MembersInjector.injectTransformers(
                instance, transformersProvider.get());
        return instance;
    }
}
