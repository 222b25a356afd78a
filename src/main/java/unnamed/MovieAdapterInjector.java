/*
 * Field injector that sets the adapter's package-private presenter after construction, so it must
 * share the adapter's package.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.MiguBasePresenter;

public final class MovieAdapterInjector {
  public static void injectPresenter(MovieAdapter instance, MiguBasePresenter presenter) {
    instance.presenter = presenter;
  }
}
