/*
 * Attaches a HistoryAdapter to a list view through setRefreshAdapter, right after the view is
 * constructed.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.xima.myfm.history.presentation.XimaHistoryRefreshListView;

public final class HistoryListViewInjector {
  public static void injectAdapter(XimaHistoryRefreshListView instance,
      HistoryAdapter adapter) {
    instance.setRefreshAdapter(adapter);
  }
}
