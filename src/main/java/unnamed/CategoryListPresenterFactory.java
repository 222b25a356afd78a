package unnamed;

import io.reactivex.Scheduler;

/**
 * Builds CategoryListPresenter from three providers, none of which is read until get() runs.
 */
public final class CategoryListPresenterFactory implements SourceFactory<CategoryListPresenter> {
    private final ValueSource<CategoryDataSource> dataSourceProvider;

    private final ValueSource<Scheduler> schedulerProvider;

    private final ValueSource<Scheduler> observeSchedulerProvider;

    public CategoryListPresenterFactory(ValueSource<CategoryDataSource> dataSourceProvider, ValueSource<Scheduler> schedulerProvider, ValueSource<Scheduler> observeSchedulerProvider) {
        this.dataSourceProvider = dataSourceProvider;
        this.schedulerProvider = schedulerProvider;
        this.observeSchedulerProvider = observeSchedulerProvider;
    }

    @Override
    public CategoryListPresenter get() {
        return newPresenter(dataSourceProvider, schedulerProvider, observeSchedulerProvider);
    }

    /**
     * The second provider supplies the subscribe scheduler and the third the observe scheduler,
     * matching the presenter constructor. Both are Scheduler, so swapping them still compiles.
     */
    public static CategoryListPresenter newPresenter(ValueSource<CategoryDataSource> dataSourceProvider, ValueSource<Scheduler> schedulerProvider, ValueSource<Scheduler> observeSchedulerProvider) {
        return new CategoryListPresenter(dataSourceProvider.get(), schedulerProvider.get(), observeSchedulerProvider.get());
    }

    public static CategoryListPresenterFactory create(ValueSource<CategoryDataSource> dataSourceProvider, ValueSource<Scheduler> schedulerProvider, ValueSource<Scheduler> observeSchedulerProvider) {
        return new CategoryListPresenterFactory(dataSourceProvider, schedulerProvider, observeSchedulerProvider);
    }

}
