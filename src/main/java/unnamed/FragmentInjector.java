/*
 * Member injector for MiguPersonalFragment. Each static method writes one package-private field
 * directly, so the fragment and this class must stay in the same package.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.MiguBasePresenter;
import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.moviepage.MiguMovieRefreshListView;

public final class FragmentInjector {
  public static void injectPresenter(MiguPersonalFragment instance, MiguBasePresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectListView(MiguPersonalFragment instance, MiguMovieRefreshListView listView) {
    instance.listView = listView;
  }

  public static void injectAdapter(MiguPersonalFragment instance, MovieAdapter adapter) {
    instance.adapter = adapter;
  }
}
