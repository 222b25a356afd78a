/*
 * Attaches an adapter to a MiguTVProgramRefreshListView through setRefreshAdapter rather than a
 * field write; MiguTVProgramRefreshListViewFactory calls it.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.tvprogrampage.MiguTVProgramRefreshListView;

public final class MiguTVProgramRefreshListViewInjector {
  public static void injectAdapter(
      MiguTVProgramRefreshListView instance, MiguTVProgramAdapter adapter) {
    instance.setRefreshAdapter(adapter);
  }
}
