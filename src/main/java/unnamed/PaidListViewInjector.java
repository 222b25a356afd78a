/*
 * Member injector that gives a list view its paid adapter by calling setRefreshAdapter, not by
 * assigning a field.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.xima.myfm.paid.presentation.XimaPaidRefreshListView;

public final class PaidListViewInjector {
  public static void injectAdapter(XimaPaidRefreshListView instance, PaidAdapter adapter) {
    instance.setRefreshAdapter(adapter);
  }
}
