package unnamed;

import android.support.v7.app.AppCompatActivity;

import com.wellatro.news.data.City;
import com.wellatro.news.ui.settings.city.presentation.CityPresenter;
import com.wellatro.news.ui.settings.city.presentation.CityRefreshPresenter;

/**
 * Each call to b() builds a new CityPresenter, calling b() once on each of the four ids.
 */
public final class CityPresenterFactory implements iby {
  private final ids<CityRefreshPresenter> refreshPresenterProvider;

  private final ids<AppCompatActivity> activityProvider;

  private final ids<City> cityProvider;

  private final ids<Boolean> isLocatingProvider;

  public CityPresenterFactory(
      ids<CityRefreshPresenter> refreshPresenterProvider,
      ids<AppCompatActivity> activityProvider,
      ids<City> cityProvider,
      ids<Boolean> isLocatingProvider) {
    this.refreshPresenterProvider = refreshPresenterProvider;
    this.activityProvider = activityProvider;
    this.cityProvider = cityProvider;
    this.isLocatingProvider = isLocatingProvider;
  }

  @Override
  public CityPresenter b() {
    return provideInstance(
        refreshPresenterProvider, activityProvider, cityProvider, isLocatingProvider);
  }

  public static CityPresenter provideInstance(
      ids<CityRefreshPresenter> refreshPresenterProvider,
      ids<AppCompatActivity> activityProvider,
      ids<City> cityProvider,
      ids<Boolean> isLocatingProvider) {
    // Argument order must match the CityPresenter constructor: refresh presenter, activity,
    // current city, then the locating flag.
    return new CityPresenter(
        refreshPresenterProvider.b(),
        activityProvider.b(),
        cityProvider.b(),
        isLocatingProvider.b());
  }

  /**
   * Only stores the ids. Nothing is built until b() is called.
   */
  public static CityPresenterFactory create(
      ids<CityRefreshPresenter> refreshPresenterProvider,
      ids<AppCompatActivity> activityProvider,
      ids<City> cityProvider,
      ids<Boolean> isLocatingProvider) {
    return new CityPresenterFactory(
        refreshPresenterProvider, activityProvider, cityProvider, isLocatingProvider);
  }
}
