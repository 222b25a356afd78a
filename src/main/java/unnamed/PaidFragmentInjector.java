/*
 * Static setters that the paid component uses to write the injected presenter, list view and
 * adapter straight into PaidFragment's fields; this works because those fields are package-private
 * and the injector is in the same package.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.xima.myfm.paid.presentation.XimaPaidPresenter;
import com.wellatro.news.ui.newslist.newstructure.xima.myfm.paid.presentation.XimaPaidRefreshListView;

public final class PaidFragmentInjector {
  public static void injectPresenter(PaidFragment instance, XimaPaidPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectListView(PaidFragment instance, XimaPaidRefreshListView listView) {
    instance.listView = listView;
  }

  public static void injectAdapter(PaidFragment instance, PaidAdapter adapter) {
    instance.adapter = adapter;
  }
}
