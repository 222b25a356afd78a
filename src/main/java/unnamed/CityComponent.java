/*
 * Builds a dependency graph from the picker arguments in the constructor and then fills a
 * CityListFragment through inject. Providers are built from the bottom up, because each factory
 * needs the providers of its own dependencies: repository, schedulers, use cases, refresh
 * presenter, presenter, adapter, then refresh view. The repository, presenter, adapter and refresh
 * view are wrapped in DoubleCheck, so each is made once per component and shared by everything
 * that depends on it.
 */
package unnamed;

import android.support.v7.app.AppCompatActivity;

import com.wellatro.news.data.City;
import com.wellatro.news.ui.settings.city.presentation.CityPresenter;
import com.wellatro.news.ui.settings.city.presentation.CityRefreshPresenter;
import com.wellatro.news.ui.settings.city.presentation.CityRefreshView;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import javax.inject.Provider;

/**
 * Wires the city picker of one page: one presenter, adapter and list per component, the
 * repository loading on the io scheduler and delivering on the main thread.
 */
public final class CityComponent {
    private final Provider<CityPresenter> presenterProvider;
    private final Provider<CityAdapter> adapterProvider;
    private final Provider<CityRefreshView> refreshViewProvider;

    @SuppressWarnings("unchecked")
    CityComponent(CityPickerArgs args) {
        Provider<AppCompatActivity> activityProvider = ActivityProvider.create(args);
        Provider<City> cityProvider = CityProvider.create(args);
        Provider<Boolean> flagProvider = FlagProvider.create(args);
        // With DoubleCheck there is one repository per component, which the search and list use
        // cases share.
        Provider<CityRepository> repositoryProvider =
                DoubleCheck.provider(CityRepositoryProvider.create(CityLocalDataSourceProvider.getInstance()));
        // InstanceFactory wraps a fixed value, so every get returns the same io or main-thread
        // scheduler.
        Provider<Scheduler> ioScheduler = InstanceFactory.create(Schedulers.io());
        Provider<Scheduler> mainScheduler = InstanceFactory.create(AndroidSchedulers.mainThread());
        Provider<CitySearchUseCase> searchProvider = CitySearchUseCaseProvider.create(repositoryProvider, ioScheduler, mainScheduler);
        Provider<CityListUseCase> listProvider = CityListUseCaseProvider.create(repositoryProvider, ioScheduler, mainScheduler);
        Provider<CityRefreshPresenter> refreshPresenterProvider = CityRefreshPresenterFactory.create(searchProvider, listProvider);
        // The presenter is cached here, so the adapter and the fragment get the same instance, and
        // the refresh presenter inside it is made only once.
        presenterProvider = DoubleCheck.provider(
                CityPresenterFactory.create(refreshPresenterProvider, activityProvider, cityProvider, flagProvider));
        adapterProvider = DoubleCheck.provider(CityAdapterFactory.create(activityProvider, presenterProvider));
        refreshViewProvider = DoubleCheck.provider(CityRefreshViewFactory.create(activityProvider, adapterProvider));
    }

    /**
     * All three values are cached, so calling inject on several fragments gives each of them the
     * same presenter, adapter and refresh view.
     */
    public void inject(CityListFragment fragment) {
        CityListFragmentInjector.injectPresenter(fragment, presenterProvider.get());
        CityListFragmentInjector.injectAdapter(fragment, adapterProvider.get());
        CityListFragmentInjector.injectRefreshView(fragment, refreshViewProvider.get());
    }
}
