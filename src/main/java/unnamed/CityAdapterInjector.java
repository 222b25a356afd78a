/*
 * Sets the adapter's package-visible presenter field; CityAdapterFactory calls it right after
 * constructing the adapter.
 */
package unnamed;

import com.wellatro.news.ui.settings.city.presentation.CityPresenter;

public final class CityAdapterInjector {
  public static void injectPresenter(CityAdapter instance, CityPresenter presenter) {
    instance.presenter = presenter;
  }
}
