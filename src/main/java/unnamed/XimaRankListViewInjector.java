/*
 * Sets the refresh adapter on a ranking list view during its construction.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.xima.leaderboard.ranking.presentation.XimaRankRefreshListView;

public final class XimaRankListViewInjector {
  public static void setAdapter(XimaRankRefreshListView instance, XimaRankAdapter adapter) {
    instance.setRefreshAdapter(adapter);
  }
}
