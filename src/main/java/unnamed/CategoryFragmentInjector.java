/*
 * Static setters that DaggerCategoryComponent calls to write the presenter, list view and adapter
 * into a CategoryFragment's package-private fields.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.xima.category.all.presentation.XimaCategoryAllPresenter;
import com.wellatro.news.ui.newslist.newstructure.xima.category.all.presentation.XimaCategoryAllRefreshListView;

public final class CategoryFragmentInjector {
    public static void injectPresenter(CategoryFragment instance, XimaCategoryAllPresenter presenter) {
        // A plain field write; attaching the presenter to the fragment happens later, in
        // CategoryFragment.initPresenter.
        instance.presenter = presenter;
    }

    public static void injectListView(CategoryFragment instance, XimaCategoryAllRefreshListView listView) {
        instance.listView = listView;
    }
    public static void injectAdapter(CategoryFragment instance, CategoryAdapter2 adapter) {
        instance.adapter = adapter;
    }



}
