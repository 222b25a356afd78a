/*
 * Attaches a CityAdapter to a CityRefreshView through its setRefreshAdapter method.
 */
package unnamed;

import com.wellatro.news.ui.settings.city.presentation.CityRefreshView;

public final class CityRefreshViewInjector {
  public static void injectAdapter(CityRefreshView instance, CityAdapter adapter) {
    instance.setRefreshAdapter(adapter);
  }
}
