package unnamed;

import android.support.v7.app.AppCompatActivity;

import com.wellatro.news.ui.settings.city.presentation.CityPresenter;

/**
 * Each call to b() builds a new CityAdapter from the activity and presenter taken from the two
 * ids.
 */
public final class CityAdapterFactory implements iby {
  private final ids<AppCompatActivity> appCompatActivityProvider;

  private final ids<CityPresenter> cityPresenterProvider;

  public CityAdapterFactory(
      ids<AppCompatActivity> appCompatActivityProvider,
      ids<CityPresenter> cityPresenterProvider) {
    this.appCompatActivityProvider = appCompatActivityProvider;
    this.cityPresenterProvider = cityPresenterProvider;
  }

  @Override
  public CityAdapter b() {
    return provideInstance(appCompatActivityProvider, cityPresenterProvider);
  }

  public static CityAdapter provideInstance(
      ids<AppCompatActivity> appCompatActivityProvider,
      ids<CityPresenter> cityPresenterProvider) {
    // The presenter is set only after construction, so it is null while the CityAdapter
    // constructor runs.
    CityAdapter instance = new CityAdapter(appCompatActivityProvider.b());
    CityAdapterInjector.injectPresenter(instance, cityPresenterProvider.b());
    return instance;
  }

  /**
   * Only stores the ids. Nothing is built until b() is called.
   */
  public static CityAdapterFactory create(
      ids<AppCompatActivity> appCompatActivityProvider,
      ids<CityPresenter> cityPresenterProvider) {
    return new CityAdapterFactory(appCompatActivityProvider, cityPresenterProvider);
  }
}
