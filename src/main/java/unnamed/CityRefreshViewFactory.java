/*
 * Wires the list view used by the city fragment: the view is built from the activity and then
 * given its adapter through the injector's setRefreshAdapter call.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import android.support.v7.app.AppCompatActivity;

import com.wellatro.news.ui.settings.city.presentation.CityRefreshView;

/**
 * Each call to get() builds a new CityRefreshView for the activity and attaches an adapter right
 * after construction.
 */
public final class CityRefreshViewFactory implements Factory {
  private final Provider<AppCompatActivity> activityProvider;

  private final Provider<CityAdapter> adapterProvider;

  public CityRefreshViewFactory(
      Provider<AppCompatActivity> activityProvider,
      Provider<CityAdapter> adapterProvider) {
    this.activityProvider = activityProvider;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public CityRefreshView get() {
    return provideInstance(activityProvider, adapterProvider);
  }

  public static CityRefreshView provideInstance(
      Provider<AppCompatActivity> activityProvider,
      Provider<CityAdapter> adapterProvider) {
    // The activity provider is read before the adapter provider, so the adapter is requested only
    // after the view exists.
    CityRefreshView instance = new CityRefreshView(activityProvider.get());
    CityRefreshViewInjector.injectAdapter(instance, adapterProvider.get());
    return instance;
  }

  public static CityRefreshViewFactory create(
      Provider<AppCompatActivity> activityProvider,
      Provider<CityAdapter> adapterProvider) {
    // Only the providers are stored; nothing is built until get is called.
    return new CityRefreshViewFactory(activityProvider, adapterProvider);
  }
}
