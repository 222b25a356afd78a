/*
 * Static setters that write the presenter, list view and adapter into HistoryFragment's
 * package-private fields. DaggerHistoryComponent calls them in that order during inject, and this
 * class must stay in the fragment's package to reach those fields.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.xima.myfm.history.presentation.XimaHistoryPresenter;
import com.wellatro.news.ui.newslist.newstructure.xima.myfm.history.presentation.XimaHistoryRefreshListView;

public final class HistoryFragmentInjector {
  public static void setPresenter(HistoryFragment instance,
      XimaHistoryPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void setListView(HistoryFragment instance,
      XimaHistoryRefreshListView listView) {
    instance.listView = listView;
  }

  public static void setAdapter(HistoryFragment instance, HistoryAdapter adapter) {
    instance.adapter = adapter;
  }
}
