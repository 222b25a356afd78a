/*
 * Writes the component's objects straight into the fragment's package-visible fields, with no null
 * checks.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.xima.leaderboard.ranking.presentation.XimaRankPresenter;
import com.wellatro.news.ui.newslist.newstructure.xima.leaderboard.ranking.presentation.XimaRankRefreshListView;

/**
 * Each setter overwrites the field, so a second inject replaces the earlier objects.
 */
public final class XimaRankInjector {
  public static void injectPresenter(XimaRankFragment instance, XimaRankPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectListView(XimaRankFragment instance, XimaRankRefreshListView listView) {
    instance.listView = listView;
  }

  public static void injectAdapter(XimaRankFragment instance, XimaRankAdapter adapter) {
    instance.adapter = adapter;
  }
}
