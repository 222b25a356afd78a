/*
 * Three static setters that fill the fragment's package-visible presenter, adapter and refresh
 * view fields. onCreateView reads all three right after the component's inject call.
 */
package unnamed;

import com.wellatro.news.ui.settings.city.presentation.CityPresenter;
import com.wellatro.news.ui.settings.city.presentation.CityRefreshView;

public final class CityListFragmentInjector {
  public static void injectPresenter(
      CityListFragment instance, CityPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectAdapter(
      CityListFragment instance, CityAdapter adapter) {
    instance.adapter = adapter;
  }

  public static void injectRefreshView(
      CityListFragment instance, CityRefreshView refreshView) {
    instance.refreshView = refreshView;
  }
}
