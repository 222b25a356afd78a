package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import android.support.v7.app.AppCompatActivity;

import com.wellatro.news.ui.settings.city.presentation.CityPresenter;

/**
 * Each call to get() builds a new CityAdapter from the activity and presenter taken from the two
 * providers.
 */
public final class CityAdapterFactory implements Factory {
  private final Provider<AppCompatActivity> appCompatActivityProvider;

  private final Provider<CityPresenter> cityPresenterProvider;

  public CityAdapterFactory(
      Provider<AppCompatActivity> appCompatActivityProvider,
      Provider<CityPresenter> cityPresenterProvider) {
    this.appCompatActivityProvider = appCompatActivityProvider;
    this.cityPresenterProvider = cityPresenterProvider;
  }

  @Override
  public CityAdapter get() {
    return provideInstance(appCompatActivityProvider, cityPresenterProvider);
  }

  public static CityAdapter provideInstance(
      Provider<AppCompatActivity> appCompatActivityProvider,
      Provider<CityPresenter> cityPresenterProvider) {
    // The presenter is set only after construction, so it is null while the CityAdapter
    // constructor runs.
    CityAdapter instance = new CityAdapter(appCompatActivityProvider.get());
    CityAdapterInjector.injectPresenter(instance, cityPresenterProvider.get());
    return instance;
  }

  /**
   * Only stores the providers. Nothing is built until get() is called.
   */
  public static CityAdapterFactory create(
      Provider<AppCompatActivity> appCompatActivityProvider,
      Provider<CityPresenter> cityPresenterProvider) {
    return new CityAdapterFactory(appCompatActivityProvider, cityPresenterProvider);
  }
}
