/*
 * Supplies CityPresenter instances for dependency injection by combining a refresh presenter, the
 * host activity, a City and a Boolean flag. The static provideInstance does the work, so code
 * holding the providers can build a presenter without a factory object. get simply forwards the
 * stored providers to it.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import android.support.v7.app.AppCompatActivity;

import com.wellatro.news.data.City;
import com.wellatro.news.ui.settings.city.presentation.CityPresenter;
import com.wellatro.news.ui.settings.city.presentation.CityRefreshPresenter;

/**
 * Each call to get() builds a new CityPresenter, calling get() once on each of the four providers.
 */
public final class CityPresenterFactory implements Factory {
  /**
   * Supplies the first constructor argument of every CityPresenter built here.
   */
  private final Provider<CityRefreshPresenter> refreshPresenterProvider;

  private final Provider<AppCompatActivity> activityProvider;

  private final Provider<City> cityProvider;

  /**
   * Supplies the Boolean flag passed as the last constructor argument.
   */
  private final Provider<Boolean> isLocatingProvider;

  public CityPresenterFactory(
      Provider<CityRefreshPresenter> refreshPresenterProvider,
      Provider<AppCompatActivity> activityProvider,
      Provider<City> cityProvider,
      Provider<Boolean> isLocatingProvider) {
    this.refreshPresenterProvider = refreshPresenterProvider;
    this.activityProvider = activityProvider;
    this.cityProvider = cityProvider;
    this.isLocatingProvider = isLocatingProvider;
  }

  @Override
  public CityPresenter get() {
    return provideInstance(
        refreshPresenterProvider, activityProvider, cityProvider, isLocatingProvider);
  }

  public static CityPresenter provideInstance(
      Provider<CityRefreshPresenter> refreshPresenterProvider,
      Provider<AppCompatActivity> activityProvider,
      Provider<City> cityProvider,
      Provider<Boolean> isLocatingProvider) {
    // The providers are read in the order of CityPresenter's parameters. Any reuse of instances
    // depends on the providers themselves, not on this factory.
    return new CityPresenter(
        refreshPresenterProvider.get(),
        activityProvider.get(),
        cityProvider.get(),
        isLocatingProvider.get());
  }

  /**
   * Only stores the providers. Nothing is built until get() is called.
   */
  public static CityPresenterFactory create(
      Provider<CityRefreshPresenter> refreshPresenterProvider,
      Provider<AppCompatActivity> activityProvider,
      Provider<City> cityProvider,
      Provider<Boolean> isLocatingProvider) {
    return new CityPresenterFactory(
        refreshPresenterProvider, activityProvider, cityProvider, isLocatingProvider);
  }
}
