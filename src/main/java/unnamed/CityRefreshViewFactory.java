package unnamed;

import android.support.v7.app.AppCompatActivity;

import com.wellatro.news.ui.settings.city.presentation.CityRefreshView;

/**
 * Each call to b() builds a new CityRefreshView for the activity and attaches an adapter right
 * after construction.
 */
public final class CityRefreshViewFactory implements iby {
  private final ids<AppCompatActivity> activityProvider;

  private final ids<CityAdapter> adapterProvider;

  public CityRefreshViewFactory(
      ids<AppCompatActivity> activityProvider,
      ids<CityAdapter> adapterProvider) {
    this.activityProvider = activityProvider;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public CityRefreshView b() {
    return provideInstance(activityProvider, adapterProvider);
  }

  public static CityRefreshView provideInstance(
      ids<AppCompatActivity> activityProvider,
      ids<CityAdapter> adapterProvider) {
    CityRefreshView instance = new CityRefreshView(activityProvider.b());
    // The adapter reaches the view through setRefreshAdapter, not the constructor.
    CityRefreshViewInjector.injectAdapter(instance, adapterProvider.b());
    return instance;
  }

  public static CityRefreshViewFactory create(
      ids<AppCompatActivity> activityProvider,
      ids<CityAdapter> adapterProvider) {
    return new CityRefreshViewFactory(activityProvider, adapterProvider);
  }
}
