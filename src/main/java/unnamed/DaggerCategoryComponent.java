package unnamed;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.xima.category.all.presentation.XimaCategoryAllPresenter;
import com.wellatro.news.ui.newslist.newstructure.xima.category.all.presentation.XimaCategoryAllRefreshListView;
import com.wellatro.news.ui.newslist.newstructure.xima.category.all.presentation.XimaCategoryAllRefreshPresenter;

import io.reactivex.Scheduler;

/**
 * Wires the category screen (repository, data source, both presenters, adapter and list view) and
 * injects them into CategoryFragment.
 */
public final class DaggerCategoryComponent implements CategoryComponent {
    private ValueSource<CategoryRepository> repositoryProvider;

    private ValueSource<CategoryDataSource> dataSourceProvider;

    private ValueSource<Scheduler> ioSchedulerProvider;

    private ValueSource<Scheduler> mainSchedulerProvider;

    private ValueSource<CategoryRecyclerPresenter> recyclerPresenterProvider;

    private ValueSource<CategoryListPresenter> listPresenterProvider;

    private ValueSource<XimaCategoryAllRefreshPresenter> refreshPresenterProvider;

    private ValueSource<XimaCategoryAllPresenter> presenterProvider;

    private ValueSource<Context> contextProvider;

    private ValueSource<CategoryAdapter2> adapterProvider;

    private ValueSource<XimaCategoryAllRefreshListView> listViewProvider;

    private DaggerCategoryComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters: each create call takes provider fields assigned above it, so moving a line
     * earlier would pass null into that factory.
     */
    private void initialize(final Builder builder) {
        this.repositoryProvider = SourceCache.wrap(CategoryRepositoryFactory.getInstance());
        this.dataSourceProvider = SourceCache.wrap(CategoryDataSourceFactory.create(repositoryProvider));
        // Both schedulers come from the same NetworkModule. The IO one is the subscribe scheduler
        // and the main one the observe scheduler for both presenters.
        this.ioSchedulerProvider = SourceCache.wrap(
                IoSchedulerModule.create(builder.networkModule));
        this.mainSchedulerProvider = SourceCache.wrap(
                MainSchedulerModule.create(builder.networkModule));
        // Both presenters are given the same dataSourceProvider.
        this.recyclerPresenterProvider =
                SourceCache.wrap(CategoryRecyclerPresenterFactory.create(dataSourceProvider, ioSchedulerProvider, mainSchedulerProvider));
        this.listPresenterProvider = SourceCache.wrap(CategoryListPresenterFactory.create(dataSourceProvider, ioSchedulerProvider, mainSchedulerProvider));
        this.refreshPresenterProvider = SourceCache.wrap(CategoryRefreshPresenterFactory.create(recyclerPresenterProvider, listPresenterProvider));
        this.presenterProvider = SourceCache.wrap(CategoryAllPresenterFactory.create(refreshPresenterProvider));
        this.contextProvider = SourceCache.wrap(ContextModule_ProvideContextFactory.create(builder.contextModule));
        this.adapterProvider =
                SourceCache.wrap(CategoryAdapter_Factory.create(contextProvider));
        this.listViewProvider =
                SourceCache.wrap(CategoryListViewFactory.create(contextProvider, adapterProvider));
    }

    @Override
    public void inject(CategoryFragment target) {
        injectCategoryFragment(target);
    }

    /**
     * Presenter, list view and adapter are read from their providers here, at injection time, not
     * when the component is built.
     */
    private CategoryFragment injectCategoryFragment(CategoryFragment instance) {
        CategoryFragmentInjector.injectPresenter(instance, presenterProvider.get());
        CategoryFragmentInjector.injectListView(instance, listViewProvider.get());
        CategoryFragmentInjector.injectAdapter(instance, adapterProvider.get());
        return instance;
    }

    public static final class Builder {
        private NetworkModule networkModule;

        private ContextModule2 contextModule;

        private Builder() {
        }

        /**
         * NetworkModule is optional and defaulted. ContextModule2 is required, and build throws
         * IllegalStateException if contextModule() was never called.
         */
        public CategoryComponent build() {
            if (networkModule == null) {
                this.networkModule = new NetworkModule();
            }
            if (contextModule == null) {
                throw new IllegalStateException(ContextModule2.class.getCanonicalName() + " must be set");
            }
            return new DaggerCategoryComponent(this);
        }

        public Builder contextModule(ContextModule2 contextModule) {
            this.contextModule = NullChecks.checkNotNull(contextModule);
            return this;
        }
    }
}
