/*
 * Static setters that write the presenter, refresh list view and adapter straight into a
 * MiguTVPageFragment's fields. They work because those fields are package-private and this class
 * is in the same package. Each call overwrites the field.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.MiguBasePresenter;
import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.tvprogrampage.MiguTVProgramRefreshListView;

public final class MiguTVPageFragmentMembersInjector {
  public static void injectPresenter(MiguTVPageFragment instance, MiguBasePresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectRefreshListView(
      MiguTVPageFragment instance, MiguTVProgramRefreshListView refreshListView) {
    instance.refreshListView = refreshListView;
  }

  public static void injectAdapter(MiguTVPageFragment instance, MiguTVProgramAdapter adapter) {
    instance.adapter = adapter;
  }
}
