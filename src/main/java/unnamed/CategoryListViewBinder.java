/*
 * Attaches a CategoryAdapter2 to an XimaCategoryAllRefreshListView through setRefreshAdapter when
 * CategoryListViewFactory builds the view.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.xima.category.all.presentation.XimaCategoryAllRefreshListView;

public final class CategoryListViewBinder {
    public static void bindAdapter(XimaCategoryAllRefreshListView view, CategoryAdapter2 adapter) {
        view.setRefreshAdapter(adapter);
    }
}
