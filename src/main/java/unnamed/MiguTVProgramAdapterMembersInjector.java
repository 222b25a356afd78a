/*
 * Writes the presenter into the adapter's package-private field; MiguTVProgramAdapterFactory calls
 * it right after construction.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.MiguBasePresenter;

public final class MiguTVProgramAdapterMembersInjector {
  public static void injectPresenter(MiguTVProgramAdapter instance, MiguBasePresenter presenter) {
    instance.presenter = presenter;
  }
}
