package unnamed;

import io.reactivex.Scheduler;

/**
 * Same shape as CategoryListPresenterFactory but builds the recycler presenter; the providers are
 * read only when get() runs.
 */
public final class CategoryRecyclerPresenterFactory implements SourceFactory<CategoryRecyclerPresenter> {
    private final ValueSource<CategoryDataSource> dataSourceProvider;

    private final ValueSource<Scheduler> schedulerProvider;

    private final ValueSource<Scheduler> observeSchedulerProvider;

    public CategoryRecyclerPresenterFactory(ValueSource<CategoryDataSource> dataSourceProvider, ValueSource<Scheduler> schedulerProvider, ValueSource<Scheduler> observeSchedulerProvider) {
        this.dataSourceProvider = dataSourceProvider;
        this.schedulerProvider = schedulerProvider;
        this.observeSchedulerProvider = observeSchedulerProvider;
    }

    @Override
    public CategoryRecyclerPresenter get() {
        return newPresenter(dataSourceProvider, schedulerProvider, observeSchedulerProvider);
    }

    /**
     * Both scheduler providers have the same type, so a swap still compiles. Keep the second as
     * the subscribe scheduler and the third as the observe scheduler.
     */
    public static CategoryRecyclerPresenter newPresenter(ValueSource<CategoryDataSource> dataSourceProvider, ValueSource<Scheduler> schedulerProvider, ValueSource<Scheduler> observeSchedulerProvider) {
        return new CategoryRecyclerPresenter(dataSourceProvider.get(), schedulerProvider.get(), observeSchedulerProvider.get());
    }

    public static CategoryRecyclerPresenterFactory create(ValueSource<CategoryDataSource> dataSourceProvider, ValueSource<Scheduler> schedulerProvider, ValueSource<Scheduler> observeSchedulerProvider) {
        return new CategoryRecyclerPresenterFactory(dataSourceProvider, schedulerProvider, observeSchedulerProvider);
    }

}
