/*
 * Builds CategoryListPresenter instances from providers for the data source and two schedulers.
 */
package unnamed;

import javax.inject.Provider;

import io.reactivex.Scheduler;

public final class CategoryListPresenterFactory implements SourceFactory<CategoryListPresenter> {
    private final Provider<CategoryDataSource> dataSourceProvider;

    /**
     * Becomes the subscribe scheduler; DaggerCategoryComponent passes its ioSchedulerProvider
     * here.
     */
    private final Provider<Scheduler> schedulerProvider;

    /**
     * Becomes the observe scheduler; DaggerCategoryComponent passes its mainSchedulerProvider
     * here.
     */
    private final Provider<Scheduler> observeSchedulerProvider;

    public CategoryListPresenterFactory(Provider<CategoryDataSource> dataSourceProvider, Provider<Scheduler> schedulerProvider, Provider<Scheduler> observeSchedulerProvider) {
        this.dataSourceProvider = dataSourceProvider;
        this.schedulerProvider = schedulerProvider;
        this.observeSchedulerProvider = observeSchedulerProvider;
    }

    @Override
    public CategoryListPresenter get() {
        // A new presenter per call; DoubleCheck in DaggerCategoryComponent keeps one per
        // component.
        return newPresenter(dataSourceProvider, schedulerProvider, observeSchedulerProvider);
    }

    public static CategoryListPresenter newPresenter(Provider<CategoryDataSource> dataSourceProvider, Provider<Scheduler> schedulerProvider, Provider<Scheduler> observeSchedulerProvider) {
        // Argument order matters: the second provider becomes the subscribe scheduler and the
        // third the observe scheduler, so swapping them swaps the two schedulers' roles.
        return new CategoryListPresenter(dataSourceProvider.get(), schedulerProvider.get(), observeSchedulerProvider.get());
    }

    public static CategoryListPresenterFactory create(Provider<CategoryDataSource> dataSourceProvider, Provider<Scheduler> schedulerProvider, Provider<Scheduler> observeSchedulerProvider) {
        return new CategoryListPresenterFactory(dataSourceProvider, schedulerProvider, observeSchedulerProvider);
    }

}
