/*
 * Builds CategoryRecyclerPresenter instances from providers for the data source and the subscribe
 * and observe schedulers.
 */
package unnamed;

import javax.inject.Provider;

import io.reactivex.Scheduler;

public final class CategoryRecyclerPresenterFactory implements SourceFactory<CategoryRecyclerPresenter> {
    private final Provider<CategoryDataSource> dataSourceProvider;

    /**
     * Passed as the subscribe scheduler; in DaggerCategoryComponent this is ioSchedulerProvider.
     */
    private final Provider<Scheduler> schedulerProvider;

    /**
     * Passed as the observe scheduler; in DaggerCategoryComponent this is mainSchedulerProvider.
     */
    private final Provider<Scheduler> observeSchedulerProvider;

    public CategoryRecyclerPresenterFactory(Provider<CategoryDataSource> dataSourceProvider, Provider<Scheduler> schedulerProvider, Provider<Scheduler> observeSchedulerProvider) {
        this.dataSourceProvider = dataSourceProvider;
        this.schedulerProvider = schedulerProvider;
        this.observeSchedulerProvider = observeSchedulerProvider;
    }

    @Override
    public CategoryRecyclerPresenter get() {
        // A new presenter per call; the single instance per component comes from DoubleCheck in
        // DaggerCategoryComponent.
        return newPresenter(dataSourceProvider, schedulerProvider, observeSchedulerProvider);
    }

    public static CategoryRecyclerPresenter newPresenter(Provider<CategoryDataSource> dataSourceProvider, Provider<Scheduler> schedulerProvider, Provider<Scheduler> observeSchedulerProvider) {
        // The data source comes from the same DoubleCheck provider that
        // CategoryListPresenterFactory uses, so both presenters work on one CategoryDataSource.
        return new CategoryRecyclerPresenter(dataSourceProvider.get(), schedulerProvider.get(), observeSchedulerProvider.get());
    }

    public static CategoryRecyclerPresenterFactory create(Provider<CategoryDataSource> dataSourceProvider, Provider<Scheduler> schedulerProvider, Provider<Scheduler> observeSchedulerProvider) {
        return new CategoryRecyclerPresenterFactory(dataSourceProvider, schedulerProvider, observeSchedulerProvider);
    }

}
