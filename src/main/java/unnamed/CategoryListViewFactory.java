/*
 * Builds XimaCategoryAllRefreshListView instances from a Context and binds each one to an adapter
 * before handing it out.
 */
package unnamed;

import javax.inject.Provider;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.xima.category.all.presentation.XimaCategoryAllRefreshListView;

public final class CategoryListViewFactory implements SourceFactory<XimaCategoryAllRefreshListView> {
    private final Provider<Context> contextProvider;

    private final Provider<CategoryAdapter2> adapterProvider;

    public CategoryListViewFactory(Provider<Context> contextProvider, Provider<CategoryAdapter2> adapterProvider) {
        this.contextProvider = contextProvider;
        this.adapterProvider = adapterProvider;
    }

    @Override
    public XimaCategoryAllRefreshListView get() {
        // A new view per call; DaggerCategoryComponent wraps this in DoubleCheck, and because its
        // adapter provider is wrapped too, the view's adapter is the same one injected into
        // CategoryFragment.
        return newListView(contextProvider, adapterProvider);
    }

    public static XimaCategoryAllRefreshListView newListView(Provider<Context> contextProvider, Provider<CategoryAdapter2> adapterProvider) {
        XimaCategoryAllRefreshListView instance = new XimaCategoryAllRefreshListView(contextProvider.get());
        // The adapter is bound before the view is returned, so callers never receive an unbound
        // view.
        CategoryListViewBinder.bindAdapter(instance, adapterProvider.get());
        return instance;
    }

    public static CategoryListViewFactory create(Provider<Context> contextProvider, Provider<CategoryAdapter2> adapterProvider) {
        return new CategoryListViewFactory(contextProvider, adapterProvider);
    }

}
