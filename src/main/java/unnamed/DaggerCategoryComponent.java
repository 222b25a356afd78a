/*
 * Dependency graph for CategoryFragment: initialize wires providers from the repository through
 * the data source, schedulers and the two list presenters up to XimaCategoryAllPresenter, and from
 * the context to the adapter and list view. Every provider is wrapped in DoubleCheck, so each
 * object is made at most once per component and shared by everything that depends on it. Nothing
 * is built until inject() asks for the presenter, list view and adapter, and Builder.build()
 * requires a ContextModule2 while filling in a default NetworkModule.
 */
package unnamed;

import javax.inject.Provider;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.xima.category.all.presentation.XimaCategoryAllPresenter;
import com.wellatro.news.ui.newslist.newstructure.xima.category.all.presentation.XimaCategoryAllRefreshListView;
import com.wellatro.news.ui.newslist.newstructure.xima.category.all.presentation.XimaCategoryAllRefreshPresenter;

import io.reactivex.Scheduler;

public final class DaggerCategoryComponent implements CategoryComponent {
    private Provider<CategoryRepository> repositoryProvider;

    /**
     * One data source per component, shared by both presenters, which is why they see the same
     * cached categories.
     */
    private Provider<CategoryDataSource> dataSourceProvider;

    private Provider<Scheduler> ioSchedulerProvider;

    private Provider<Scheduler> mainSchedulerProvider;

    private Provider<CategoryRecyclerPresenter> recyclerPresenterProvider;

    private Provider<CategoryListPresenter> listPresenterProvider;

    private Provider<XimaCategoryAllRefreshPresenter> refreshPresenterProvider;

    private Provider<XimaCategoryAllPresenter> presenterProvider;

    private Provider<Context> contextProvider;

    private Provider<CategoryAdapter2> adapterProvider;

    private Provider<XimaCategoryAllRefreshListView> listViewProvider;

    private DaggerCategoryComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {
        // Providers are created in dependency order because each factory takes the providers
        // assigned above it; moving a line up would pass a field that is still null.
        this.repositoryProvider = DoubleCheck.provider(CategoryRepositoryFactory.getInstance());
        this.dataSourceProvider = DoubleCheck.provider(CategoryDataSourceFactory.create(repositoryProvider));
        // Both scheduler providers come from the builder's networkModule, which build() has
        // already made non-null.
        this.ioSchedulerProvider = DoubleCheck.provider(
                IoSchedulerModule.create(builder.networkModule));
        this.mainSchedulerProvider = DoubleCheck.provider(
                MainSchedulerModule.create(builder.networkModule));
        this.recyclerPresenterProvider =
                DoubleCheck.provider(CategoryRecyclerPresenterFactory.create(dataSourceProvider, ioSchedulerProvider, mainSchedulerProvider));
        this.listPresenterProvider = DoubleCheck.provider(CategoryListPresenterFactory.create(dataSourceProvider, ioSchedulerProvider, mainSchedulerProvider));
        this.refreshPresenterProvider = DoubleCheck.provider(CategoryRefreshPresenterFactory.create(recyclerPresenterProvider, listPresenterProvider));
        this.presenterProvider = DoubleCheck.provider(CategoryAllPresenterFactory.create(refreshPresenterProvider));
        // contextModule was checked non-null in Builder.build(), the only caller of this
        // constructor, so this factory always has a module.
        this.contextProvider = DoubleCheck.provider(ContextModule_ProvideContextFactory.create(builder.contextModule));
        // This provider is shared by the list view provider and by injection, so both get one
        // adapter.
        this.adapterProvider =
                DoubleCheck.provider(CategoryAdapter_Factory.create(contextProvider));
        this.listViewProvider =
                DoubleCheck.provider(CategoryListViewFactory.create(contextProvider, adapterProvider));
    }

    @Override
    public void inject(CategoryFragment target) {
        injectCategoryFragment(target);
    }

    private CategoryFragment injectCategoryFragment(CategoryFragment instance) {
        // Getting the presenter builds the whole presenter chain; the list view then builds the
        // context and adapter, so the adapter get() below returns the cached instance.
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
         * Calling build() twice makes two components around the same modules, each with its own
         * objects.
         */
        public CategoryComponent build() {
            // A missing NetworkModule gets a default one, while a missing ContextModule2 is an
            // error.
            if (networkModule == null) {
                this.networkModule = new NetworkModule();
            }
            if (contextModule == null) {
                throw new IllegalStateException(ContextModule2.class.getCanonicalName() + " must be set");
            }
            return new DaggerCategoryComponent(this);
        }

        public Builder contextModule(ContextModule2 contextModule) {
            // A null module fails here with NullPointerException, before build() is reached.
            this.contextModule = Preconditions.checkNotNull(contextModule);
            return this;
        }
    }
}
